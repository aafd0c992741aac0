/*
 * Backs a media grid with the photos and videos from imageList, followed by two fixed slots: a
 * take-photo button and a record-video button. Each media cell shows a thumbnail, a play badge for
 * .mp4 files and a delete icon. Tapping a cell opens a full-screen viewer, and tapping delete
 * removes the entry from the caller's list and reports the new count. The button slots pass taps
 * to IOnItemCameraClick with the constructor's index rather than the row position.
 * changeRecordClick toggles whether the record slot is hidden.
 */
package com.belvivia.bba.mvp.view.alone.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mvp.view.show.ShowImageActivity;
import com.belvivia.bba.mvp.view.show.ShowVideoActivity;
import com.belvivia.bba.utils.BitmapFillet;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.GlideUtils;

import java.util.List;

public class CameraAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> imageList;
    IOnItemCameraClick iOnItemCameraClick;
    /**
     * Passed back unchanged in every camera and record callback; it is not a row position.
     */
    private int index;
    private boolean isCamera;
    private boolean isRecord;
    Intent intent;
    private final GlideUtils glideUtils;
    /**
     * Holds the most recently inflated row view; gotolookup uses its iv_image as the shared
     * transition element.
     */
    private View mView;
    /**
     * While this is true, the record slot is drawn invisible; it is set through changeRecordClick.
     */
    private boolean isRecordClick;
    private CarOwnerDaoBean carOwnerDaoBean;
    /**
     * Only the value "car" changes the camera icon; null or any other value uses the default icon.
     */
    private String type;

    public CameraAdapter(List<String> imageList, Context mContext, int index,boolean isCamera,boolean isRecord) {
        this.imageList = imageList;
        this.mContext = mContext;
        this.index = index;
        this.isRecord = isRecord;
        this.isCamera = isCamera;
        glideUtils = new GlideUtils();
    }

    public CameraAdapter(List<String> imageList, Context mContext, int index, boolean isCamera,boolean isRecord, String type, CarOwnerDaoBean carOwnerDaoBean) {
        this.imageList = imageList;
        this.mContext = mContext;
        this.index = index;
        this.isRecord = isRecord;
        this.isCamera = isCamera;
        this.type = type;
        this.carOwnerDaoBean = carOwnerDaoBean;
        glideUtils = new GlideUtils();
    }

    /**
     * 更新视频录制点击状态并刷新
     */
    public void changeRecordClick(boolean isClick){
        // Redraws all rows so the record slot picks up the new flag.
        this.isRecordClick = isClick;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The two extra positions come after the media. With 3 files the count is 5: positions 0
        // to 2 are media, 3 is the camera slot and 4 is the record slot.
        return imageList.size() + 2;//后部加出两张照片
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position - 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Holders are cached in the view tag, so each branch below resets the visibility of all
        // three image views.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.camera_include_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = view.findViewById(R.id.iv_image);
            viewHolder.image_delete = view.findViewById(R.id.image_delete);
            viewHolder.iv_play = view.findViewById(R.id.iv_play);
            view.setTag(viewHolder);
            mView = view;

        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == imageList.size() + 1) {//显示的是最后一张，显示录制按钮
            // The record listener is attached only when isRecord is true; otherwise the icon is
            // set but kept invisible.
            if(isRecord){
                viewHolder.iv_image.setVisibility(View.VISIBLE);
                if(isRecordClick){
                    viewHolder.iv_image.setVisibility(View.INVISIBLE);
                }else {
                    viewHolder.iv_image.setVisibility(View.VISIBLE);
                }
                viewHolder.iv_image.setOnClickListener(v -> {
                    if(iOnItemCameraClick != null){
                        iOnItemCameraClick.iOnItemRecordClick(index);
                    }
                });
            }else {
                viewHolder.iv_image.setVisibility(View.INVISIBLE);
            }

            viewHolder.iv_image.setImageResource(R.mipmap.record_icon);
            viewHolder.image_delete.setVisibility(View.GONE);
            viewHolder.iv_play.setVisibility(View.GONE);
        } else if (position == imageList.size()) {//显示的是倒数第二张，显示拍照按钮
            if(type != null){
                switch (type){
                    case "car":
                        viewHolder.iv_image.setImageResource(R.mipmap.camera_wx);
                        break;
                    default:
                        viewHolder.iv_image.setImageResource(R.mipmap.camera);
                        break;
                }
            }else {
                viewHolder.iv_image.setImageResource(R.mipmap.camera);
            }
            viewHolder.image_delete.setVisibility(View.GONE);
            viewHolder.iv_play.setVisibility(View.GONE);
            // Without isCamera the camera slot is removed from layout with GONE instead of being
            // left invisible.
            if(isCamera){
                viewHolder.iv_image.setVisibility(View.VISIBLE);
                viewHolder.iv_image.setOnClickListener(v -> {
                    if(iOnItemCameraClick != null){
                        iOnItemCameraClick.iOnItemCameraClick(index);
                    }
                });
            }else {
                viewHolder.iv_image.setVisibility(View.GONE);
            }
        } else {//以上都不符合，正常显示小图
            // Picture thumbnails are center-cropped and given rounded corners of radius 7 through
            // the Glide transform.
            RequestOptions transform = new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 7));


            // Videos are recognised by the .mp4 suffix alone. Their frame is pulled directly
            // through getVideoThumbnail and then given rounded corners.
            if (imageList.get(position).endsWith(".mp4")) {//显示的是视频
                Bitmap roundedCornerBitmap = BitmapFillet.GetRoundedCornerBitmap(getVideoThumbnail(imageList.get(position)));
                viewHolder.iv_image.setImageBitmap(roundedCornerBitmap);
                viewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {//显示的是图片
                viewHolder.iv_play.setVisibility(View.GONE);
                // Glide shows car_img_bg while loading and on error, and first shows a thumbnail
                // at a tenth of the size.
                Glide.with(mContext)
                        .load(imageList.get(position))
                        .apply(new RequestOptions().apply(transform).error(R.mipmap.car_img_bg).placeholder(R.mipmap.car_img_bg))
                        .thumbnail(0.1f)
                        .into(viewHolder.iv_image);
            }
            viewHolder.image_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_image.setClickable(false);
            viewHolder.iv_image.setOnClickListener(v -> {
                String item = imageList.get(position);
                // The last three characters choose the viewer: "mp4" opens the video screen and
                // anything else opens the image screen. Paths shorter than three characters make
                // substring throw.
                String substring = item.substring(item.length() - 3);
                if(substring!= null)gotolookup(mContext, substring, imageList.get(position));
            });
        }
        // The listener is set on every row, but the delete icon is visible only on media rows, so
        // only those can trigger it. The entry is removed from the list passed in by the caller,
        // and the listener receives the new size.
        viewHolder.image_delete.setOnClickListener(v -> {
            if (imageList.size() > 0) {
                imageList.remove(position);
                if (iOnDeletePicListener != null) {
                    iOnDeletePicListener.deletePic(imageList.size());

                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Opens the video viewer with the extra "videourl", or the image viewer with the extra "uri".
     * On Lollipop and later it starts a scene transition, which requires mtx to be an Activity
     * because it is cast.
     */
    private void gotolookup(Context mtx, String type, String uri) {
        if("mp4".equals(type) && type != null){//视频播放
            intent = new Intent(mtx, ShowVideoActivity.class);
            intent.putExtra("videourl", "" + uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) mtx, Pair.create((View) mView.findViewById(R.id.iv_image), "video"));
                mtx.startActivity(intent, activityOptions.toBundle());
            } else {
                mtx.startActivity(intent);
            }
        }else {//图片查看
            intent = new Intent(mtx, ShowImageActivity.class);
            intent.putExtra("uri", "" + uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) mtx, Pair.create((View) mView.findViewById(R.id.iv_image), "share"));
                mtx.startActivity(intent, activityOptions.toBundle());
            } else {
                mtx.startActivity(intent);
            }
        }
    }

    class ViewHolder {
        ImageView iv_image, image_delete, iv_play;
    }

    public interface IOnItemCameraClick{
        void iOnItemCameraClick(int position);
        void iOnItemRecordClick(int position);
    }

    public void setiOnItemCameraClick(IOnItemCameraClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }


    /**
     * Called after each delete with the number of media entries that remain.
     */
    public interface IOnDeletePicListener {
        void deletePic(int size);
    }

    IOnDeletePicListener iOnDeletePicListener;
    public void setiOnDeletePicListener(IOnDeletePicListener iOnDeletePicListener) {
        this.iOnDeletePicListener = iOnDeletePicListener;
    }

    /**
     * 获取视频缩略图
     *
     * @param filePath 传过来的视频文件路径
     * @return 视频的缩略图
     */
    public Bitmap getVideoThumbnail(String filePath) {
        // Returns a representative frame from the retriever, or null when setting the source or
        // reading the frame throws. release runs in finally so the retriever is freed on both
        // paths, and a failure of release itself is only logged.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }
}
