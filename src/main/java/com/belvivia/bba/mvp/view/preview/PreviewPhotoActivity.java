/*
 * Shows one image, lets the user replace it with a camera shot or an album pick, and uploads the
 * replacement as the new head picture. tv_update toggles a bottom dialog whose two callbacks
 * request permissions and then start the camera or the picker. onActivityResult shows the new file
 * and swaps the update button for cancel and confirm. Confirm asks the presenter for an upload
 * token; upImageQiNiu uploads the file and then asks the presenter to change the head, and
 * alterHeadSuccess closes the screen. uploadPath holds the local file until the upload succeeds
 * and the remote URL after that.
 */
package com.belvivia.bba.mvp.view.preview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mvp.contract.preview.PreviewPhotoContract;
import com.belvivia.bba.mvp.presenter.previewphoto.PreviewPhotoPresenter;
import com.belvivia.bba.mvp.view.im.controller.TencentIMController;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideEngine;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.BottomCameraDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

/**
 * 单张图片预览
 */
public class PreviewPhotoActivity extends BaseActivity<PreviewPhotoPresenter> implements PreviewPhotoContract.View {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private String url;
    private BottomCameraDialog bottomCameraDialog;
    private File headFile;//拍照时图片文件
    private String uploadPath;//上传路径


    @Override
    protected PreviewPhotoPresenter createPresenter() {
        return new PreviewPhotoPresenter();
    }

    @Override
    protected void initView() {
        // Turns off the base layout's swipe-back gesture, so the screen closes only through back,
        // cancel, or a finished upload.
        swipeBackLayout.setEnableGesture(false);

        url = getIntent().getStringExtra("path");
        // An empty path leaves the image blank. Paths containing "bucket" go through
        // StringUtils.getImageUrl first; others load as given. Both branches skip the memory and
        // disk caches, so a picture replaced at the same address is fetched again.
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("bucket")) {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(StringUtils.getImageUrl(url)).into(img);
            } else {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(url).into(img);
            }
        }

        bottomCameraDialog = new BottomCameraDialog(this);
        // Camera choice: the dialog closes first, then the permission request and capture run.
        bottomCameraDialog.setiOnClikPhotoListener(() -> {
            bottomCameraDialog.dismiss();
            openCameraWindow();
        });
        //从相册选择
        bottomCameraDialog.setiOnClickAlbumListener(() -> {
            // Album choice also clears the window's dim flag before opening the picker.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            bottomCameraDialog.dismiss();
            autoObtainStoragePermission();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @OnClick({R.id.img_back, R.id.tv_cancel, R.id.tv_update, R.id.tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // tv_sure becomes visible only after onActivityResult has set uploadPath. The
                // loading view stays up until an upload failure or alterHeadSuccess hides it.
                viewProxy.showLoading("");
                mPresenter.requestQiNiuToken(uploadPath, 0);
                break;
            case R.id.tv_update:
                // The same button opens the bottom dialog, anchored to the bottom of rl_parent, or
                // closes it if it is already showing.
                if (bottomCameraDialog != null && bottomCameraDialog.isShowing()) {
                    bottomCameraDialog.dismiss();
                } else {
                    bottomCameraDialog.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns no RESULT_OK, so the preview and the buttons stay
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 160://获取相册返回
                    // Only the first Uri is read; the picker allows one item. A path ending in
                    // .mp4 gets a toast, and the buttons do not change.
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        uploadPath = FileUtils.getRealPathFromURI(this, uris.get(0));
                        if (uploadPath.endsWith(".mp4")) {
                            ToastUtils.showMessage("不可选择视频！");
                        } else {
                            Glide.with(this).load(uploadPath).into(img);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_sure.setVisibility(View.VISIBLE);
                            tv_update.setVisibility(View.GONE);
                        }

                    }
                    break;
                case 161: //拍照回传
                    // headFile was set in openCameraWindow before the camera started; if the
                    // activity was recreated in the meantime it is rebuilt from the same fixed path.
                    if (headFile == null) {
                        headFile = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo/user_header.jpg");
                        uploadPath = headFile.getPath();
                    }
                    Log.e("SSSS", "回传头像：" + headFile.getPath());
                    // The camera writes to headFile through EXTRA_OUTPUT, so the image is read
                    // from that file and not from the returned intent.
                    Glide.with(this).load(headFile.getPath()).into(img);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_sure.setVisibility(View.VISIBLE);
                    tv_update.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //启动相机（拍照）
    public void openCameraWindow() {
        // Needs both the storage group and the camera; the capture starts only when every
        // requested permission is granted.
        XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Permission.CAMERA).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            File fileDir = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                            // A fixed file name, so each capture replaces the last one; deleting
                            // it first clears the old capture.
                            headFile = new File(fileDir.getPath() + "/user_header.jpg");
                            if (headFile.exists()) {
                                headFile.delete();
                            }
                            uploadPath = headFile.getPath();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT <= 23) {
                                uri = Uri.fromFile(headFile);//用于拍照
                            } else {
                                uri = FileProvider.getUriForFile(PreviewPhotoActivity.this, "com.belvivia.bba.fileprovider", headFile);
                            }

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent, 161);
                        } else {
                            ToastUtils.showMessage("请先开启权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial opens the app's permission settings page, and no capture
                        // starts.
                        XXPermissions.startPermissionActivity(PreviewPhotoActivity.this);
                    }
                });
    }

    /**
     * 打开相册，并获取存储的权限
     * 若有该权限，则打开相册
     */
    private void autoObtainStoragePermission() {
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Date date = new Date();
                        // By the device's local clock, hours 13 to 23 get the Dracula theme and 0
                        // to 12 the Zhihu theme. The two pickers are otherwise the same: JPEG or
                        // PNG only, one item, results under code 160.
                        if (date.getHours() > 12) {
                            Matisse.from(PreviewPhotoActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .captureStrategy(new CaptureStrategy(true, "com.belvivia.bba.fileprovider"))
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new GlideEngine())
                                    .forResult(160);
                        } else {
                            Matisse.from(PreviewPhotoActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .captureStrategy(new CaptureStrategy(true, "com.belvivia.bba.fileprovider"))
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new GlideEngine())
                                    .forResult(160);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        XXPermissions.startPermissionActivity(PreviewPhotoActivity.this);
                    }
                });
    }

    @Override
    public void upImageQiNiu(String path, ImageToken bean, String type, int index) {

        // Custom metadata sent with the upload; the x: keys are custom upload variables, and type
        // is recorded as the original name.
        HashMap<String, String> map = new HashMap<>();
        map.put("x:boolPublic", String.valueOf(true));
        map.put("x:description", "修改头像");
        map.put("x:originName", "" + type);
        map.put("x:action", "CAR_INFO");
        String httpType = "";
        //mimeType–文件mimeType
        if (type.contains("mp4")) {
            httpType = "" + MediaType.parse("mp4");
        } else {
            httpType = "" + MediaType.parse("image/jpeg");
        }
        // The cancellation signal always answers false, so an upload is never cancelled from here.
        UploadOptions options = new UploadOptions(map, httpType
                , false, null, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        File file = new File(path);
        // The callback parses the JSON response into QiniuBean. If data is non-null, the token
        // bean's URL is saved as headUrl and becomes uploadPath, and the presenter is asked to
        // change the head using the returned id. On failure, loading is hidden and a toast is
        // shown.
        NetWorkHttp.getImageClient().put(file, bean.getKey(), bean.getToken(), (key, info, response) -> {
            //res包含hash、key等信息，具体字段取决于上传策略的设置
            if (info.isOK()) {
                QiniuBean qiniuBean = new Gson().fromJson(response.toString(), QiniuBean.class);
                QiniuBean.DataBean data = qiniuBean.getData();
                if (data != null) {
                    SharedPreferencesHelper.getInstance().saveData("headUrl", bean.getUrl());
                    uploadPath = bean.getUrl();
                    mPresenter.alterUserHead(data.getId());
                }

            } else {
                Log.i("qiniu", "Upload Fail");
                viewProxy.hideLoading();
                ToastUtils.showMessage("上传失败");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
        }, options);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
    }

    @Override
    public void alterHeadSuccess() {
        // Reads the saved display name and sends it, with the new picture address, to the IM
        // profile. It then posts uploadPath, now the remote URL, as a String event before closing.
        viewProxy.hideLoading();
        String name = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        TencentIMController.getInstance().updateProfile(StringUtils.getImageUrl(uploadPath), name);
        EventBus.getDefault().post(uploadPath);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The bottom dialog is closed so it does not stay attached to the window of a destroyed
        // activity.
        if (bottomCameraDialog != null)
            bottomCameraDialog.dismiss();
        super.onDestroy();
    }
}
