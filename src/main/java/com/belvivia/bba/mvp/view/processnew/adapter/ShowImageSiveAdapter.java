/*
 * Shows the captured images and videos of one process step as a grid, followed by one extra camera
 * cell. getItemCount is always one more than the number of items; binding puts the camera tile at
 * the last position and a picture with a delete button at every other. Camera and delete taps are
 * reported through IOnClickTake, and a tap on a picture opens ShowVideoActivity or
 * ShowImageActivity depending on the path's last three characters.
 */
package com.belvivia.bba.mvp.view.processnew.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.mvp.view.show.ShowImageActivity;
import com.belvivia.bba.mvp.view.show.ShowVideoActivity;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowImageSiveAdapter extends RecyclerView.Adapter<ShowImageSiveAdapter.ShowImageHolder> {
    private List<AloneImageAndRecordBean> imageList;
    private Context mContext;
    private RequestOptions myOptions;
    private GlideUtils glideUtils;

    public ShowImageSiveAdapter(List<AloneImageAndRecordBean> tailCollectPicture,
                                Context context) {
        // A null list becomes an empty one, so bind can call size() safely; the grid then holds
        // only the camera cell.
        this.imageList = tailCollectPicture;
        if (this.imageList == null) {
            this.imageList = new ArrayList<>();
        }
        mContext = context;
        glideUtils = new GlideUtils();
        // The same options serve every thumbnail: centre crop, corners rounded by
        // GlideRoundTransform with 7, and car_img_bg while loading and on error.
        myOptions = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.car_img_bg)
                .placeholder(R.mipmap.car_img_bg)
                .transform(new GlideRoundTransform(context, 7));
    }

    @NonNull
    @Override
    public ShowImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowImageHolder(LayoutInflater.from(mContext).inflate(R.layout.show_image_sive_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowImageHolder holder, int position) {
        // This is the extra cell added by getItemCount; with 2 images the count is 3, positions 0
        // and 1 show images and position 2 is the camera.
        if (position == imageList.size()) {
            holder.iv_exit.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.camera);
            holder.iv_image.setOnClickListener(v -> {
                if (iOnClickTake != null) {
                    iOnClickTake.iOnClickTakeListener();
                }
            });
        } else {
            String uri = imageList.get(position).getPath();
            if (!StringUtils.isEmpty(uri)) {
                // Only a path ending in ".mp4" gets the play overlay, and the branch hides it
                // otherwise because holders are reused.
                if (uri.endsWith(".mp4")) {
                    holder.iv_play.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_play.setVisibility(View.GONE);
                }
                if (!uri.contains("storage")) {
                    uri = "http://" + uri;
                }
                Glide.with(mContext).load(uri).apply(myOptions).into(holder.iv_image);
            }
            holder.iv_exit.setVisibility(View.VISIBLE);
            // The removal reports this cell's grid index as it was at bind time;
            // ProcessShowAdapter adds the row position.
            holder.iv_exit.setOnClickListener(v -> {
                if (iOnClickTake != null) {
                    iOnClickTake.iOnClickRemoveListener(position);
                }
            });
            holder.iv_image.setOnClickListener(v -> {
                String imageUrl = imageList.get(position).getPath();
                if (!StringUtils.isEmpty(imageUrl)) {
                    // The last three characters serve as the file type, so "a/b.mp4" gives "mp4"
                    // and "a/b.jpg" gives "jpg".
                    String end = imageUrl.substring(imageUrl.length() - 3);
                    if (end != null && !"".equals(end)) {//必须要有文件类型
                        if (imageList.get(position).getPath().contains("media-host.example")) {
                            gotolookup(mContext, end, "http://" + imageList.get(position).getPath(), holder.iv_image);
                        } else {
                            gotolookup(mContext, end, "" + imageList.get(position).getPath(), holder.iv_image);
                        }
                    }
                }
            });
        }
    }

    Intent intent;

    /**
     * "mp4" opens ShowVideoActivity with the URL under "videourl"; any other type opens
     * ShowImageActivity under "uri", using a shared-element transition named "share" from the
     * tapped thumbnail on Lollipop and later, which needs the context to be an Activity.
     */
    private void gotolookup(Context context, String filetype, String url, ImageView imageView) {
        if ("mp4".equals(filetype) && filetype != null) {
            intent = new Intent(context, ShowVideoActivity.class);
            intent.putExtra("videourl", url);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("uri", "" + url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(intent,
                        ActivityOptions
                                .makeSceneTransitionAnimation((Activity) context,
                                        Pair.create((View) imageView, "share"))
                                .toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }

    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    @Override
    public int getItemCount() {
        // The list is never null after the constructor, so the count is the size plus one, and 1
        // when there are no images.
        return StringUtils.isListEmpty(imageList) ? 1 : imageList.size() + 1;
    }

    class ShowImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, iv_exit, iv_play;

        public ShowImageHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_exit = itemView.findViewById(R.id.iv_exit);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Set by the owning adapter; while it is null, camera and delete taps are ignored.
     */
    IOnClickTake iOnClickTake;

    public interface IOnClickTake {
        void iOnClickTakeListener();

        void iOnClickRemoveListener(int position);
    }
}
