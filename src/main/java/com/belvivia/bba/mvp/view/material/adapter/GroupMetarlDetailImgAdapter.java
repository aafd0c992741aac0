/*
 * Shows a post's resources as RecyclerView thumbnails, one row per resource, where all rows share
 * one layout chosen by the type given to the constructor and a row with an empty download URL is
 * hidden. At construction every download URL goes through StringUtils.getImageUrl into mList, kept
 * in resource order. Binding loads each thumbnail and shows the play icon only for URLs ending in
 * mp4. It also wires a tap to IOnClickPhoto, which receives the row position, mList, the tapped
 * ImageView, the R.id.iv_img view id and the adapter's Context.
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
public class GroupMetarlDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so its current size drives getItemCount and binding reads positions from
     * it directly.
     */
    private List<MateriPostBean.PostsListBean.ResourceListBean> resourceList;
    /**
     * Only 0, 1 and 2 have cases, and the same value steers both view creation and binding.
     */
    private int type = 0;
    private GlideUtils glideUtils;
    /**
     * Fixed at construction with one entry per resource, even an empty one, so a row's position
     * doubles as its index here.
     */
    List<String> mList;

    /**
     * Reads list.size() immediately, so list has to be non-null; an empty list yields no rows.
     */
    public GroupMetarlDetailImgAdapter(Context context, List<MateriPostBean.PostsListBean.ResourceListBean> list, int type) {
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
        // Returned as null if type matches none of the cases.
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
                // Reuses the type 1 layout, wrapped in its own holder class.
                View view_three = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, viewGroup, false);
                holder = new PostDetailThreeImgHolder(view_three);
                break;
        }
        return holder;
    }

    /**
     * Each branch casts to the holder type that onCreateViewHolder produced for the same type
     * value.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        switch (type) {
            case 0:
                final PostDetailOneImgHolder PostDetailOneImgHolder = (PostDetailOneImgHolder) holder;
                String imgUrl_one = resourceList.get(i).getDownloadUrl();
                if (!TextUtils.isEmpty(imgUrl_one)) {
                    // Reset on every bind since holders are recycled and this one may have been
                    // hidden for a row without a URL.
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Matches only a lowercase "mp4" ending, so "a.mp4" shows the play icon and
                    // "a.MP4" does not; the image load call is identical either way.
                    if (imgUrl_one.endsWith("mp4")) {
                        PostDetailOneImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(imgUrl_one), PostDetailOneImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        PostDetailOneImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(imgUrl_one), PostDetailOneImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    // Re-registered on each bind so the captured position i is this row's; the
                    // listener field is checked at tap time, so one set later still receives taps.
                    PostDetailOneImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //预览
                            if (iOnClickPhoto != null) {
                                // Passes R.id.iv_img and mContext in addition to the position, URL
                                // list and ImageView.
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailOneImgHolder.iv_img, R.id.iv_img, mContext);

                            }

                        }
                    });

                } else {
                    // Hiding keeps the row in the count and at its position; only the view
                    // disappears.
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
                        // Types 1 and 2 load with LoadContextBitmap; type 0 uses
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
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailTwoImgHolder.iv_img, R.id.iv_img, mContext);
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
                                iOnClickPhoto.iOnClickPhotoShow(i, mList, PostDetailThreeImgHolder.iv_img, R.id.iv_img, mContext);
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
        // Includes rows hidden for an empty URL.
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
     * The list argument is the adapter's mList itself, and position indexes into it.
     */
    public interface IOnClickPhoto {

        void iOnClickPhotoShow(int position, List<String> list, ImageView iv_img, int id, Context context);

    }

    IOnClickPhoto iOnClickPhoto;

    /**
     * May be set at any time; null disables tap handling.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }


}
