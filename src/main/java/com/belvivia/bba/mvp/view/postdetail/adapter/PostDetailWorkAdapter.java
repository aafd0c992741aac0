/*
 * Lists the work steps of a post from PostBean, each as a numbered title above a NineGridlayout
 * that holds its images. Binding collects the download URL of each resource of the step into a
 * list of strings and hands it to the grid. A tap in the grid is passed to
 * IOnClickPhoto.iOnClickItemPreview with the whole step list, the step position and the image
 * index. changePostDetail swaps the data and redraws every row.
 */
package com.belvivia.bba.mvp.view.postdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.utils.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class PostDetailWorkAdapter extends RecyclerView.Adapter<PostDetailWorkAdapter.PostDetailWorkHolder> {
    List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;
    private Context mContext;
    private PostDetailImgNoAdapter<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> noAdapter;
    IOnClickPhoto iOnClickPhoto;

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    public PostDetailWorkAdapter(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, Context mContext) {
        this.workProcedureStepList = workProcedureStepList;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and rebinds every row, so the new list must not be null because
     * getItemCount reads its size.
     */
    public void changePostDetail(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList) {
        this.workProcedureStepList = workProcedureStepList;
        notifyDataSetChanged();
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
        holder.tv_title.setText(position + 1 + ". " + workProcedureStepList.get(position).getProcedureTempletName());
        // Unlike the materi adapter, no nested adapter is made here; the grid gets the strings
        // directly.
        List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList = workProcedureStepList.get(position).getResourceEntityList();
        if (resourceEntityList != null && resourceEntityList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean listBean : resourceEntityList) {
                // The raw download URL is used without StringUtils.getImageUrl. Concatenating ""
                // turns a null URL into the text "null".
                list.add(listBean.getDownloadUrl() + "");
            }
            holder.nl_img.setVisibility(View.VISIBLE);
            // The grid is made visible before data is set, which undoes a GONE left by an earlier
            // bind of this holder.
            holder.nl_img.setImagesData(list);

            // The step position is captured when the row is bound and passed with the tapped
            // index, so tapping the third image of the second step reports position 1 and index 2.
            holder.nl_img.setiOnClickImage(index -> {
                if (iOnClickPhoto != null) {
                    iOnClickPhoto.iOnClickItemPreview(workProcedureStepList, position, index);
                }
            });

        } else {
            // The grid is hidden for a step with no resources and is shown again when the
            // holder is recycled for a step with resources.
            holder.nl_img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, which changePostDetail may have replaced.
        return workProcedureStepList.size();
    }

    class PostDetailWorkHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        NineGridlayout nl_img;

        public PostDetailWorkHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            nl_img = view.findViewById(R.id.nl_img);
        }
    }

    /**
     * iOnClickItemPreview gets the full step list plus the step position and image index, enough
     * to find the tapped resource.
     */
    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int position, List<String> mImgList, ImageView view, int viewId, Context context, RecyclerView recyclerView);

        void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int position, int indexOf);
    }
}
