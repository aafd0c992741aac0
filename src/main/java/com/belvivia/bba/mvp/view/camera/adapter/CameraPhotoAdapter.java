/*
 * RecyclerView adapter for a grid of images and videos with an ordered multi-selection. setData
 * replaces the list, select toggles one item, and setDefaultSelected preselects items by path.
 * Each bind shows a selected item's position in the selection order on its badge, plus a mask.
 * Items whose path ends in ".mp4" also get a duration label. A tap only reports the position to
 * ItemCallback; the adapter does not change the selection itself.
 */
package com.belvivia.bba.mvp.view.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.bean.ImageVideoBean;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraPhotoAdapter extends RecyclerView.Adapter<CameraPhotoAdapter.CameraPhotoHolder> {
    /**
     * Starts empty. setData replaces it by reference when given a non-empty list.
     */
    private List<ImageVideoBean> mList = new ArrayList<>();
    private Context mContext;
    private final RequestOptions requestOptions;
    private ItemCallback itemCallback;//监听回调
    /**
     * Insertion order is the selection order that appears as numbers on the check badges.
     */
    private List<ImageVideoBean> mSelectedImages = new ArrayList<>();//保存已选图片


    public CameraPhotoAdapter(Context mContext, ItemCallback itemCallback) {
        this.mContext = mContext;
        this.itemCallback = itemCallback;
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.user_text_color_unselect)
                .error(R.color.user_text_color_unselect)
                .centerCrop();
    }

    public ImageVideoBean getItem(int i) {
        return mList.get(i);
    }

    /**
     * id is a position in mList. Toggling relies on equals-based contains and remove. Every row is
     * then redrawn so all badge numbers are recomputed: with three selected, removing the first
     * turns the others' 2 and 3 into 1 and 2.
     */
    public void select(int id) {
        if (mSelectedImages.contains(mList.get(id))) {
            mSelectedImages.remove(mList.get(id));
        } else {
            mSelectedImages.add(mList.get(id));
        }
        notifyDataSetChanged();
    }

    /**
     * Paths are matched case-insensitively against the current list, so setData must come first.
     * Unmatched paths are skipped, and existing selections are kept.
     */
    public void setDefaultSelected(List<String> resultPath) {
        for (String path : resultPath) {
            ImageVideoBean image = getImageByPath(path);
            if (image != null) {
                mSelectedImages.add(image);
            }
        }
        if (mSelectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private ImageVideoBean getImageByPath(String path) {
        if (mList != null && mList.size() > 0) {
            for (ImageVideoBean image : mList) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * When the input counts as empty, the current list is cleared in place rather than replaced.
     * Selections are not reset here.
     */
    public void setData(List<ImageVideoBean> photos) {
        if (!StringUtils.isListEmpty(photos)) {
            mList = photos;
        } else {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public CameraPhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CameraPhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CameraPhotoHolder holder, int position) {
        // The position is stored as the row's tag, and the holder's click listener parses it back.
        holder.itemView.setTag(position);
        if (mSelectedImages.contains(mList.get(position))) {
            holder.tv_check.setBackgroundResource(0);
            holder.tv_check.setBackground(ContextCompat.getDrawable(mContext, R.drawable.photo_check));
            // indexOf gives the zero-based selection order. For example, the second item selected
            // has index 1 and shows "2".
            int itemp = mSelectedImages.indexOf(mList.get(position));
            holder.tv_check.setText(itemp + 1 + "");
            holder.v_mask.setVisibility(View.VISIBLE);
        } else {
            holder.tv_check.setText("");
            holder.tv_check.setBackground(null);
            holder.tv_check.setBackgroundResource(R.mipmap.photo_no_check);
            holder.v_mask.setVisibility(View.GONE);
        }
        if (mList.get(position).path.endsWith(".mp4")) {
            holder.tv_time.setVisibility(View.VISIBLE);
            // The time is shown after "00:" and padded to two digits, so 7 shows "00:07" and 42
            // shows "00:42".
            int RIGHT = mList.get(position).time;
            holder.tv_time.setText("00:" + (RIGHT < 10 ? "0" + RIGHT : RIGHT));
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(mList.get(position).path)
                .apply(requestOptions)
                .into(holder.iv_img);
    }


    class CameraPhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        View v_mask;
        TextView tv_check;
        TextView tv_time;

        public CameraPhotoHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            v_mask = itemView.findViewById(R.id.v_mask);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_time = itemView.findViewById(R.id.tv_time);

            // Reads the position tag set in onBindViewHolder, so the tap reports the position of
            // the latest bind.
            itemView.setOnClickListener(view -> {
                int pos = Integer.parseInt(view.getTag().toString());
                if (itemCallback != null) {
                    itemCallback.iOnCameraShow(pos);
                }
            });

        }
    }


    public interface ItemCallback {
        void iOnCameraShow(int pos);
    }
}
