/*
 * Full-screen capture screen that either shoots one photo into a file path chosen by the caller or
 * lets the user pick one existing image, then returns RESULT_OK and closes. The caller passes
 * "path" and "title" extras, and the title is shown on the viewfinder overlay. A camera shot is
 * written to that path. A gallery pick instead overwrites the "path" extra with the chosen file's
 * path, so the caller reads the result from the same extra either way. The camera opens in
 * onResume and closes in onPause.
 */
package com.belvivia.bba.mvp.view.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideEngine;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.PictureVideoUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.ViewFinderView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HomeCameraActivity extends BaseActivity {


    @BindView(R.id.cv_view)
    CameraView cv_view;
    @BindView(R.id.btn_take)
    Button btn_take;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.vf_view)
    ViewFinderView vf_view;


    /**
     * Destination file for a camera shot, read from the "path" extra in initView.
     */
    String path;
    private RequestOptions myOptions;
    /**
     * Kept so that onActivityResult can put the picked path into the same intent this screen was
     * started with.
     */
    private Intent intent;
    private String title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_camera;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        intent = getIntent();
        path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
        vf_view.changeText(title);

        // Fires after takePictureSnapshot from the capture button. The file is created first if it
        // is absent; if creation throws, the stack trace is printed and the write is still
        // attempted.
        cv_view.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                File file = new File(path);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The write runs asynchronously. A null file here means it failed, so a toast asks
                // the user to shoot again and the screen stays open. Otherwise the launch intent
                // goes back unchanged.
                result.toFile(file, file1 -> {
                    if (file1 == null) {
                        ToastUtils.showMessage("拍照失败 请重新拍摄~");
                    } else {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                });
            }
        });
        //实例化圆角等配置
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(HomeCameraActivity.this, 6));

        // Fills the gallery button with the first picture that PictureVideoUtils returns, cropped
        // with corners rounded at radius 6. The car placeholder image shows while it loads or if
        // it fails.
        String imgUrl = PictureVideoUtils.getFirstPicture(HomeCameraActivity.this);
        Glide.with(HomeCameraActivity.this)
                .load(imgUrl)
                .apply(new RequestOptions().apply(myOptions)
                        .error(R.mipmap.car_img_bg)
                        .placeholder(R.mipmap.car_img_bg))
                .into(iv_img);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera reopens each time the screen becomes visible. onPause releases it before
        // calling super, so the activity does not hold it while in the background.
        cv_view.open();
    }

    @Override
    protected void onPause() {
        cv_view.close();
        super.onPause();
    }

    @OnClick({R.id.iv_back, R.id.btn_take, R.id.iv_img})
    @Nullable
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_take:
                // Skips the shot if the view bindings have already been cleared.
                if (cv_view == null) return;
                cv_view.takePictureSnapshot();
                break;
            case R.id.iv_img:
                // Opens the Matisse image picker limited to one selection with request code 160.
                // Its result arrives in onActivityResult.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .captureStrategy(new CaptureStrategy(true, "com.belvivia.bba.fileprovider"))
                        .countable(true)
                        //最大选择图片数量
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .theme(R.style.Matisse_Dracula)
                        .imageEngine(new GlideEngine())
                        .forResult(160);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is treated as a picker result, whatever the codes. With no data or
        // an empty selection, the screen stays open.
        if (data == null) return;
        List<Uri> list = Matisse.obtainResult(data);
        if (list == null || list.size() == 0) return;
        // Only the first URI is used, converted to a file path, because the picker allows a single
        // selection.
        String imgstr = FileUtils.getRealPathFromURI(this, list.get(0));
        Log.e("SSSS", "回传相册图片：" + imgstr);

        intent.putExtra("path", imgstr);
        setResult(RESULT_OK, intent);
        finish();
    }


}
