/*
 * Camera screen that either takes one photo or records a video of up to 15 seconds in several
 * clips, then posts the resulting file path on EventBus as a CameraBean with code 161 and finishes
 * the host activity. In photo mode, onPictureTaken saves a snapshot and shows it in rl_img, where
 * tags can be added. "Next" then renders that container to a JPEG. In video mode, each press of
 * the take button records one clip to its own file. The progress view reports elapsed time through
 * the IOnShowTime callbacks, and videoList and timeList record each clip's path and duration. On
 * finish, a single clip is passed through as is, and several clips are concatenated with
 * mp4parser. EventBus is registered in getLayoutId and unregistered in onDestroy, and String
 * events delivered in between become tags.
 */
package com.belvivia.bba.mvp.view.camera.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.coremedia.iso.boxes.Container;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.belvivia.bba.mvp.view.phototag.SearchTagActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.CameraPrograssView;
import com.belvivia.bba.widget.CameraTakeView;
import com.belvivia.bba.widget.PictureNewTagLayout;
import com.belvivia.bba.widget.PointDialog;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for both the take button (picture or video press) and the progress ring
 * (time ticks, end of time, stop), so all recording state changes pass through the callbacks
 * below.
 */
public class CameraTakeFragment extends BaseFragment implements CameraTakeView.IOnClickTake, CameraPrograssView.IOnShowTime {

    @BindView(R.id.cv_view)
    CameraView cv_view;
    @BindView(R.id.cv_take)
    CameraTakeView cv_take;
    @BindView(R.id.cv_prograss)
    CameraPrograssView cv_prograss;
    @BindView(R.id.iv_flash)
    ImageView iv_flash;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_last)
    ImageView iv_last;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.pl_tag)
    PictureNewTagLayout pl_tag;

    //视频时间总时长
    private float takeTime;
    /**
     * Created in initCamera and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    //视频合成成功或失败
    private boolean isSuccess;
    //视频分段时间
    private List<Float> timeList = new ArrayList<>();
    //视频分段路径
    private List<String> videoList = new ArrayList<>();
    //分段视频保存路径
    private String videoSavePath;
    /**
     * Created on the first back press that has clips to lose, then reused; its button listener is
     * set again on every show.
     */
    private PointDialog exitDialog;
    /**
     * Created on the first delete press, then reused.
     */
    private PointDialog delDialog;
    //最终结果文件的路径
    private String lastPath;
    //视频预览图加载配置
    private RequestOptions requestOptions;
    /**
     * Mode index last passed to showVideoOrPicture, where 1 means video.
     */
    private int currentIndex;
    //防止重复跳转
    private boolean isTouch;

    /**
     * No presenter is used; all logic lives in this fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Registration here is paired with unregister in onDestroy, and it lets String events
        // reach onChangeTag while this fragment exists.
        EventBus.getDefault().register(this);
        return R.layout.camera_take_fragment;
    }

    @Override
    protected void initView(View view) {
        // Both callbacks must be wired before any recording starts, because the progress ring
        // drives iShowTime, iShowEnd and iShowTakeOrStop.
        cv_take.setiOnClickTake(this);
        cv_prograss.setiOnShowTime(this);
        initCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress view is told to stop only when its animator is still running, that is,
        // while a clip is being timed.
        if (cv_prograss != null && cv_prograss.getValueAnimator() != null && cv_prograss.getValueAnimator().isRunning()) {
            //视频暂停
            cv_prograss.stopVideo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Camera, microphone and storage are requested together. The preview is bound to the view
        // lifecycle only once all are granted, because CameraView opens and closes the camera by
        // following that lifecycle owner.
        super.onViewCreated(view, savedInstanceState);
        //申请权限
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        cv_view.setLifecycleOwner(getViewLifecycleOwner());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial, the user is sent to the app's permission settings screen
                        // instead of being shown a camera that cannot open.
                        XXPermissions.startPermissionActivity(getActivity());
                    }
                });
    }

    private void initCamera() {
        // Output orientation is not taken from the device sensor.
        cv_view.setUseDeviceOrientation(false);
        // Photo and video folders are created up front because the capture callbacks write
        // directly into them.
        File dirs = new File(Environment.getExternalStorageDirectory(), "/mechanic_photo");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File videoDirs = new File(Environment.getExternalStorageDirectory(), "/mechanic_video");
        if (!videoDirs.exists()) {
            videoDirs.mkdirs();
        }
        mediaPlayer = new MediaPlayer();
        //视频预览图
        requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(6))
                .error(new ColorDrawable(getActivity().getResources().getColor(R.color.user_text_color_unselect)));
        //屏幕放大缩小
        cv_view.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cv_view.addCameraListener(new CameraListener() {

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // 获取照片拍摄结果
                String name = "work_tain" + System.currentTimeMillis() + ".jpg";
                String paths = Environment.getExternalStorageDirectory() + "/mechanic_photo/" + name;
                File file = new File(paths);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // toFile writes the JPEG off the main thread and calls back later, so the fragment
                // may already be detached by then.
                result.toFile(file, file1 -> {
                    if (file == null) {
                        ToastUtils.showMessage("" + getString(R.string.camera_error));
                        return;
                    }
                    if (getActivity() == null){
                        return;
                    }
                    //显示拍摄的图片
                    ((CameraPhotoActivity) getActivity()).hideOrShowTagBottom(true);
                    iv_back.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    rl_img.setVisibility(View.VISIBLE);
                    iv_notice.setVisibility(View.VISIBLE);
                    cv_view.setVisibility(View.GONE);
                    // The torch is switched off through the same click handler, so the icon and
                    // the tag stay in step with the camera flash.
                    if (!"off".equals(iv_flash.getTag())) {
                        iv_flash.performClick();
                    }
                    // Disk caching is skipped so the freshly written file is decoded directly.
                    Glide.with(getActivity()).load(file.getPath())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv_image);
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // 获取视频拍摄结果
                String videoPath = result.getFile().getPath();
                if (!StringUtils.isEmpty(videoPath)) {
                    addImageViewShow(videoPath);
                    Log.e("SSSS", "获取视频拍摄结果：" + videoPath);
                }
            }
        });

        pl_tag.setOnTouchLayoutListence(() -> {
            // isTouch blocks a second launch from repeated touches until onResume or onChangeTag
            // clears it. The tag id is forwarded from the host's intent, defaulting to 0.
            if (!isTouch) {
                isTouch = true;
                startActivity(new Intent(getActivity(), SearchTagActivity.class).putExtra("tagId", getActivity().getIntent().getIntExtra("tagId", 0)));
                getActivity().overridePendingTransition(R.anim.activity_enter, 0);
            }
        });
    }

    //默认显示图片或视频
    public void showVideoOrPicture(int index) {
        // Index 1 selects video mode, where the flash button is hidden; any other value selects
        // picture mode. In both cases, all clips, thumbnails and progress from a previous session
        // are discarded.
        currentIndex = index;
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        //图片拍摄后的展示信息
        rl_img.setVisibility(View.GONE);
        //视频拍摄 闪光灯默认关闭
        iv_flash.setTag("off");
        iv_flash.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        videoList.clear();
        timeList.clear();
        ll_video.removeAllViews();
        ll_video.setVisibility(View.GONE);
        cv_take.setVisibility(View.VISIBLE);
        resetPrograss();
        // The mode switch is queued on the take button's message queue, so it runs after this
        // method returns.
        cv_take.post(() -> {
            if (index == 1) {
                cv_take.pictureToVideo();
            }else {
                cv_take.videoToPicture();
            }
        });
    }

    private void resetPrograss() {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        tv_finish.setVisibility(View.INVISIBLE);
        tv_del.setVisibility(View.INVISIBLE);
        // Uses the same "elapsed/15.0" format that iShowTime writes.
        tv_min.setText("0.0/15.0");
        tv_min.setVisibility(View.GONE);
        cv_prograss.setVisibility(View.INVISIBLE);
        //圆形进度条清除
        cv_prograss.resetPrograss();
    }

    @OnClick({R.id.iv_back, R.id.tv_del, R.id.tv_finish, R.id.iv_flash, R.id.iv_last, R.id.iv_notice, R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                //取消最近一个视频的拍摄
                if (delDialog == null) {
                    // Confirming removes only the most recent clip, through delLastMovie.
                    delDialog = new PointDialog(getActivity(), "", "确认删除最后一个视频？", "" + getString(R.string.cancel_info), getString(R.string.affirm_info));
                }
                delDialog.show();
                delDialog.setiBtnClick(new PointDialog.IBtnClick() {
                    @Override
                    public void iBtnAffirmClick() {
                        delLastMovie();
                    }

                    @Override
                    public void iBtnCancelClick() {
                        if (delDialog != null) {
                            delDialog.dismiss();
                        }
                    }
                });
                break;
            // iShowTakeOrStop(true) runs first, so a clip still recording is stopped and its
            // duration is appended to timeList before the clips are used.
            case R.id.tv_finish:
                //完成拍摄并跳转
                iShowTakeOrStop(true);
                if (videoList.size() == 1) {
                    //只拍摄1个视频不做合成处理
                    lastPath = videoList.get(0);
                    CameraBean cameraBean = new CameraBean(161, lastPath);
                    EventBus.getDefault().post(cameraBean);
                    if (getActivity() != null){
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, R.anim.activity_top_exit);
                    }
                } else {
                    //拍摄1个以上视频进行合成
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appendAllMovie();
                        }
                    }, 1000);
                }
                break;
            case R.id.iv_flash:
                //闪光灯开启或关闭
                if ("off".equals(iv_flash.getTag())) {
                    iv_flash.setTag("on");
                    cv_view.setFlash(Flash.TORCH);
                    iv_flash.setImageResource(R.mipmap.iv_flash_open);
                } else {
                    iv_flash.setTag("off");
                    cv_view.setFlash(Flash.OFF);
                    iv_flash.setImageResource(R.mipmap.flash_light_close);
                }
                break;
            case R.id.iv_back:
                //判断是否存在视频
                if (videoList.size() > 0) {
                    //提示确认后返回
                    if (cv_view.isTakingVideo()) {
                        //视频暂停
                        cv_prograss.stopVideo();
                    }
                    if (exitDialog == null) {
                        exitDialog = new PointDialog(getActivity(), "", "" + getString(R.string.no_take_is_exit)
                                , "" + getString(R.string.cancel_info), "" + getString(R.string.affirm_info));
                    }
                    exitDialog.show();
                    exitDialog.setiBtnClick(new PointDialog.IBtnClick() {
                        @Override
                        public void iBtnAffirmClick() {
                            if (getActivity() != null){
                                getActivity().finish();
                            }
                        }
                        @Override
                        public void iBtnCancelClick() {
                        }
                    });
                } else {
                    //直接返回
                    if (getActivity() != null){
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, R.anim.activity_top_exit);
                    }
                }
                break;
            case R.id.iv_last:
                //返回重新拍照
                if (getActivity() == null){
                    return;
                }
                if (getActivity().isFinishing()){
                    return;
                }
                iv_back.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                rl_img.setVisibility(View.GONE);
                cv_view.setVisibility(View.VISIBLE);
                pl_tag.removeViews();
                ((CameraPhotoActivity) getActivity()).hideOrShowTagBottom(false);
                break;
            case R.id.tv_next:
                //拍照后生成图片
                String name = "work_tain" + System.currentTimeMillis() + ".jpg";
                String paths = Environment.getExternalStorageDirectory() + "/mechanic_photo/" + name;
                if (rl_img == null) {
                    ToastUtils.showMessage("布局异常，请退出重新尝试！");
                    return;
                }
                // The overlay buttons are hidden before drawing, so they do not appear in the
                // saved image.
                iv_last.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                iv_notice.setVisibility(View.GONE);
                // The bitmap has the container's current on-screen size and receives whatever
                // rl_img draws, so the photo is saved as composed on screen rather than as the
                // original capture file.
                Bitmap dBitmap = Bitmap.createBitmap(rl_img.getWidth(), rl_img.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(dBitmap);
                rl_img.draw(canvas);
                getFile(dBitmap, paths);
                CameraBean cameraBean = new CameraBean(161, paths);
                EventBus.getDefault().post(cameraBean);
                if (getActivity() != null){
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.activity_top_exit);
                }
                break;
            case R.id.iv_notice:
                // Opens tag search directly, without the isTouch guard used by the tag layout.
                startActivity(new Intent(getActivity(), SearchTagActivity.class).putExtra("tagId", getActivity().getIntent().getIntExtra("tagId", 0)));
                getActivity().overridePendingTransition(R.anim.activity_enter, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies it to the file in 100 KB
     * chunks. Exceptions are only printed, and the File object is returned either way.
     */
    public File getFile(Bitmap bitmap, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //取消最后一个视频的拍摄
    private void delLastMovie() {
        // Undoes the last clip. Subtracting its duration from the running total rolls the label
        // and takeTime back. For example, with timeList [4.0, 5.5] and takeTime 9.5, deltime is
        // 4.0 and the label becomes "4.0/15.0".
        if (StringUtils.isListEmpty(videoList)) {
            return;
        }
        float deltime = takeTime - timeList.get(timeList.size() - 1);
        //圆环清除
        cv_prograss.delTime();
        iShowTime(deltime + "");
        //文件处理
        File file = new File(videoList.get(videoList.size() - 1));
        if (file.exists()) {
            file.delete();
        }
        // The clip is removed from both lists and from the thumbnail strip together, keeping their
        // indexes aligned.
        timeList.remove(timeList.size() - 1);
        videoList.remove(videoList.size() - 1);
        ll_video.removeViewAt(ll_video.getChildCount() - 1);
        // When no clip is left, the screen returns to its pre-recording state and the host's
        // bottom tabs are shown again.
        if (StringUtils.isListEmpty(videoList)) {
            //无视频操作
            ll_video.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
            tv_finish.setVisibility(View.GONE);
            tv_min.setVisibility(View.GONE);
            ((CameraPhotoActivity) getActivity()).hideOrShowTabottom(true);
        }
    }

    //合成全部视频
    private void appendAllMovie() {
        // The merged file name has second resolution, unlike the millisecond names of individual
        // clips.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = sdf.format(new Date());
        lastPath = Environment.getExternalStorageDirectory() + "/mechanic_video/VIDEO_" + format + ".mp4";
        boolean isSuccess = appendMovie(lastPath);
        if (isSuccess) {
            CameraBean cameraBean = new CameraBean(161, lastPath);
            EventBus.getDefault().post(cameraBean);
            if (getActivity() != null){
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.activity_top_exit);
            }
        } else {
            ToastUtils.showMessage("合成失败，请重试！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the double-launch guard when returning from the tag search screen.
        isTouch = false;
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no EventBus delivery can reach views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (cv_prograss != null) {
            cv_prograss.onDestory();
        }

    }

    @Override
    public void iOnClickVideo() {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        //开始拍摄视频
        ((CameraPhotoActivity) getActivity()).hideOrShowTabottom(false);
        // The folder is checked again here because it may have been removed since initCamera.
        File videoDirs = new File(Environment.getExternalStorageDirectory(), "/mechanic_video");
        if (!videoDirs.exists()) {
            videoDirs.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
        String format = sdf.format(new Date());
        videoSavePath = Environment.getExternalStorageDirectory() + "/mechanic_video/VIDEO_" + format + ".mp4";
        // The path is added to videoList before recording begins, so the delete and merge steps
        // see this clip even if onVideoTaken has not fired yet; the name has millisecond
        // resolution, so each clip gets its own file.
        videoList.add(videoSavePath);
        // CameraView stops this snapshot recording by itself after 15000 ms, and onVideoTaken
        // follows when the file is complete.
        cv_view.takeVideoSnapshot(new File(videoSavePath), 15000);
        // While recording, the progress ring replaces the take button, and delete and finish stay
        // hidden until iShowTakeOrStop shows them.
        cv_take.setVisibility(View.INVISIBLE);
        cv_prograss.setVisibility(View.VISIBLE);
        tv_min.setVisibility(View.VISIBLE);
        //进度条开始
        cv_prograss.changePrograss();
        tv_del.setVisibility(View.GONE);
        tv_finish.setVisibility(View.GONE);
    }

    @Override
    public void iOnClickPicture() {
        //拍摄图片
        cv_view.takePictureSnapshot();
    }

    @Override
    public void iShowTime(String time) {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        //显示时间
        takeTime = Float.parseFloat(time);
        if (takeTime < 0.0f && takeTime > 15.0f) {
            return;
        }
        // For example, "6.5" is shown as "6.5/15.0".
        tv_min.setText(takeTime + "/15.0");
    }

    @Override
    public void iShowEnd() {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // Only an exact 15.0 counts as the end. In that case, the ring's click listener is removed
        // and the finish button's click path is reused, which stops recording and then passes
        // through or merges the clips.
        if (takeTime == 15.0f) {
            //拍摄最后操作
            cv_prograss.setOnClickListener(null);
            tv_finish.performClick();
        }
    }

    @Override
    public void iShowTakeOrStop(boolean isTakeStop) {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // Only a stop (true) changes state; false is ignored.
        if (isTakeStop) {
            tv_finish.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.VISIBLE);
            //视频暂停
            if (cv_view.isTakingVideo()) {
                cv_view.stopVideo();
            }
            //重新显示拍摄按钮
            cv_take.setVisibility(View.VISIBLE);
            cv_take.pictureToVideo();
            // timeList stores per-clip durations, derived from the cumulative takeTime minus the
            // sum of earlier clips. For example, stops at 4.0 and then 9.5 give [4.0, 5.5].
            if (timeList.size() == 0) {
                timeList.add(takeTime);
            } else {
                float allTime = 0;
                for (int i = 0; i < timeList.size(); i++) {
                    allTime = allTime + timeList.get(i);
                }
                timeList.add(takeTime - allTime);
            }
        }
    }

    final void addImageViewShow(String videoPath) {
        //添加视频预览图 视频缩放图
        ImageView imageView = new ImageView(getActivity());
        // The view is added before its params are read, because addView gives it default
        // LinearLayout.LayoutParams; reading them before adding would return null.
        ll_video.addView(imageView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = ScreenUtils.dipToPx(35, getActivity());
        layoutParams.height = ScreenUtils.dipToPx(35, getActivity());
        layoutParams.leftMargin = ScreenUtils.dipToPx(5, getActivity());
        layoutParams.rightMargin = ScreenUtils.dipToPx(5, getActivity());
        imageView.setLayoutParams(layoutParams);
        // Glide decodes a frame from the local video file to use as the thumbnail.
        Glide.with(getActivity()).load(videoPath).apply(requestOptions).into(imageView);
    }

    //合并视频
    private boolean appendMovie(String outputPath) {
        isSuccess = false;
        try {
            List<Movie> inMovies = new ArrayList<Movie>();
            for (String path : videoList) {
                // One Movie is parsed per clip, in videoList order, which is also recording order.
                inMovies.add(MovieCreator.build(path));
            }
            List<Track> videoTracks = new LinkedList<Track>();
            List<Track> audioTracks = new LinkedList<Track>();
            for (Movie m : inMovies) {
                for (Track t : m.getTracks()) {
                    // Tracks are split by handler type, so all audio is appended into one track
                    // and all video into another, each concatenated clip after clip.
                    if ("soun".equals(t.getHandler())) {
                        audioTracks.add(t);
                    }
                    if ("vide".equals(t.getHandler())) {
                        videoTracks.add(t);
                    }
                }
            }
            Movie result = new Movie();
            if (audioTracks.isEmpty() == false) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.isEmpty() == false) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            // The combined movie is serialized to MP4 and written through a read-write file
            // channel. Only IOException is caught here; any other exception propagates to the
            // caller.
            Container out = new DefaultMp4Builder().build(result);
            FileChannel fc = new RandomAccessFile(outputPath, "rw").getChannel();
            out.writeContainer(fc);
            fc.close();
            isSuccess = true;
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
            Log.e("SSSS", "合成失败：" + e.toString());
        }
        return isSuccess;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTag(String tag) {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // The flag passed is the negation of isTouch, so a tag arriving after a touch-launched
        // search gets false. isTouch is then cleared, so the next touch can open search again.
        pl_tag.addData(tag, !isTouch);
        iv_notice.setVisibility(View.GONE);
        if (isTouch) {
            isTouch = !isTouch;
        }
    }
}
