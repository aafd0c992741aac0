/*
 * Shows a post's attached images and videos in a RecyclerView, one cell per entry of the resource
 * list. The constructor fixes a layout mode from type (0, 1 or 2) that every cell uses. It also
 * builds a parallel list of full image URLs, which is handed to the photo callback when a cell is
 * tapped. Each bind hides cells whose download URL is empty, shows a play badge for URLs ending in
 * mp4, and loads a thumbnail through the Glide helper. It then wires a click that reports the
 * tapped position, but only if a listener has been set with setiOnClickPhoto.
 */
package com.belvivia.bba.mvp.view.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data for the adapter: its size is the item count, and bind positions index straight
     * into it.
     */
    private List<PostBean.ListBean.ResourceListBean> resourceList;
    private Context mContext;
    private GlideUtils glideUtils;
    /**
     * Layout mode chosen by the caller for the whole adapter; the create and bind switches handle
     * only 0, 1 and 2.
     */
    private int type = 0;
    IOnClickPhoto iOnClickPhoto;
    /**
     * Full URLs built once in the constructor, one per resource and in the same order, so a tapped
     * position indexes the matching entry here; later changes to resourceList are not copied into
     * it.
     */
    List<String> mList;

    public GroupDetailImgAdapter(Context mContext, List<PostBean.ListBean.ResourceListBean> resourceList, int type) {
        this.mContext = mContext;
        this.resourceList = resourceList;
        this.type = type;
        glideUtils = new GlideUtils();
        mList = new ArrayList<>();
        // Every resource gets a slot, including ones with an empty URL, so indices stay aligned
        // with resourceList even though those cells are hidden.
        for (int i = 0; i < resourceList.size(); i++) {
            mList.add(StringUtils.getImageUrl(resourceList.get(i).getDownloadUrl()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The layout depends only on the adapter-wide type and ignores viewType, so every cell in
        // one adapter uses the same holder class.
        switch (type) {
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, parent, false);
                holder = new PostDetailOneImgHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailTwoImgHolder(view);
                break;
            case 2:
                // Mode 2 reuses the two-image layout but wraps it in its own holder class, which
                // is the class the cast in onBindViewHolder expects for this mode.
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailThreeImgHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast below must match the holder class created for the same type in
        // onCreateViewHolder.
        switch (type) {
            case 0:
                PostDetailOneImgHolder holder1 = (PostDetailOneImgHolder) holder;
                String downloadUrl = resourceList.get(position).getDownloadUrl();
                // Visibility is set in both branches because a recycled view may still be GONE
                // from an earlier empty entry.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // A URL such as clip.mp4 shows the play badge; the thumbnail call is the same
                    // in both branches, so only the badge differs.
                    if (downloadUrl.endsWith("mp4")) {//视频
                        holder1.iv_play.setVisibility(View.VISIBLE);
                        // Mode 0 uses the single-thumbnail loader, while modes 1 and 2 use
                        // LoadContextThumbBitmap.
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder1.iv_img, R.mipmap.car_img_bg);
                    } else {
                        holder1.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder1.iv_img, R.mipmap.car_img_bg);
                    }
                    // The lambda captures this bind's position and the whole URL list, so the
                    // callback gets the tapped index together with every entry.
                    holder1.iv_img.setOnClickListener(view -> {
                        // The listener is checked at click time, so one set after binding still
                        // receives taps.
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, holder1.iv_img, R.id.iv_img);
                        }
                    });
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 1:
                PostDetailTwoImgHolder holder2 = (PostDetailTwoImgHolder) holder;
                downloadUrl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (downloadUrl.endsWith("mp4")) {//视频
                        holder2.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder2.iv_img, R.mipmap.car_img_bg);
                    } else {
                        holder2.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder2.iv_img, R.mipmap.car_img_bg);
                    }
                    holder2.iv_img.setOnClickListener(view -> {
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, holder2.iv_img, R.id.iv_img);
                        }
                    });
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 2:
                PostDetailThreeImgHolder holder3 = (PostDetailThreeImgHolder) holder;
                downloadUrl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (downloadUrl.endsWith("mp4")) {//视频
                        holder3.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder3.iv_img, R.mipmap.car_img_bg);
                    } else {
                        holder3.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(downloadUrl),
                                holder3.iv_img, R.mipmap.car_img_bg);
                    }
                    holder3.iv_img.setOnClickListener(view -> {
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, holder3.iv_img, R.id.iv_img);
                        }
                    });
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One cell per resource, counting the cells that are hidden for an empty URL.
        return resourceList.size();
    }

    /**
     * The three holders have the same fields; each one finds iv_img and iv_play by id in its
     * inflated layout.
     */
    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_play;

        public PostDetailOneImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_play;

        public PostDetailTwoImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_play;

        public PostDetailThreeImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * 点击图片接口
     */
    public interface IOnClickPhoto {
        /**
         * Every call in this adapter passes R.id.iv_img as resID.
         */
        void iOnClickPhotoShow(int postion, List<String> mPhotoList, ImageView iv_img, int resID);
    }

    /**
     * 设置预览图片回调
     *
     * @param iOnClickPhoto
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        // Can be set at any time, because the click lambdas read the field only when a cell is
        // tapped.
        this.iOnClickPhoto = iOnClickPhoto;
    }
}
