/*
 * Shows at most nine chosen photos or videos as thumbnails, each with a delete button. A path
 * ending in mp4 gets a play icon and a frame taken by PictureVideoUtils, while any other path is
 * loaded through GlideUtils with a placeholder. setChangeImage replaces the list and builds mList,
 * the path strings handed to IOnClickDelete on item clicks. mList is created only there, and the
 * delete handler removes from it, so setChangeImage has to run before items can be tapped.
 */
package com.belvivia.bba.mvp.view.send.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.PictureVideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页面 选线了图片 的背景
 * */

public class CameraNewAdapter  extends RecyclerView.Adapter<CameraNewAdapter.CameraNewHolder> {
    private  List<Photobean> imgPath;
    private Context mContext;
    private final GlideUtils glideUtils;
    /**
     * Path strings kept in step with imgPath. The delete handler removes from both lists at the
     * same index.
     */
    List<String> mList;
    IOnClickDelete iOnClickDelete;
    public CameraNewAdapter(Context context, List<Photobean> imgPath){
        this.imgPath = imgPath;
        this.mContext = context;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public CameraNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(mContext).inflate(R.layout.camera_include_new_item, parent,false);
        return new CameraNewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull CameraNewHolder holder, int position) {
        String path = imgPath.get(position).getPath();
        if (path.endsWith("mp4")){
            holder.iv_play.setVisibility(View.VISIBLE);
            Bitmap bitmap = PictureVideoUtils.getVideoThumbnail(path);
            holder.iv_image.setImageBitmap(bitmap);
        }else {
            holder.iv_play.setVisibility(View.GONE);
            glideUtils.getInstance().LoadContextBitmap(mContext,imgPath.get(position).getPath(),
                    holder.iv_image, R.mipmap.car_img_bg);
        }

        // The position is the one captured at bind time. notifyDataSetChanged rebinds every item,
        // so later taps see refreshed positions.
        holder.iv_delete.setOnClickListener(view -> {
            imgPath.remove(position);
            mList.remove(position);
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(view -> {
            if (iOnClickDelete !=null){
                iOnClickDelete.iOnClickShowData(position,mList);
            }

        });
    }
    public void setChangeImage(List<Photobean> list){

        imgPath = list;
        mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // String concatenation turns a null path into the text null rather than a null entry.
            mList.add(""+list.get(i).getPath());
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Caps the count at nine. With twelve entries only indexes 0 to 8 are shown, while the
        // list keeps all twelve.
        return imgPath.size()<9?imgPath.size():9;
    }

    class CameraNewHolder extends RecyclerView.ViewHolder{
        ImageView iv_image,iv_delete,iv_play;
        public CameraNewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_delete = itemView.findViewById(R.id.image_delete);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    public void setiOnClickDelete(IOnClickDelete iOnClickDelete) {
        this.iOnClickDelete = iOnClickDelete;
    }

    public interface IOnClickDelete{
        void iOnClickShowData(int imgPath,List<String> list);

    }
}
