/*
 * Lists the steps of a work procedure, one row per step, each with a numbered title and a
 * NineGridlayout of that step's resource URLs. Binding hides the grid for steps with no resources
 * and otherwise fills it with their download URLs in order. A tap on a grid image goes to
 * IOnClickPhoto.iOnClickItemPreview with the whole step list, the step's position and the image
 * index reported by the grid, so the receiver can look up the tapped resource.
 */
package com.belvivia.bba.mvp.view.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.belvivia.bba.utils.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class PostDetailWorkMaterilAdapter extends RecyclerView.Adapter<PostDetailWorkMaterilAdapter.PostDetailWorkMaterilHolder> {

    private Context mContext;
    private PostDetailImgNoAdapter<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> noAdapter;
    /**
     * Held by reference; its size is the row count and positions index it directly.
     */
    List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList;

    public PostDetailWorkMaterilAdapter(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> list, Context context) {
        this.workProcedureStepList = list;
        this.mContext = context;

    }

    @NonNull
    @Override
    public PostDetailWorkMaterilHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_work_item, viewGroup, false);
        return new PostDetailWorkMaterilHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailWorkMaterilHolder holder, final int i) {
        // Titles are numbered from one, so position 0 with template name "Prep" shows "1. Prep".
        int index = i + 1;
        holder.tv_title.setText(index + ". " + workProcedureStepList.get(i).getProcedureTempletName());
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList = workProcedureStepList.get(i).getResourceEntityList();
        // A null or empty resource list hides the grid rather than showing an empty one;
        // visibility is set in both branches because holders are recycled.
        if (resourceEntityList != null && resourceEntityList.size() > 0) {
            List<String> list_img = new ArrayList<>();
            for (MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean postListImgBean : resourceEntityList) {
                // Concatenating with "" always gives a String, so a null URL becomes the text
                // "null".
                list_img.add(postListImgBean.getDownloadUrl() + "");
            }
            holder.nl_img.setVisibility(View.VISIBLE);
            holder.nl_img.setImagesData(list_img);
            // Replaced on every bind so that i is the current step; iOnClickPhoto is checked when
            // the tap happens.
            holder.nl_img.setiOnClickImage(new NineGridlayout.IOnClickImage() {
                @Override
                public void iOnClickImage(int j) {
                    if (iOnClickPhoto != null) {
                        iOnClickPhoto.iOnClickItemPreview(workProcedureStepList, i, j);
                    }
                }
            });
        } else {
            holder.nl_img.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // One row per step, whether or not the step has resources.
        return workProcedureStepList.size();
    }


    class PostDetailWorkMaterilHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        NineGridlayout nl_img;

        public PostDetailWorkMaterilHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            nl_img = (NineGridlayout) itemView.findViewById(R.id.nl_img);
        }
    }

    /**
     * iOnClickItemPreview takes the step position first and the image index within that step
     * second.
     */
    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int position, List<String> list, ImageView iv_img, int id, Context context, RecyclerView recyclerView);

        void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> list, int poistion, int position_img);


    }

    IOnClickPhoto iOnClickPhoto;

    /**
     * Can be set at any time; null stops taps from being forwarded.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }


}
