/*
 * Opens PostDetailActivity for one post in a feed list. It copies the post's id, group id,
 * publisher id and post type into the Intent, plus the group name. position must be a valid index
 * into the list, and jumpToPostDetail needs mContext to be an Activity.
 */
package com.belvivia.bba.mvp.view.group.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailWorkAdapter;

import java.util.List;

public class CommentController {
    private Context mContext;
    private PostDetailWorkAdapter postDetailWorkAdapter;

    public CommentController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Also passes isSoft as false and the position, and starts for a result with request code 400,
     * so the caller's onActivityResult can match the code and find the row by position.
     */
    public void jumpToPostDetail(List<PostNewBean.CirclePostBaseListBean.ListBean> mList,int position,String groupName) {
        Intent intent = new Intent(mContext, PostDetailActivity.class);
        intent.putExtra("isSoft", false);
        intent.putExtra("circlePostBaseId", mList.get(position).getId());
        intent.putExtra("circleGroupId", mList.get(position).getCircleGroupId());
        intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
        intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
        intent.putExtra("groupName", groupName);
        intent.putExtra("position", position);
        ((Activity) mContext).startActivityForResult(intent, 400);
    }

    /**
     * Takes every id from the post's repeat entity, which must be non-null, not from the post
     * itself, and starts without a result, so nothing comes back to the feed.
     */
    public void jumpRepeatToPostDetail(List<PostNewBean.CirclePostBaseListBean.ListBean> mList,int position,String groupName) {
        Intent intent = new Intent(mContext, PostDetailActivity.class);
        intent.putExtra("circlePostBaseId", mList.get(position).getRepeatCirclePostBaseEntity().getId());
        intent.putExtra("circleGroupId", mList.get(position).getRepeatCirclePostBaseEntity().getCircleGroupId());
        intent.putExtra("publishUserId", mList.get(position).getRepeatCirclePostBaseEntity().getPublishUserId());
        intent.putExtra("publishPostType", mList.get(position).getRepeatCirclePostBaseEntity().getPublishPostType());
        intent.putExtra("groupName", groupName);
        mContext.startActivity(intent);
    }

}
