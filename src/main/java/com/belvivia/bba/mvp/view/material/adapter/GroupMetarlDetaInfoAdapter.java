/*
 * Shows a post's resources as a RecyclerView list of thumbnails, one row per resource, where one
 * row layout serves the whole adapter and is chosen by the type passed at construction. The
 * constructor passes every resource's download URL through StringUtils.getImageUrl and keeps the
 * results in mList, in the same order as the resources. Binding loads each row's thumbnail, shows
 * a play icon for URLs ending in mp4, and hides rows that have no URL. Tapping a thumbnail hands
 * its position, the whole URL list and the tapped ImageView to the IOnClickPhoto listener, if one
 * has been set.
 */
package com.belvivia.bba.mvp.view.material.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情 适配器
 */
public class GroupMetarlDetaInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so getItemCount and binding see any later change the caller
     * makes to the list; mList does not, because it is filled only in the constructor.
     */
    private List<MateriPostBean.PostsListBean.ResourceListBean> resourceList;
    /**
     * Fixed for the adapter's lifetime: 0, 1 or 2 selects both the holder class in
     * onCreateViewHolder and the branch in onBindViewHolder, so every row uses the same layout.
     */
    private int type = 0;
    private GlideUtils glideUtils;
    /**
     * Holds one converted URL per resource, in resourceList order, so the row position given to
     * the listener is also the index of that row's URL here; rows with an empty URL still get an
     * entry.
     */
    List<String> mList;

    /**
     * list must not be null, because its size is read at once; an empty list gives an empty mList
     * and zero rows.
     */
    public GroupMetarlDetaInfoAdapter(Context context, List<MateriPostBean.PostsListBean.ResourceListBean> list, int type) {
        this.mContext = context;
        this.resourceList = list;
        this.type = type;
        glideUtils = new GlideUtils();
        mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mList.add(StringUtils.getImageUrl(list.get(i).getDownloadUrl()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stays null when type is anything other than 0, 1 or 2, because no case matches.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, viewGroup, false);
                holder = new PostDetailOneImgHolder(view);
                break;
            case 1:
                View view_one = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, viewGroup, false);
                holder = new PostDetailTwoImgHolder(view_one);
                break;
            case 2:
                // Type 2 inflates the same layout as type 1 and differs only in the holder class
                // it uses.
                View view_three = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, viewGroup, false);
                holder = new PostDetailThreeImgHolder(view_three);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        switch (type) {
            case 0:
                final PostDetailOneImgHolder PostDetailOneImgHolder = (PostDetailOneImgHolder) holder;
                String imgUrl_one = resourceList.get(i).getDownloadUrl();
                if (!TextUtils.isEmpty(imgUrl_one)) {
                    // Set back to VISIBLE on every bind because a recycled holder may have been
                    // hidden for an earlier row that had no URL.
                    holder.itemView.setVisibility(View.VISIBLE);
                    // The test is case-sensitive on the raw URL, so "clip.mp4" shows the play icon
                    // and "clip.MP4" does not; both branches load the image the same way and
                    // differ only in the icon.
                    if (imgUrl_one.endsWith("mp4")) {
                        PostDetailOneImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(imgUrl_one), PostDetailOneImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        PostDetailOneImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(imgUrl_one), PostDetailOneImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    // A new listener replaces the old one on each bind, so the captured position i
                    // belongs to the current row; iOnClickPhoto is read when the tap happens, so a
                    // listener set after binding is still used.
                    PostDetailOneImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //预览
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailOneImgHolder.iv_img);


                            }

                        }
                    });

                } else {
                    // The row still counts in getItemCount and keeps its position; only its view
                    // is hidden.
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 1:
                final PostDetailTwoImgHolder PostDetailTwoImgHolder = (PostDetailTwoImgHolder) holder;
                String imgUrl_two = resourceList.get(i).getDownloadUrl();
                if (!TextUtils.isEmpty(imgUrl_two)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (imgUrl_two.endsWith("mp4")) {
                        PostDetailTwoImgHolder.iv_play.setVisibility(View.VISIBLE);
                        // Types 1 and 2 load with LoadContextBitmap, while type 0 uses
                        // LoadContextThumbOneBitmap.
                        glideUtils.getInstance().LoadContextBitmap(mContext, StringUtils.getImageUrl(imgUrl_two), PostDetailTwoImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        PostDetailTwoImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextBitmap(mContext, StringUtils.getImageUrl(imgUrl_two), PostDetailTwoImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    PostDetailTwoImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //预览
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailTwoImgHolder.iv_img);
                            }

                        }
                    });

                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 2:
                final PostDetailThreeImgHolder PostDetailThreeImgHolder = (PostDetailThreeImgHolder) holder;
                String imgUrl_three = resourceList.get(i).getDownloadUrl();
                if (!TextUtils.isEmpty(imgUrl_three)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (imgUrl_three.endsWith("mp4")) {
                        PostDetailThreeImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextBitmap(mContext, StringUtils.getImageUrl(imgUrl_three), PostDetailThreeImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        PostDetailThreeImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextBitmap(mContext, StringUtils.getImageUrl(imgUrl_three), PostDetailThreeImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    PostDetailThreeImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //预览
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailThreeImgHolder.iv_img);
                            }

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
        // Counts every resource, including those whose rows are hidden for an empty URL.
        return resourceList.size();
    }


    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailOneImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);

        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailTwoImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailThreeImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Receives thumbnail taps; position indexes into list, which is the adapter's own mList and
     * not a fresh copy.
     */
    public interface IOnClickPhoto {

        void iOnClickPhotoShow(int position, List<String> list, ImageView iv_img);

    }

    IOnClickPhoto iOnClickPhoto;

    /**
     * Can be called before or after the list is shown; passing null turns tap handling off.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }


}
