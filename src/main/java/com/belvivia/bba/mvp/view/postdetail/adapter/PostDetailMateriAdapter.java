/*
 * Lists the work steps of a post from MateriPostBean, each as a numbered title above a nested
 * RecyclerView of its images. For each bound step a new PostDetailImgNoAdapter is built, and the
 * number of resources decides its layout manager and row type. Taps in the nested adapter are
 * passed on to this adapter's IOnClickPhoto, along with the nested RecyclerView and the full step
 * list.
 */
package com.belvivia.bba.mvp.view.postdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.bean.carfriend.PostBean;

import java.util.List;

public class PostDetailMateriAdapter extends RecyclerView.Adapter<PostDetailMateriAdapter.PostDetailWorkHolder> {
    List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList;
    private Context mContext;
    /**
     * Replaced on every bind, so it holds only the adapter of the most recently bound step. Each
     * nested RecyclerView keeps its own adapter through setAdapter.
     */
    private PostDetailImgNoAdapter<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> noAdapter;
    IOnClickPhoto iOnClickPhoto;

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    public PostDetailMateriAdapter(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, Context mContext) {
        this.workProcedureStepList = workProcedureStepList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PostDetailWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_work_item, parent, false);
        PostDetailWorkHolder holder = new PostDetailWorkHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailWorkHolder holder, int position) {
        // Steps are numbered from 1: position 0 with the name "Wash" shows "1. Wash".
        holder.tv_title.setText(position + 1 + ". " + workProcedureStepList.get(position).getProcedureTempletName());
        // A raw List is passed on unchanged; PostDetailImgNoAdapter finds the element class from
        // the first entry.
        List resourceEntityList = workProcedureStepList.get(position).getResourceEntityList();
        if (resourceEntityList != null && resourceEntityList.size() > 0) {
            holder.rlv_img.setVisibility(View.VISIBLE);
            // One resource uses a single column with type 0. A count of 2 or 4 uses a 2-column
            // grid with type 1. Any other count, such as 3, 5 or 6, uses a 3-column grid with type
            // 2, because 6 is even but above 4.
            if (resourceEntityList.size() == 1) {
                holder.rlv_img.setLayoutManager(new LinearLayoutManager(mContext));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 0);
                holder.rlv_img.setAdapter(noAdapter);
            } else if (resourceEntityList.size() % 2 == 0 && resourceEntityList.size() <= 4) {
                holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 2));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 1);
                holder.rlv_img.setAdapter(noAdapter);
            } else {
                holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 2);
                holder.rlv_img.setAdapter(noAdapter);
            }

            // position_1 is the index within this step's images, not the step position. Both
            // callbacks run in order for each tap, and the nested RecyclerView is added so the
            // receiver knows which list was tapped.
            noAdapter.setiOnClickPhoto((position_1, mImgList, view, viewId, context) -> {
                if (iOnClickPhoto != null) {
                    iOnClickPhoto.iOnClickPhotoShow(position_1, mImgList, view, viewId, context, holder.rlv_img);
                    iOnClickPhoto.iOnClickItemPreview(workProcedureStepList);
                }
            });
        } else {
            // The list is hidden when a step has no resources. It is shown again when the holder
            // is bound to a step that has resources.
            holder.rlv_img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The step list must not be null, since size() is called on it directly.
        return workProcedureStepList.size();
    }

    class PostDetailWorkHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView rlv_img;

        public PostDetailWorkHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rlv_img = view.findViewById(R.id.rlv_img);
        }
    }

    /**
     * Both methods are called together for each tap, show first and then preview with all steps.
     */
    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int position, List<String> mImgList, ImageView view, int viewId, Context context, RecyclerView recyclerView);

        void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList);
    }
}
