/*
 * Feeds a RecyclerView with stored photo and video paths, followed by two fixed cells: a capture
 * cell at position imgList.size() and a record cell at imgList.size() + 1. Callers fill the path
 * list through the second constructor, changeData, addData or insertCamera. getItemCount and
 * getItemViewType derive the layout from the list size, so path cells get view type 0 and the two
 * trailing cells get type 1. Path cells load through Glide, open a viewer activity on tap and
 * remove themselves on delete. The trailing cells pass taps to the IOnItemCameraClick listener
 * together with index and titleIndex.
 */
package com.belvivia.bba.mvp.view.alone.adapter;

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
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mvp.view.show.ShowImageActivity;
import com.belvivia.bba.mvp.view.show.ShowVideoActivity;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> imgList = new ArrayList<>();
    /**
     * Passed back unchanged in the camera and record callbacks. Only the second constructor sets
     * it, so it stays 0 after the first one.
     */
    private int index;
    private GlideUtils glideUtils;
    /**
     * Holds the last Intent built by gotolookup.
     */
    Intent intent;
    IOnItemCameraClick iOnItemCameraClick;
    private RequestOptions myOptions;
    /**
     * When false, the capture cell is set to GONE but still counts in getItemCount.
     */
    private boolean isCamera;
    private String type;
    /**
     * When false, the record cell is shown dimmed (alpha 100) with no click listener, whatever
     * isRecordClick holds.
     */
    private boolean isRecord;
    private CarOwnerDaoBean carOwnerDaoBean;

    /**
     * Passed through to every listener callback. Only the first constructor sets it, so it stays 0
     * after the second one.
     */
    private int titleIndex;

    /**
     * Clears and refills the current list object in place, so a list handed in through
     * insertCamera or the constructor is emptied too. An empty input leaves only the two trailing
     * cells.
     */
    public void changeData(List<AloneImageAndRecordBean> imgList) {
        this.imgList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            this.imgList.add(imgList.get(i).getPath());
        }
        notifyDataSetChanged();
    }

    public void addData(AloneImageAndRecordBean bean){
        this.imgList.add(bean.getPath());
        // The new item sits at the end of the paths, before the capture and record cells.
        notifyItemInserted(imgList.size() - 1);
    }

    /**
     * Read only when the record cell is bound: true dims it and drops its listener. The full
     * refresh makes that cell rebind.
     */
    public void changeRecordClick(boolean isRecordClick){
        this.isRecordClick = isRecordClick;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself. Later changeData, addData and delete calls mutate
     * that same list.
     */
    public void insertCamera(List<String> imgList) {
        this.imgList = imgList;
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty list, no type (so the plain camera icon), index 0 and no GlideUtils.
     */
    public CameraNewAdapter(Context context, boolean isCamera, boolean isRecord, int titleIndex) {
        this.mContext = context;
        this.isCamera = isCamera;
        this.titleIndex = titleIndex;
        this.isRecord = isRecord;
        // Center-crops each image, shows car_img_bg while loading and on error, and rounds the
        // corners through GlideRoundTransform with 7.
        myOptions = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.car_img_bg)
                .placeholder(R.mipmap.car_img_bg)
                .transform(new GlideRoundTransform(context, 7));
    }

    /**
     * A type of "car" selects the camera_wx capture icon. The list is shared with the caller, not
     * copied.
     */
    public CameraNewAdapter(List<String> imgList, Context context, int index, boolean isCamera, boolean isRecord, String type, CarOwnerDaoBean carOwnerDaoBean) {
        this.imgList = imgList;
        this.mContext = context;
        this.index = index;
        this.isRecord = isRecord;
        this.isCamera = isCamera;
        this.type = type;
        this.carOwnerDaoBean = carOwnerDaoBean;
        glideUtils = new GlideUtils();
        myOptions = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.car_img_bg)
                .placeholder(R.mipmap.car_img_bg)
                .transform(new GlideRoundTransform(context, 7));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders inflate the same layout. The view type only picks which holder class binds
        // it, matching the cast in onBindViewHolder.
        if (viewType == 0) {
            CameraNewHolder cameraNewHolder = new CameraNewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_include_item, parent, false));
            return cameraNewHolder;
        } else {
            CameraClickHolder cameraClickHolder = new CameraClickHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_include_item, parent, false));
            return cameraClickHolder;

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {

            CameraNewHolder holders = (CameraNewHolder) holder;
            holders.iv_image.setImageAlpha(255);

            // Only paths ending in ".mp4" show the play overlay.
            if (imgList.get(position).endsWith(".mp4")) {
                holders.iv_play.setVisibility(View.VISIBLE);
            } else {
                holders.iv_play.setVisibility(View.GONE);
            }
            String path = imgList.get(position);
            if (!imgList.get(position).contains("storage")){
                path = "http://" +imgList.get(position);
            }
            // The glide_image tag remembers the path last loaded into this view, so rebinding the
            // same path skips a new Glide request. The delete handler clears the tag so the reused
            // view loads again.
            if (!path.equals(holders.iv_image.getTag(R.id.glide_image))){
                Glide.with(mContext).load(path).apply(myOptions).into(holders.iv_image);
                holders.iv_image.setTag(R.id.glide_image, path );
            }
            holders.image_delete.setVisibility(View.VISIBLE);
            holders.iv_image.setClickable(false);

            // The last three characters act as the extension, e.g. "a.mp4" gives "mp4". The raw
            // stored path goes to gotolookup, which adds any prefix itself.
            holders.iv_image.setOnClickListener(view -> {
                String str = imgList.get(position);
                String path1 = str.substring(str.length() - 3);
                if (path1 != null) {
                    gotolookup(mContext, path1, imgList.get(position), holders.iv_image);
                }

            });
            // Removes the bound path, then rebinds from that position to the end, including both
            // trailing cells, whose positions move down by one. With 3 paths, deleting position 1
            // leaves 2 paths, and the range count 2+2-1 = 3 covers positions 1 to 3. The listener
            // hears of the delete after the list has changed.
            holders.image_delete.setOnClickListener(v -> {
                // Ignores a click whose captured position is no longer inside the list.
                if (imgList.size() > 0&&position < imgList.size()) {
                    imgList.remove(position);
                    holders.iv_image.setTag(R.id.glide_image, null);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, imgList.size()+2-position);
                    if (iOnItemCameraClick!=null){
                        iOnItemCameraClick.iOnDeleteClick(position,titleIndex);
                    }
                }

            });

        } else {
            // Type 1 covers only the two trailing positions; comparing against the current list
            // size tells them apart.
            CameraClickHolder holders = (CameraClickHolder) holder;
            if (position == imgList.size() + 1) {
                if (isRecord) {
                    holders.iv_image.setVisibility(View.VISIBLE);
                    if (isRecordClick) {
                        holders.iv_image.setImageAlpha(100);
                        holders.iv_image.setVisibility(View.VISIBLE);
                        holders.iv_image.setOnClickListener(null);
                    } else {
                        holders.iv_image.setImageAlpha(255);
                        holders.iv_image.setVisibility(View.VISIBLE);
                        holders.iv_image.setOnClickListener(v -> {
                            if (iOnItemCameraClick != null) {
                                iOnItemCameraClick.iOnItemRecordClick(index, titleIndex);
                            }
                        });
                    }

                } else {
                    holders.iv_image.setImageAlpha(100);
                    holders.iv_image.setVisibility(View.VISIBLE);
                    holders.iv_image.setOnClickListener(null);
                }

                // The same icon is used in all three record states; only the alpha (100 of 255
                // when dimmed) and the listener differ.
                holders.iv_image.setImageResource(R.mipmap.record_icon);
                holders.image_delete.setVisibility(View.GONE);
                holders.iv_play.setVisibility(View.GONE);

            } else if (position == imgList.size()) {
                holders.iv_image.setImageAlpha(255);
                // Any type other than "car", including null, gives the plain camera icon.
                if (type != null && "car".equals(type)) {
                    holders.iv_image.setImageResource(R.mipmap.camera_wx);

                } else {
                    holders.iv_image.setImageResource(R.mipmap.camera);
                }
                holders.image_delete.setVisibility(View.GONE);
                holders.iv_play.setVisibility(View.GONE);
                if (isCamera) {
                    holders.iv_image.setVisibility(View.VISIBLE);
                    holders.iv_image.setOnClickListener(v -> {
                        if (iOnItemCameraClick != null) {
                            iOnItemCameraClick.iOnItemCameraClick(index, titleIndex);
                        }
                    });
                } else {
                    holders.iv_image.setVisibility(View.GONE);
                }
            }

        }


    }

    /**
     * Returns the adapter's own list object, so it reflects additions and deletions made here.
     */
    public List<String> getCameraList() {

        return imgList;

    }

    public void setiOnItemCameraClick(IOnItemCameraClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }

    /**
     * Always two more than the path count, even when the trailing cells are hidden; e.g. 3 paths
     * give 5 items.
     */
    @Override
    public int getItemCount() {
        return imgList.size() + 2;
    }


    /**
     * The owner implements this to react to taps. Camera and record taps pass index, delete passes
     * the removed position, and all three pass titleIndex.
     */
    public interface IOnItemCameraClick {
        void iOnItemCameraClick(int index, int titleIndex);

        void iOnDeleteClick(int dex, int titleIndex);

        void iOnItemRecordClick(int dex, int titleIndex);
    }


    /**
     * Positions below the list size are path cells (0); the two positions after them are the
     * capture and record cells (1).
     */
    @Override
    public int getItemViewType(int position) {

        if (position < imgList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    class CameraNewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, image_delete, iv_play;

        public CameraNewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            image_delete = itemView.findViewById(R.id.image_delete);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    class CameraClickHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, image_delete, iv_play;

        public CameraClickHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            image_delete = itemView.findViewById(R.id.image_delete);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Set only by changeRecordClick. It defaults to false, so the record cell is clickable
     * whenever isRecord is true.
     */
    private boolean isRecordClick;

    private void gotolookup(Context mContext, String path, String path1, ImageView imageView) {

        if ("mp4".equals(path) && path != null) {
            intent = new Intent(mContext, ShowVideoActivity.class);
            if (path1.contains("storage")) {
                intent.putExtra("videourl", "" + path1);
            } else {
                intent.putExtra("videourl", "http://" + path1);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, Pair.<View, String>create(imageView, "video")).toBundle());
            } else {
                mContext.startActivity(intent);
            }


        } else {
            intent = new Intent(mContext, ShowImageActivity.class);
            intent.putExtra("uri", "" + path1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, Pair.<View, String>create(imageView, "share")).toBundle());
            } else {
                mContext.startActivity(intent);
            }
        }
    }


}
