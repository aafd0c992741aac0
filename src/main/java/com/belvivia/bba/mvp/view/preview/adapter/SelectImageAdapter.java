/*
 * Lists selected photos in a RecyclerView and draws a coloured background behind the one whose
 * path equals borderPath. setBorderList changes that path and rebinds every row, so the frame
 * follows the pager. Each row reports taps by its adapter position to the one IOnSelectImage
 * listener.
 */
package com.belvivia.bba.mvp.view.preview.adapter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

/**
 * The strip of chosen pictures under the gallery preview. The picture shown in the pager above
 * (the border path) gets a frame; a tap reports the position in the selection.
 */
public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.SelectHolder> {

    private List<Photobean> select;
    private Context mContext;
    /**
     * Compared with equals against each row's path. A null or unmatched path frames no row.
     */
    private String borderPath;
    private final GlideUtils glideUtils;
    private IOnSelectImage iOnSelectImage;

    public SelectImageAdapter(List<Photobean> select, Context context, String borderPath) {
        this.select = select;
        this.mContext = context;
        this.borderPath = borderPath;
        glideUtils = new GlideUtils();
    }

    /**
     * Moves the frame to the picture with this path; no frame when it is not in the selection.
     */
    public void setBorderList(String path) {
        this.borderPath = path;
        // A full rebind is used because neither the old nor the new framed row is tracked by
        // position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectHolder(LayoutInflater.from(mContext).inflate(R.layout.select_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
        String path = select.get(position).getPath();
        // The same case-sensitive "mp4" suffix test decides between a video thumbnail and a Glide
        // load.
        if (path.endsWith("mp4")) {
            holder.iv_img.setImageBitmap(PictureVideoUtils.getVideoThumbnail(path));
        } else {
            glideUtils.getInstance().LoadContextThumbBitmap(mContext, path, holder.iv_img, R.mipmap.car_img_bg);
        }
        // The frame is the item's background showing through its padding.
        holder.itemView.setBackgroundColor(path.equals(borderPath) ? Color.parseColor("#0077FF") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            if (iOnSelectImage != null) {
                // The position is read at click time, not captured at bind, so it stays correct
                // after rows shift. It is RecyclerView.NO_POSITION (-1) if the row is being
                // removed.
                iOnSelectImage.iOnSelect(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null selection shows no rows.
        return select == null ? 0 : select.size();
    }

    public void setiOnSelectImage(IOnSelectImage iOnSelectImage) {
        this.iOnSelectImage = iOnSelectImage;
    }

    public interface IOnSelectImage {
        void iOnSelect(int position);
    }

    class SelectHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        SelectHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
