/*
 * Shows a square camera preview where a tap takes a preview snapshot and a long press records a
 * video snapshot of up to 5000 ms. After a photo is taken, the user can pin tags onto it; the
 * activity then returns a file path with RESULT_OK. onCreate registers on the EventBus, binds
 * views and the camera listener, then asks the server for suggested tags, which fill a chip list
 * once they arrive. Tags reach onChangeTag as String events and are added to pl_tag; finishing
 * draws the photo and its tags into one bitmap and writes it over the captured file, while a
 * finished video returns its own path. The flags isTouch, isFlag and isTake gate repeat launches
 * of the tag search, mark chip-sourced tags and block photo taps once recording has started.
 */
package com.belvivia.bba.mvp.view.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.greendao.AddTagBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.view.phototag.SearchTagActivity;
import com.belvivia.bba.mvp.view.phototag.adapter.AddTagAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.CameraPrograssView;
import com.belvivia.bba.widget.PictureNewTagLayout;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraNewActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    ImageView iv_image, iv_back, iv_flash, iv_last;
    TextView tv_next;
    PictureNewTagLayout pl_tag;
    CameraView cv_view;
    Button btn_take;
    File imgFile;
    RelativeLayout rl_take, rl_img, rl_pl;
    ImageView iv_notice;
    /**
     * True only between a chip tap and the next onChangeTag, which passes it to pl_tag.addData and
     * then clears it.
     */
    boolean isFlag;
    /**
     * Set to the new photo file in onPictureTaken; savePic later writes the composited image to
     * this same path and returns it.
     */
    String path;
    /**
     * Set before launching SearchTagActivity so repeated taps start it only once; onResume clears
     * it when the user comes back.
     */
    private boolean isTouch;
    private List<AddTagBean> addTagBeanList = new ArrayList<>();
    private AddTagAdapter addTagAdapter;
    private SpacingItemDecoration decoration;
    RecyclerView rlv_item;
    private TextView tv_add;
    /**
     * First taken from the launching intent's tagList extra in initView, then replaced by the
     * server result in initNetTag; whichever list is current at that moment is forwarded to
     * SearchTagActivity.
     */
    private List<String> tagList = new ArrayList<>();
    private Intent intent = null;
    TextView tv_show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering the same subscriber twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_camera_new);
        // initView must run first, because the network callback uses rlv_item, tv_add and tv_show,
        // and initView reads the intent tagList that the server result later replaces.
        initView();
        initNetTag();
    }

    private void initNetTag() {
        // A missing extra defaults to 0, and that value is still sent in the request.
        int systemTagId = getIntent().getIntExtra("systemTagId", 0);
        NetWorkHttp.getApi().requestSystemTag(systemTagId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<String>>() {

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(List<String> data) {
                        // The server list replaces the intent's tagList, so SearchTagActivity
                        // launches after this point receive the server tags.
                        tagList = data;
                        initLocaTag();
                    }

                    // On failure nothing is done, so the chip list is never built and tv_add and
                    // tv_show keep their layout visibility.
                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    private void initLocaTag() {
        // A null or empty result hides the chip prompt views instead of building an empty chip
        // list.
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                // Beans are appended to addTagBeanList, one per server tag, and this is the only
                // place the list is filled.
                addTagBeanList.add(new AddTagBean(tagList.get(i)));
            }
            // Chips wrap into rows holding at most 4 chips each.
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(CameraNewActivity.this)
                    .setOrientation(1)
                    .setMaxViewsInRow(4)
                    .build();
            rlv_item.setVisibility(View.VISIBLE);
            rlv_item.setLayoutManager(chipsLayoutManager);
            decoration = new SpacingItemDecoration(20, 20);
            rlv_item.addItemDecoration(decoration);
            addTagAdapter = new AddTagAdapter(CameraNewActivity.this);
            addTagAdapter.changeTagData(addTagBeanList);
            rlv_item.setAdapter(addTagAdapter);
            // A chip tap marks the next tag as chip-sourced and posts the tapped item on the
            // EventBus; when it is a String, onChangeTag adds it to pl_tag with isFlag set to
            // true.
            addTagAdapter.setItemClickListener(o -> {
                CameraNewActivity.this.isFlag = true;
                EventBus.getDefault().post(o);
            });
        } else {
            tv_add.setVisibility(View.GONE);
            tv_show.setVisibility(View.GONE);
        }
    }

    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        pl_tag = findViewById(R.id.pl_tag);
        tv_next = findViewById(R.id.tv_next);
        cv_view = findViewById(R.id.cv_view);
        rl_take = findViewById(R.id.rl_take);
        rl_img = findViewById(R.id.rl_img);
        btn_take = findViewById(R.id.btn_take);
        iv_back = findViewById(R.id.iv_back);
        iv_flash = findViewById(R.id.iv_flash);
        iv_last = findViewById(R.id.iv_last);
        iv_notice = findViewById(R.id.iv_notice);
        rlv_item = findViewById(R.id.rlv_item);
        tv_show = findViewById(R.id.tv_show);
        rl_pl = findViewById(R.id.rl_pl);
        tv_add = findViewById(R.id.tv_add);
        cp_view = findViewById(R.id.cp_view);
        iv_notice.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_last.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_flash.setOnClickListener(this);
        // The view tag is the only record of flash state; onClick compares against it, so starting
        // at "off" makes the first tap turn the torch on.
        iv_flash.setTag("off");
        btn_take.setOnClickListener(this);
        tv_show.setOnClickListener(this);
        btn_take.setOnLongClickListener(this);
        // The tag overlay container takes the preview's layout params with the height replaced by
        // ScreenUtils.getScreenWidth, which makes it square when it spans the screen width,
        // matching the 1:1 size chosen below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_view.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        rl_pl.setLayoutParams(layoutParams);
        SizeSelector width = SizeSelectors.maxWidth(1080);
        SizeSelector height = SizeSelectors.maxHeight(1080);
        SizeSelector dimensions = SizeSelectors.and(width, height);
        SizeSelector ratio = SizeSelectors.aspectRatio(AspectRatio.of(1, 1), 0);
        // A 1:1 size no larger than 1080 in either dimension is preferred; if the camera offers
        // none, any exact 1:1 size (tolerance 0) is accepted.
        SizeSelector result = SizeSelectors.or(
                SizeSelectors.and(ratio, dimensions), // Try to match both constraints
                ratio // If none is found, at least try to match the aspect ratio
        );
        // The selector applies to video recording only.
        cv_view.setVideoSize(result);
        cv_view.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                File filePhoto = new File(Environment.getExternalStorageDirectory() +
                        "/mechanic_photo");
                if (!filePhoto.exists()) {
                    filePhoto.mkdirs();// 创建文件夹
                }
                // A millisecond timestamp gives each capture a fresh file name.
                path = Environment.getExternalStorageDirectory() +
                        "/mechanic_photo/" + "work_tain" + System.currentTimeMillis() + ".jpg";
                imgFile = new File(path);
                // The empty file is created first, and on success the live preview is hidden while
                // the snapshot is written; a creation failure is only logged, and toFile still
                // runs.
                if (!imgFile.exists()) {
                    try {
                        imgFile.createNewFile();
                        Log.e("SSSS", "生成了");
                        cv_view.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("SSSS", "常见文件错误：" + e.toString());
                    }
                }
                // toFile writes asynchronously; its callback swaps the capture controls for the
                // photo view, shows the tag hint and loads the saved file into iv_image.
                result.toFile(imgFile, file -> {
                    if (imgFile == null) {
                        ToastUtils.showMessage("" + getString(R.string.camera_error));
                        return;
                    }
                    rl_take.setVisibility(View.GONE);
                    rl_img.setVisibility(View.VISIBLE);
                    iv_notice.setVisibility(View.VISIBLE);
                    // Disk caching is off so that Glide reads the file just written rather than a
                    // cached copy.
                    Glide.with(CameraNewActivity.this)
                            .load(imgFile.getPath())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_image);
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                cv_view.getVideoSize();
                Intent intent = new Intent();
                // Returns videoSavePath, which onLongClick set before recording started.
                intent.putExtra("path", videoSavePath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // Sets isTake, after which taps on btn_take show a message instead of taking a
                // photo snapshot.
                cp_view.changePrograss();
                isTake = true;
            }
        });
        tagList = getIntent().getStringArrayListExtra("tagList");
        // Touching the tag layout opens SearchTagActivity once per resume, in the same way as the
        // tv_show button.
        pl_tag.setOnTouchLayoutListence(() -> {
            if (!isTouch) {
                isTouch = true;
                intent = new Intent(CameraNewActivity.this, SearchTagActivity.class);
                intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isTouch after returning from SearchTagActivity allows the next tag search; the
        // progress view is reset and the camera is reopened each time the activity comes to the
        // front.
        isTouch = false;
        cp_view.resetPrograss();
        if (cv_view != null) {
            cv_view.open();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the front; onResume opens it again.
        if (cv_view != null) {
            cv_view.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cv_view != null) {
            cv_view.destroy();
        }
    }

    boolean isTake;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take:
                // Blocked once onVideoRecordingStart has set isTake; the snapshot result is
                // handled in onPictureTaken.
                if (!isTake) {
                    // 对预览的内容取快照
                    cv_view.takePictureSnapshot();
                } else {
                    ToastUtils.showMessage(getString(R.string.current_video));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_flash:
                String on = "on";
                String off = "off";
                // When the tag is "off", this switches to TORCH, a continuous light that also
                // lights the preview snapshot; any other tag turns the flash off.
                if (off.equals(iv_flash.getTag())) {
                    iv_flash.setTag(on);
                    cv_view.setFlash(Flash.TORCH);
                    iv_flash.setImageResource(R.mipmap.iv_flash_open);
                } else {
                    iv_flash.setTag(off);
                    cv_view.setFlash(Flash.OFF);
                    iv_flash.setImageResource(R.mipmap.flash_light_close);
                }
                break;
            case R.id.iv_last:
                // Discards the shown photo: the live preview and capture controls return and all
                // placed tags are removed, while the captured file stays on disk.
                rl_img.setVisibility(View.GONE);
                rl_take.setVisibility(View.VISIBLE);
                cv_view.setVisibility(View.VISIBLE);
                pl_tag.removeViews();
                break;
            case R.id.iv_notice:// 标记按钮
                if (!isTouch) {
                    isTouch = true;
                    // Records the start location on pl_tag before opening the search; the tv_show
                    // and overlay-touch paths skip this step.
                    pl_tag.setStartLocation();
                    intent = new Intent(CameraNewActivity.this, SearchTagActivity.class);
                    intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);
                    startActivity(intent);
                }
                break;
            case R.id.tv_show:
                if (!isTouch) {
                    isTouch = true;
                    intent = new Intent(CameraNewActivity.this, SearchTagActivity.class);
                    intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);
                    startActivity(intent);
                }
                break;
            case R.id.tv_next:// 完成
                // Composites the photo with its tags, returns the file path and closes the
                // activity.
                savePic();
                break;
        }
    }

    /**
     * Toggles between transparent and opaque over 300 ms; any alpha other than exactly 0 fades the
     * view out.
     */
    private void alphaView(View view) {
        if (view.getAlpha() == 0) {
            view.animate().alpha(1).setDuration(300).start();
        } else {
            view.animate().alpha(0).setDuration(300).start();
        }
    }

    /**
     * Toggles translationY between 0 and g over 300 ms; any nonzero offset animates back to 0.
     */
    private void transView(View view, int g) {
        if (view.getTranslationY() == 0) {
            view.animate().translationY(g).setDuration(300).start();
        } else {
            view.animate().translationY(0).setDuration(300).start();
        }
    }

    /**
     * Set by onLongClick and returned by onVideoTaken.
     */
    String videoSavePath;
    CameraPrograssView cp_view;

    @Override
    public boolean onLongClick(View v) {
        // Ignored while a recording is running, so one long press starts at most one recording.
        if (!cv_view.isTakingVideo()) {
            File filePhoto = new File(Environment.getExternalStorageDirectory() +
                    "/mechanic_video");
            if (!filePhoto.exists()) {
                filePhoto.mkdirs();// 创建文件夹
            }
            // Second-resolution timestamp in the yyyyMMdd_HHmmss pattern.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            videoSavePath = Environment.getExternalStorageDirectory() + "/mechanic_video/VIDEO_" + timeStamp + ".mp4";
            // Records a video snapshot of the preview that stops after 5000 ms;
            // onVideoRecordingStart and then onVideoTaken follow.
            cv_view.takeVideoSnapshot(new File(videoSavePath), 5000);
        }
        // Returning true consumes the long press, so onClick does not also take a photo.
        return true;
    }

    // 接收图片改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage() {
    }

    /**
     * Runs on the main thread for every posted String: the tag is added to pl_tag, the tag hint is
     * hidden, and isFlag is cleared so later tags do not count as coming from chips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTag(String string) {
        pl_tag.addData(string, isFlag);
        iv_notice.setVisibility(View.GONE);
        isFlag = false;
    }

    private void savePic() {
        if (rl_pl != null) {
            // Renders the overlay container (the photo and its tags as drawn on screen) into an
            // ARGB bitmap of the same pixel size.
            Bitmap b = Bitmap.createBitmap(rl_pl.getWidth(), rl_pl.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            rl_pl.draw(c);
            // getFile writes to the existing path, so the captured photo is replaced by the
            // composited image; if rl_pl is null, the raw photo's path is returned.
            path = getFile(b).getPath();
        }
        intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    public File getFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 50 in memory first.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File mFile = new File(path);
        try {
            mFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(mFile);
            // 将压缩后的图片，保存到本地
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int len = 0;
            // Copies in 100 KB chunks; a 256000-byte JPEG takes reads of 102400, 102400 and 51200
            // bytes, then read returns -1.
            byte[] buf = new byte[100 * 1024];
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFile;
    }
}
