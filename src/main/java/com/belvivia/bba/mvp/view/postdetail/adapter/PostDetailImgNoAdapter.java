/*
 * Shows the images or videos of one post resource list as a RecyclerView of thumbnails, with a
 * play overlay on entries whose URL ends in "mp4". The constructor finds the element class of the
 * list from its first entry, casts the list to match, and turns each download URL into a string
 * through StringUtils.getImageUrl, collected in mList in list order. The type given at
 * construction then picks the layout and holder class for every row, and each bind reads only
 * mList. Taps on a thumbnail go to the IOnClickPhoto listener, if one is set.
 */
package com.belvivia.bba.mvp.view.postdetail.adapter;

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
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PostDetailImgNoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    IOnClickPhoto iOnClickPhoto;
    private List<T> resourceList;
    /**
     * These typed lists are views of the same resourceList object under different element types.
     * Only the one that matches the class of the first element is assigned; the rest stay null.
     */
    private List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> rList;
    private List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> eList;
    private List<MateriPostBean.PostsListBean.ResourceListBean> iList;
    private List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> jList;
    private List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> kList;
    private Context mContext;
    /**
     * One converted URL per resource, in the order of resourceList. It is the only data read in
     * onBindViewHolder and is the list handed to the click listener.
     */
    List<String> mList;
    /**
     * Chooses the layout and holder for all rows at once, not per position: 0 one image, 1
     * two-image grid, 2 three-image grid.
     */
    private int type = 0;
    private GlideUtils glideUtils;

    public PostDetailImgNoAdapter(Context mContext, List<T> resourceList, int type) {
        this.mContext = mContext;
        this.resourceList = resourceList;
        this.type = type;
        glideUtils = new GlideUtils();
        mList = new ArrayList<>();
        // A null list leaves mList empty and getItemCount returns 0. An
        // empty list fails at get(0). Callers should pass a non-empty list.
        if (resourceList != null) {
            // Only the first element is checked, and the casts below are unchecked, so every
            // element is expected to share that class. If the first element matches none of the
            // five branches, mList stays empty.
            if (resourceList.get(0) instanceof PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean) {
                rList = (List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>) resourceList;
                for (int i = 0; i < resourceList.size(); i++) {
                    // The converted URL is stored, not the bean, so later code never needs to know
                    // which of the five bean classes was passed in.
                    mList.add(StringUtils.getImageUrl(rList.get(i).getDownloadUrl()));
                }
            } else if (resourceList.get(0) instanceof PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean) {
                eList = (List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean>) resourceList;
                for (int i = 0; i < resourceList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(eList.get(i).getDownloadUrl()));
                }
            } else if (resourceList.get(0) instanceof MateriPostBean.PostsListBean.ResourceListBean) {
                iList = (List<MateriPostBean.PostsListBean.ResourceListBean>) resourceList;
                for (int i = 0; i < resourceList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(iList.get(i).getDownloadUrl()));
                }
            } else if (resourceList.get(0) instanceof MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean) {
                jList = (List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>) resourceList;
                for (int i = 0; i < resourceList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(jList.get(i).getDownloadUrl()));
                }
            } else if (resourceList.get(0) instanceof MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean) {
                kList = (List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean>) resourceList;
                for (int i = 0; i < resourceList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(kList.get(i).getDownloadUrl()));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Types 1 and 2 inflate the same post_detail_two_img layout and differ only in holder
        // class. getItemViewType is not overridden, so viewType is ignored and this field alone
        // decides.
        switch (type) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, parent, false);
                holder = new PostDetailOneImgHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailTwoImgHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailThreeImgHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                PostDetailOneImgHolder rlImgHolder = (PostDetailOneImgHolder) holder;
                // An empty URL hides the whole row instead of showing a blank cell.
                if (!TextUtils.isEmpty(mList.get(position))) {
                    rlImgHolder.itemView.setVisibility(View.VISIBLE);
                    // A URL ending in "mp4" only turns on the play overlay. Both branches make the
                    // same load call into iv_img, so video entries also get a thumbnail loaded
                    // from their URL.
                    if (mList.get(position).endsWith("mp4")) {
                        rlImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), rlImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        rlImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), rlImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    // The listener is set again on each bind, so a recycled holder reports the
                    // position it was last bound to, not the one it was created for. The whole
                    // mList goes to the listener with that position.
                    rlImgHolder.iv_img.setOnClickListener(v -> {
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, rlImgHolder.iv_img, R.id.iv_img, mContext);
                        }
                    });
                } else {
                    // A hidden row is made visible again above when the holder is recycled for
                    // a non-empty URL.
                    rlImgHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Same steps as type 0, except that thumbnails load through LoadContextThumbBitmap
                // instead of LoadContextThumbOneBitmap.
                PostDetailTwoImgHolder twoImgHolder = (PostDetailTwoImgHolder) holder;
                if (!TextUtils.isEmpty(mList.get(position))) {
                    twoImgHolder.itemView.setVisibility(View.VISIBLE);
                    if (mList.get(position).endsWith("mp4")) {
                        twoImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        twoImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    twoImgHolder.iv_img.setOnClickListener(v -> {
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, twoImgHolder.iv_img, R.id.iv_img, mContext);
                        }
                    });
                } else {
                    twoImgHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Same as type 1 in every step; only the holder class differs.
                PostDetailThreeImgHolder threeImgHolder = (PostDetailThreeImgHolder) holder;
                if (!TextUtils.isEmpty(mList.get(position))) {
                    threeImgHolder.itemView.setVisibility(View.VISIBLE);
                    if (mList.get(position).endsWith("mp4")) {
                        threeImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        threeImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(mList.get(position)), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    threeImgHolder.iv_img.setOnClickListener(v -> {
                        if (iOnClickPhoto != null) {
                            iOnClickPhoto.iOnClickPhotoShow(position, mList, threeImgHolder.iv_img, R.id.iv_img, mContext);
                        }
                    });
                } else {
                    threeImgHolder.itemView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts resourceList, which equals the size of mList whenever one of the constructor
        // branches matched.
        return resourceList == null ? 0 : resourceList.size();
    }

    /**
     * Holds the thumbnail view and the play overlay. The same two view ids are looked up in every
     * holder class.
     */
    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailOneImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailTwoImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailThreeImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    /**
     * May be set after the adapter is attached, because the listener is read when a tap happens,
     * not when the row is bound.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    /**
     * Receives the tapped index, every converted URL, the tapped ImageView and its id R.id.iv_img,
     * so the receiver can open a preview of the full set starting at that index.
     */
    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int position, List<String> mImgList, ImageView view, int viewId, Context context);
    }
}
