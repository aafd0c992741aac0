/*
 * Lets the user repost an existing circle post with their own text, emoji, an optional location
 * and up to nine attached pictures or videos. The original post's author, introduction and ids
 * come from the launching Intent and are shown above the input. Tapping release shows a loading
 * dialog and asks the presenter to validate. validatePostSuccess then saves at once or requests
 * one upload token per attached image. The presenter calls upImageQiNiu for each image, and every
 * returned id goes into rList; once rList is as long as imageList, saveRepeatPost runs and reads
 * the text, location and ids back through this view's getters. isShow records which bottom panel
 * was opened, so the keyboard callback can restore it.
 */
package com.belvivia.bba.mvp.view.forward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.BuildConfig;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mvp.contract.carfirend.ForwardContract;
import com.belvivia.bba.mvp.presenter.carfriend.ForwardPresenter;
import com.belvivia.bba.mvp.view.emojicon.EmojiconsFragment;
import com.belvivia.bba.mvp.view.location.LocationActivity;
import com.belvivia.bba.mvp.view.preview.PreviewActivity;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.mvp.view.send.adapter.CameraNewAdapter;
import com.belvivia.bba.mvp.view.send.adapter.PhotoAdapter;
import com.belvivia.bba.utils.CommonUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.InputManagerUtil;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.PictureAndVideoBean;
import com.belvivia.bba.utils.PictureVideoUtils;
import com.belvivia.bba.utils.ScreenAdapterUtil;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Serves as the presenter's view, receives the picker grid's selection changes through
 * PhotoAdapter.IOnClickImage, and receives keyboard show and hide events from InputManagerUtil.
 */
public class ForwardActivity extends BaseActivity<ForwardPresenter> implements ForwardContract.View, PhotoAdapter.IOnClickImage, InputManagerUtil.IOnGetHide {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.il_location)
    LinearLayout il_location;
    @BindView(R.id.sl_content)
    ScrollView sl_content;
    /**
     * Images attached to the post, in the order they were confirmed. The list is shared with
     * cameraNewAdapter, is cut back to 9 in tv_affirm, and its size decides when all uploads have
     * returned.
     */
    List<Photobean> imageList;
    private CameraNewAdapter cameraNewAdapter;
    private GlideUtils glideUtils;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_content)
    TextView tv_user_content;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    private PhotoAdapter photoAdapter;
    private static final int LOCATION_REQUEST_CODE = 201;
    private static final int PICTURE_REQUEST_CODE = 202;
    private Timer timer;
    private MyTimerTask mTask;
    private boolean isScreen; // 是否刘海屏手机
    /**
     * The device's pictures and videos with storgeList appended, reloaded each time the photo
     * panel is opened with storage permission. It is also handed to PreviewActivity.gallery.
     */
    private List<PictureAndVideoBean> allLocalPhotos;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    private InputManagerUtil inputManagerUtil;
    private String publicUserIntroduction;
    private String publishUserName;
    /**
     * Both ids come from the Intent and are 0 when the extra is absent; they are returned
     * unchanged by getRepeatCirclePostId and getCircleId.
     */
    private int circlePostBaseId;
    private int circleGroupId;
    /**
     * Ids returned by successful uploads. It is emptied at the start of each validatePostSuccess
     * and handed to the presenter by getImageList.
     */
    private List<Integer> rList;
    @BindView(R.id.btn_release)
    Button btn_release;
    @BindView(R.id.rl_forward)
    RelativeLayout rl_forward;
    private List<PictureAndVideoBean> storgeList;
    /**
     * Holds the "location" extra returned by LocationActivity. It is an empty array before any
     * pick and after iv_delete clears it.
     */
    private String[] locations = new String[]{};

    /**
     * Handler:长按删除时更新输入框内容
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The Handler is built on the main thread during field initialisation, so this runs there.
        // MyTimerTask runs on the Timer's thread and reaches the EditText only through these
        // messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            et_input.setText((msg.obj).toString());
            // Places the cursor at the end, so repeated deletions keep trimming the tail.
            et_input.setSelection(((msg.obj).toString()).length());
        }
    };

    /**
     * Reads the Intent extras, sets up both grids, the keyboard watcher and the avatar, and wires
     * the touch and click listeners. This runs before any button can be tapped.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_title.setText(R.string.title_forward);
        // Loaded once here, then appended to the device gallery every time the photo panel opens.
        storgeList = PictureVideoUtils.getStorgeData(this);
        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        // Attached images use a 3-column grid; the picker panel below uses 4 columns.
        rlv_view.setLayoutManager(new GridLayoutManager(this,3));
        publicUserIntroduction = getIntent().getStringExtra("publicUserIntroduction");
        publishUserName = getIntent().getStringExtra("publishUserName");
        circlePostBaseId = getIntent().getIntExtra("circlePostBaseId",0);
        circleGroupId = getIntent().getIntExtra("circleGroupId",0);
        glideUtils = new GlideUtils();
        // rl_bottom is the bar that InputManagerUtil moves with the keyboard. The notch flag is
        // passed along, and visibility changes come back through iOnShowHide.
        inputManagerUtil = new InputManagerUtil(ForwardActivity.this,rl_bottom,isScreen);
        inputManagerUtil.showInputManager(et_input,mRootView,this);
        inputManagerUtil.setiOnGetHide(this);
        rlv_photo.setLayoutManager(new GridLayoutManager(this,4));
        // A null or empty name falls back to the default user string, so the label always starts
        // with "@".
        tv_user_name.setText("@" + (publishUserName != null && !"".equals(publishUserName)?publishUserName:getString(R.string.text_user)));
        tv_user_content.setText(StringUtils.decode(publicUserIntroduction));
        // An avatar shows only when the "postImg" preference holds a non-empty value;
        // car_owner_header is the placeholder. onDestroy empties the preference again.
        if (null != ((String)SharedPreferencesHelper.getInstance().getData("postImg", ""))&& !"".equals(((String)SharedPreferencesHelper.getInstance().getData("postImg", "")))){
            iv_icon.setVisibility(View.VISIBLE);
            glideUtils.getInstance().LoadContextBitmap(ForwardActivity.this, StringUtils.getImageUrl((String)SharedPreferencesHelper.getInstance().getData("postImg", "")),iv_icon,R.mipmap.car_owner_header);
        }else {
            iv_icon.setVisibility(View.GONE);
        }
        imageList = new ArrayList<>();
        cameraNewAdapter = new CameraNewAdapter(ForwardActivity.this, imageList);
        rlv_view.setAdapter(cameraNewAdapter);
        // Tapping an attached image opens PreviewShowActivity at that index with the whole
        // attached list and type 5.
        cameraNewAdapter.setiOnClickDelete((position, imgList) -> {
            Intent intent = new Intent(ForwardActivity.this, PreviewShowActivity.class);
            intent.putExtra("index",position);
            intent.putExtra("imgList",(Serializable)imgList);
            intent.putExtra("type",5);
            startActivity(intent);
        });
        sl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                emojicons.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                hintKeyBoard();
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                return false;
            }
        });
        rList = new ArrayList<>();
        // Setting isShow to 0 keeps iOnShowHide from reopening the photo panel. Resize mode is
        // restored after a 500 ms delay to undo the SOFT_INPUT_ADJUST_NOTHING set by the emoji
        // button.
        et_input.setOnClickListener(v -> {
            isShow = 0;
            emojicons.setVisibility(View.GONE);
            new Handler().postDelayed(() -> ForwardActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE),500);
        });
        // Touching the content hides the keyboard if it is up. Returning false lets the ScrollView
        // still handle the touch and scroll.
        sl_content.setOnTouchListener((v, event) -> {
            if (CommonUtils.isSoftShowing(ForwardActivity.this)){
                CommonUtils.hideSoftInput(sl_content);
            }
            return false;
        });
    }

    @Override
    protected ForwardPresenter createPresenter() {
        return new ForwardPresenter();
    }

    @OnClick({R.id.iv_back, R.id.iv_expre, R.id.iv_photo, R.id.tv_location, R.id.iv_camera,R.id.iv_delete,R.id.btn_release,R.id.tv_affirm})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:    // 返回
                finish();
                break;
            case R.id.iv_expre:   // 表情
                // With ADJUST_NOTHING, hiding the keyboard does not resize the window while the
                // emoji panel takes its place below the input.
                isShow = 2;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                iv_expre.setImageResource(R.mipmap.new_expre_icon_yes);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                emojicons.setVisibility(View.VISIBLE);
                rlv_photo.setVisibility(View.GONE);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                // A fresh fragment and listener replace the previous ones on every tap.
                setEmojiconFragment(false);
                hintKeyBoard();
                break;
            case R.id.iv_photo:   // 图片
                // isShow is set before the keyboard hides, so when iOnShowHide(false) arrives the
                // picker panel is shown again.
                isShow = 1;
                hintKeyBoard();
                rlv_photo.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                emojicons.setVisibility(View.GONE);
                // If every storage permission is granted, the gallery is built. A partial grant
                // only shows a toast, and a denial opens the app's permission settings page.
                XXPermissions.with(ForwardActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all){
                                    allLocalPhotos = PictureVideoUtils.getPictureAndVideo(ForwardActivity.this);
                                    allLocalPhotos.addAll(storgeList);
                                    List<Photobean> imgList = new ArrayList<>();
                                    imgList.clear();
                                    for (PictureAndVideoBean localPhoto : allLocalPhotos) {
                                        // Each local item becomes a Photobean with 0, its path and
                                        // its duration.
                                        imgList.add(new Photobean(0,localPhoto.getPath(),localPhoto.getDuration()));
                                    }
                                    // A new adapter with empty selection lists is built on each
                                    // opening, so the picker's selection starts empty every time.
                                    photoAdapter = new PhotoAdapter(ForwardActivity.this, 9, new ArrayList<>(), new ArrayList<>(), imgList);
                                    rlv_photo.setAdapter(photoAdapter);
                                    photoAdapter.setiOnClickImage(ForwardActivity.this);
                                    iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
                                    iv_expre.setImageResource(R.mipmap.new_expre_icon);
                                    iv_camera.setImageResource(R.mipmap.new_camera_icon);
                                    rlv_photo.setVisibility(View.VISIBLE);
                                }else {
                                    ToastUtils.showMessage(R.string.text_open_permission);
                                }

                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                XXPermissions.startPermissionActivity(ForwardActivity.this);
                            }
                        });
                break;
            case R.id.tv_location:
                // The chosen address comes back in onActivityResult under LOCATION_REQUEST_CODE.
                startActivityForResult(new Intent(ForwardActivity.this, LocationActivity.class),LOCATION_REQUEST_CODE);
                break;
            case R.id.iv_camera:
                // openCameraWindow only requests permissions and creates the photo folder. The
                // icons here are reset to their idle state.
                openCameraWindow();
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                emojicons.setVisibility(View.GONE);
                break;
            case R.id.iv_delete:
                // Clearing resets the label to the default text and drops the stored coordinates.
                tv_location.setText(R.string.location);
                locations = new String[]{};
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.tv_affirm:
                // Confirms the picker selection. The panel and its buttons close and the picks are
                // appended to imageList. For example, 7 attached plus 4 picked gives 11; the loop
                // drops the last 2, keeping the 7 old images and the first 2 new ones.
                List<Photobean> selectImage = photoAdapter.getmSelectedImage();
                if (rlv_photo.getVisibility() == View.VISIBLE){
                    rlv_photo.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                }
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                imageList.addAll(selectImage);
                // 最多保留9张
                while (imageList.size() > 9) {
                    imageList.remove(imageList.size() - 1);
                }
                if (cameraNewAdapter != null) {
                    cameraNewAdapter.setChangeImage(imageList);
                }
                break;
            case R.id.btn_release:
                if (mPresenter != null){
                    // The loading dialog is hidden on success, in saveRepeatPostSuccess, or when an
                    // image fails to upload.
                    viewProxy.showLoading(getString(R.string.loading_send_repeat));
                    // The presenter answers with validatePostSuccess, which starts the uploads.
                    mPresenter.validateCirclePost();
                }
                break;
        }
    }

    /**
     * 0 means no panel (set by tapping the input), 1 means the photo panel and 2 means the emoji
     * panel. The value is set by the buttons and read in iOnShowHide.
     */
    private int isShow = 0;

    /**
     * 表情的fragment
     * @param showBiger
     */
    private void setEmojiconFragment(boolean showBiger) {
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(showBiger);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, emojiconsFragment)
                .commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String code) {
                // The "del" code deletes one character; any other code is appended at the end of
                // the text.
                if ("del".equals(code)){
                    EmojiconsFragment.backspace(et_input);
                }else {
                    et_input.append(code);
                }
            }

            @Override
            public void itemLongClick(String code) {
                // A long press on delete starts a Timer that removes one character immediately and
                // then every 500 ms. It starts only when there is text. Each long press makes a
                // new Timer and overwrites the field.
                if ("del".equals(code) && !"".equals(et_input.getText().toString())){
                    timer = new Timer();
                    mTask = new MyTimerTask();
                    timer.schedule(mTask, 0,500);
                }
            }

            @Override
            public void itemTouchUp() {
                // Lifting the finger stops the repeating delete.
                if (timer != null){
                    timer.cancel();
                }
            }
        });
    }

    /**
     *  申请相机权限并创建照片目录
     */
    public void openCameraWindow() {
        // Asks for camera, storage and audio together. With all of them granted, a mechanic_photo
        // folder is created under external storage if it is absent. A partial grant shows a toast,
        // and a denial opens the permission settings page.
        XXPermissions.with(ForwardActivity.this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            File file = new File(Environment.getExternalStorageDirectory() +"/mechanic_photo");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                        } else {
                            ToastUtils.showMessage(R.string.text_open_permission);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        XXPermissions.startPermissionActivity(ForwardActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the location and selection as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // Shows the picked address and keeps its coordinates for getAddressLocation. The
                // delete icon appears so the pick can be cleared.
                String address = data.getStringExtra("address");
                locations = data.getStringArrayExtra("location");
                tv_location.setText(address);
                iv_delete.setVisibility(View.VISIBLE);
                break;
            case 304:
                if (data != null) {
                    String imgPath = data.getStringExtra("path");
                    if (imgPath != null && !"".equals(imgPath)) {
                    }
                }
                break;
            case PICTURE_REQUEST_CODE:
                // PreviewActivity returns the possibly edited selection under "select". It
                // replaces the picker's selection and the grid is redrawn.
                List<Photobean> selecImage = (List<Photobean>)data.getSerializableExtra("select");
                photoAdapter.setmSelectedImage(selecImage);
                photoAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    public void saveRepeatPostSuccess() {
        // This ends the send started by btn_release. It closes the loading dialog, shows the
        // success message and leaves the screen.
        viewProxy.hideLoading();
        showSuccess(getString(R.string.send_success));
        finish();
    }

    @Override
    public String getOneSelfContent() {
        // The typed text is passed through StringUtils.encode before the presenter sends it.
        return StringUtils.encode(""+et_input.getText().toString());
    }

    @Override
    public int getRepeatCirclePostId() {
        return circlePostBaseId;
    }

    @Override
    public String getLocationAddress() {
        // After iv_delete this is the default location string, not an empty string.
        return ""+tv_location.getText().toString();
    }

    @Override
    public String[] getAddressLocation() {
        // getStringArrayExtra gives null when LocationActivity returned no "location" extra. In
        // that case null is returned here.
        return locations;
    }

    @Override
    public int getCircleId() {
        return circleGroupId;
    }

    @Override
    public void upImageQiNiu(String compresspath, ImageToken token, String imgName) {
        // A new OkHttpClient is built for every upload. It logs request lines through LogUtils and
        // retries on connection failure.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true).build();
        RequestBody requestFile;
        // A name containing "mp4" is sent as-is with type "mp4". Other paths are split on ':' and
        // the last part is used as the file. For example, "x:/sdcard/a.jpg" becomes
        // "/sdcard/a.jpg", and a path without ':' stays whole.
        if (imgName.contains("mp4")){
            requestFile = RequestBody.create(MediaType.parse("mp4"),new File(compresspath));
        }else {
            String[] split = compresspath.split(":");
            if (split.length > 0 && split != null){
                requestFile = RequestBody.create(MediaType.parse("image/jpeg"),new File(split[split.length-1]));
            }else {
                requestFile = RequestBody.create(MediaType.parse("image/jpeg"),new File(compresspath));
            }
        }
        // A multipart form carrying the file, the token's token and key, and fixed x: fields,
        // posted to BuildConfig.UPLOAD_URL.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", imgName, requestFile)
                .addFormDataPart("token", "" + token.getToken())
                .addFormDataPart("key", "" + token.getKey())
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "帖子图片")
                .addFormDataPart("x:originName", "" + imgName)
                .addFormDataPart("x:action", "CAR_INFO")
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(BuildConfig.UPLOAD_URL).build();
        // enqueue runs asynchronously. OkHttp calls back on a background thread, so all view and
        // list work is moved to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS","错误信息:" + e.toString());
                runOnUiThread(ForwardActivity.this::uploadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, before switching to the UI thread.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body containing "html" is not parsed as JSON, and no id is added for
                        // it, nor for a body that holds no answer: the upload has failed.
                        if (!string.contains("html")){
                            QiniuBean.DataBean data = QiniuBean.dataOf(string);
                            if (data != null) {
                                rList.add(data.getId());
                                // The last id to arrive triggers the save. With 3 images, the
                                // third successful response makes rList size 3 and calls
                                // saveRepeatPost. Responses can finish in any order, so the ids
                                // follow completion order, not imageList order.
                                if (rList.size() == imageList.size()) {
                                    mPresenter.saveRepeatPost();
                                }
                            } else {
                                uploadFailed();
                            }
                        } else {
                            uploadFailed();
                        }
                    }
                });
            }
        });
    }

    /** An image that did not upload ends the send: the loading closes and the failure shows. */
    private void uploadFailed() {
        viewProxy.hideLoading();
        showFaild(getString(R.string.img_upload_fail));
    }

    @Override
    public void validatePostSuccess() {
        // Emptied first, so a second tap on release does not count ids from an earlier attempt.
        rList.clear();
        if (imageList.size() > 0){
            for (Photobean image : imageList) {
                // One token request per attached path; the presenter then calls upImageQiNiu for
                // each.
                mPresenter.requestQiNiuToken(image.getPath());
            }
        }else {
            // With nothing attached there is nothing to upload, so the post is saved at once with
            // an empty rList.
            mPresenter.saveRepeatPost();
        }
    }

    @Override
    public List<Integer> getImageList() {
        // The upload ids collected in rList, read by the presenter when it saves.
        return rList;
    }

    /**
     * 内部类
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. When the text is empty the Timer stops itself. Otherwise
            // it posts the text minus its last character; for example, "abc" posts "ab". The
            // handler writes that text on the main thread.
            if ("".equals(et_input.getText().toString())){
                timer.cancel();
            }else {
                String substring = et_input.getText().toString().substring(0, et_input.getText().length() - 1);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = substring;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 图片点击的接口调用
     * @param selectList
     */
    @Override
    public void iOnClickGetImage(List<Photobean> selectList) {
        // Both the preview and confirm buttons are enabled and coloured when at least one item is
        // picked, and disabled and greyed when none is.
        if (selectList.size()>0){
            tv_look.setEnabled(true);
            tv_look.setTextColor(Color.parseColor("#0077FF"));
            tv_affirm.setEnabled(true);
            tv_affirm.setTextColor(Color.parseColor("#0077FF"));
        }else {
            tv_look.setEnabled(false);
            tv_affirm.setEnabled(false);
            tv_look.setTextColor(Color.parseColor("#C2CAD2"));
            tv_affirm.setTextColor(Color.parseColor("#C2CAD2"));
        }
        // The preview listener is set again on every selection change, so it always sends the
        // latest selection and hands over the full list of local items.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForwardActivity.this, PreviewActivity.class);
                intent.putExtra("select",(Serializable)selectList);
                PreviewActivity.gallery = allLocalPhotos;
                startActivityForResult(intent,PICTURE_REQUEST_CODE);
            }
        });
    }

    /**
     * 对键盘进行监听的接口
     * @param isKey
     */
    @Override
    public void iOnShowHide(boolean isKey) {
        // When the keyboard appears, the picker panel and its buttons close and the camera and
        // photo icons go idle. If no panel is recorded, the emoji icon is reset too.
        if (isKey) {
            Log.e("isKey","" + isKey + "--" + isShow);
            rlv_photo.setVisibility(View.GONE);
            tv_look.setVisibility(View.GONE);
            tv_affirm.setVisibility(View.GONE);
            iv_camera.setImageResource(R.mipmap.new_camera_icon);
            if (rlv_photo.getVisibility() == View.GONE) {
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
            }
            if (isShow == 0) {
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
            }
        }else {
            // When the keyboard hides after iv_photo, the picker panel reopens. isShow then
            // returns to 0, so it reopens only once.
            if (isShow == 1) {
                rlv_photo.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
                isShow = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties "postImg", so the next time this screen opens iv_icon stays hidden unless the
        // value is set again.
        SharedPreferencesHelper.getInstance().saveData("postImg","");
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views are bound to the @BindView fields above.
        return R.layout.activity_forward;
    }
}
