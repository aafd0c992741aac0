/*
 * Composes a post for a circle from text with emoji, up to nine pictures or videos taken from the
 * device gallery or the camera, and an optional location. The bottom bar switches between the soft
 * keyboard, the emoji panel (tracked by isClick) and a gallery grid (rlv_photo with tv_look and
 * tv_affirm). Chosen media collect in imageList and show in rlv_view through cameraNewAdapter. A
 * send runs as a chain: the release click asks the presenter to validate, validatePostSuccess
 * starts uploading imageList in order, and each upload response adds its id to rList and asks for
 * the next token until every item has an id and sendMessage is called. The contract getters hand
 * the presenter the encoded text, location, circle id and those ids. Shared element transitions to
 * the preview screen depend on bundle being set before launch and cleared after one mapping.
 */
package com.belvivia.bba.mvp.view.send;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.BuildConfig;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.PhoneInfoBean;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mvp.contract.carfirend.SendContract;
import com.belvivia.bba.mvp.presenter.carfriend.SendPresenter;
import com.belvivia.bba.mvp.view.emojicon.EmojiconsFragment;
import com.belvivia.bba.mvp.view.location.LocationActivity;
import com.belvivia.bba.mvp.view.phonecontact.PhoneContactActivity;
import com.belvivia.bba.mvp.view.preview.PreviewActivity;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.mvp.view.send.adapter.CameraNewAdapter;
import com.belvivia.bba.mvp.view.send.adapter.PhotoAdapter;
import com.belvivia.bba.mvp.view.send.interfaceLisetner.SoftKeyBoardListener;
import com.belvivia.bba.utils.BaseDialogUtil;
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
import java.util.Map;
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
 * 发布默认页面
 */
public class SendActivity extends BaseActivity<SendPresenter>implements PhotoAdapter.IOnClickImage ,SendContract.View, InputManagerUtil.IOnGetHide,EmojiconsFragment.iOnItemClickListener , SoftKeyBoardListener.OnSoftKeyBoardChangeListener{

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.mRootView)
    RelativeLayout mRootView;

    @BindView(R.id.iv_camera)
    ImageView iv_camera;

    @BindView(R.id.iv_expre)
    ImageView iv_expre;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.img_remind)
    ImageView img_remind;

    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;

    @BindView(R.id.tv_look)
    TextView tv_look;

    @BindView(R.id.btn_release)
    Button btn_release;

    @BindView(R.id.tv_affirm)
    TextView tv_affirm;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.sl_content)
    ScrollView sl_content;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.emojicons)
    FrameLayout emojicons;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * Created in initView with the bottom bar and the notch flag; it reports back through
     * iOnShowHide, which is left empty here.
     */
    private InputManagerUtil inputManagerUtil;

    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;

    /**
     * Media chosen for the post, in upload order; cameraNewAdapter shows it. Confirming a gallery
     * pick trims it to nine, and a camera shot is added only while it holds fewer than nine.
     */
    List<Photobean> imageList;

    /**
     * Upload ids from the server, one per finished upload and in imageList order. It is cleared at
     * the start of each send, and the send finishes once its size equals imageList's.
     */
    private List<Integer> rList;

    private GlideUtils glideUtils;

    /**
     * Holds the "index" and "imgList" of the tapped item for the exit shared-element callback. It
     * is set before the preview opens, rebuilt in onActivityReenter, and set back to null after
     * one mapping.
     */
    private Bundle bundle;

    /**
     * Path of the file the camera is told to write, read when request 161 returns.
     */
    private String uploadPath;

    private EmojiconsFragment emojiconsFragment;

    private int isShow = 0;

    /**
     * True while the emoji panel is showing in place of the keyboard; each press of iv_expre flips
     * it.
     */
    private boolean isClick;

    /**
     * Notch detection result, read only to configure InputManagerUtil.
     */
    private boolean isScreen;

    private File headFile;

    /**
     * Serializable extra "userList" from the launching intent; null when the caller passed none.
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> listBeans;

    /**
     * Loaded once in initView and appended to the device media each time the gallery grid opens.
     */
    private List<PictureAndVideoBean> storgeList;

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Device pictures and videos; it is also given to PreviewActivity as its gallery before a
     * preview opens.
     */
    private List<PictureAndVideoBean> allLocalPhotos;

    /**
     * Request code for LocationActivity; 161 is used for the camera and PICTURE_REQUEST_CODE for
     * the selection preview.
     */
    private static final int LOCATION_REQUEST_CODE = 201;

    private static final int PICTURE_REQUEST_CODE = 202;

    private CameraNewAdapter cameraNewAdapter;

    private PhotoAdapter photoAdapter;

    /**
     * Circle the post belongs to, from the "id" extra; 0 when absent.
     */
    private int circleId;

    /**
     * Drives repeated deletion while the emoji delete key is held. A cancelled Timer cannot be
     * scheduled again, so each long press creates a new one.
     */
    private Timer timer;

    private MyTimerTask mTask;

    /**
     * Location values from LocationActivity's "location" extra; the delete button resets it to an
     * empty array.
     */
    private String[] locations = new String[]{};

    /**
     * Built in initView from the device media once storage access is granted; the gallery-grid
     * branch builds its own local list instead.
     */
    private List<Photobean> pList;
    private BaseDialogUtil baseDialogUtil;

    /**
     * Created on the main thread during construction, so messages run there. MyTimerTask runs on
     * the Timer's thread and hands the shortened text here, because the EditText must be changed
     * on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cursor goes to the end so each tick removes the last character again.
            et_content.setText(msg.obj.toString());
            et_content.setSelection(msg.obj.toString().length());
        }
    };

    /**
     * Each run, every 100 ms, posts the text minus its last char. Example: "abc" gives "ab", then
     * "a", then "", and the next run finds the field empty and cancels the timer.
     */
    private class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            Log.e("进入子线程","");
            // Stopping at empty text ends a long press that outlasts the content, and it also
            // keeps substring from getting an end index of -1.
            if("".equals(et_content.getText().toString())){
                Log.e("为空停止定时器","");
                timer.cancel();
            }else{
                String markStr = et_content.getText().toString().substring(0,et_content.getText().length() -1);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = markStr;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * One handler for every header and bottom-bar click; ButterKnife routes the listed ids here.
     */
    @OnClick({R.id.btn_release,R.id.iv_photo,R.id.iv_expre,R.id.iv_delete,R.id.iv_back,R.id.iv_camera,R.id.tv_location,R.id.img_remind,R.id.tv_affirm})
    protected void onViewClick(View view){
       switch (view.getId()){
           case R.id.btn_release:
               String context = et_content.getText().toString();
               Log.e("context",context+" --");
               // A post needs text or at least one chosen item; with neither, nothing is sent.
               if(TextUtils.isEmpty(context)&&imageList.size()==0){
                   showFaild("2131820943");
               }else{
                   // The loading shown here is closed by uploadFailed or by onDestroy.
                   if(mPresenter!=null){
                       viewProxy.showLoading("2131821044");
                       mPresenter.validateCirclePost();
                   }

               }
               break;

           case R.id.img_remind:

               List<PhoneInfoBean> infoBeans = new ArrayList<>();

               for(int i = 0;i<listBeans.size();i++){

                   PhoneInfoBean infoBean = new PhoneInfoBean();

                   infoBean.setName(listBeans.get(i).getPublishUserName());

               }

               // Opens the contact screen with type "phone"; no result is expected back.
               startActivity(new Intent(this,PhoneContactActivity.class).putExtra("type", "phone"));

               break;

           // The confirm dialog is built once and reused. The window is dimmed to 0.7 alpha while
           // it shows, and both buttons restore 1.
           case R.id.iv_back:
               //退出弹框
               if(baseDialogUtil==null){
                baseDialogUtil = BaseDialogUtil.showDialog(this,R.layout.send_dialog_notice);
               }
               WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
               attributes1.alpha = 0.7f;
               getWindow().setAttributes(attributes1);
               baseDialogUtil.show();
               View btn_cancel = baseDialogUtil.getView(R.id.btn_cancel);
               View btn_sure = baseDialogUtil.getView(R.id.btn_sure);

               SendActivity thisActivity = this;

               // Listeners are set again on every back press, each replacing the previous one on
               // the same reused views.
               btn_cancel.setOnClickListener(v -> {

                   WindowManager.LayoutParams attributes = thisActivity.getWindow().getAttributes();
                   attributes.alpha = 1f;
                   thisActivity.getWindow().setAttributes(attributes);
                   if(null != baseDialogUtil){
                       baseDialogUtil.dismiss();
                   }
               });

               btn_sure.setOnClickListener(v -> {
                   WindowManager.LayoutParams attributes = thisActivity.getWindow().getAttributes();
                   attributes.alpha = 1f;
                   thisActivity.getWindow().setAttributes(attributes);
                   if(null != baseDialogUtil){
                       baseDialogUtil.dismiss();
                   }
                   thisActivity.finish();
               });
               break;

           // Starts capture, then closes the gallery and emoji panels and the keyboard so the
           // screen returns to the plain editor behind the camera.
           case R.id.iv_camera:


               openCameraWindow();

               iv_photo.setImageResource(R.mipmap.new_photo_icon);
               rlv_photo.setVisibility(View.GONE);
               emojicons.setVisibility(View.GONE);
               tv_look.setVisibility(View.GONE);
               tv_affirm.setVisibility(View.GONE);

               if (CommonUtils.isSoftShowing(this)){
                   CommonUtils.hideSoftInput(et_content);
               }

               break;

           // Appends the grid's selection to imageList, then removes from the end down to nine.
           // Example: 7 present + 5 picked = 12, so indices 11, 10 and 9 go and the last picks are
           // dropped.
           case R.id.tv_affirm:
               //图片结果
               List<Photobean> mSelectedImage = photoAdapter.getmSelectedImage();

               if (rlv_photo.getVisibility() == View.VISIBLE){
                   rlv_photo.setVisibility(View.GONE);
                   tv_affirm.setVisibility(View.GONE);
                   tv_look.setVisibility(View.GONE);
               }

               iv_photo.setImageResource(R.mipmap.new_photo_icon);
               iv_camera.setImageResource(R.mipmap.new_camera_icon);

               imageList.addAll(mSelectedImage);

               // 最多保留9张
               for (int i = imageList.size() - 1 ; i > 8 ; i-- ){
                   imageList.remove(i);
               }

               if (cameraNewAdapter != null){
                   cameraNewAdapter.setChangeImage(imageList);
               }

               break;

           // The chosen address comes back through onActivityResult under LOCATION_REQUEST_CODE.
           case R.id.tv_location:
               startActivityForResult(new Intent(this,LocationActivity.class),LOCATION_REQUEST_CODE);
               break;

           case R.id.iv_delete:

               // Resets the label and empties locations, so getAddressLocation returns an empty
               // array.
               tv_location.setText("2131820601");
               locations = new String[]{};
               iv_delete.setVisibility(View.GONE);
               
               break;

           // Toggles between the emoji panel and the keyboard.
           case R.id.iv_expre:

               isShow = 2;

               iv_photo.setImageResource(R.mipmap.new_photo_icon);
               Log.e("icClick",isClick+"   ");

               if (!isClick){

                   isClick = true;

                   // ADJUST_NOTHING keeps the layout from resizing when the keyboard hides under
                   // the opening panel. A new emoji fragment replaces the old one on each opening.
                   getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                   iv_camera.setImageResource(R.mipmap.new_camera_icon);

                   setEmojiconFragment(false);

                   hintKeyBoard();

                   iv_expre.setImageResource(R.mipmap.iv_soft);

                   emojicons.setVisibility(View.VISIBLE);
                   rlv_photo.setVisibility(View.GONE);
                   tv_look.setVisibility(View.GONE);
                   tv_affirm.setVisibility(View.GONE);


               }else{
                   // Going back to the keyboard restores ADJUST_RESIZE; the keyboard is shown 200
                   // ms later rather than at once.
                   getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                   emojicons.setVisibility(View.GONE);
                   SendActivity activity = this;
                   new Handler().postDelayed(() -> {
                       CommonUtils.showSoftInput(activity.et_content);
                   },200);
                   rlv_photo.setVisibility(View.GONE);
                   tv_affirm.setVisibility(View.GONE);
                   tv_look.setVisibility(View.GONE);
                   rl_bottom.setVisibility(View.VISIBLE);
                   isClick = false;
               }

               break;

           // Shows the gallery grid and asks for storage access on every press.
           case R.id.iv_photo:
               isShow = 1;
               hintKeyBoard();
               rlv_photo.setVisibility(View.VISIBLE);
               tv_look.setVisibility(View.VISIBLE);
               tv_affirm.setVisibility(View.VISIBLE);
               emojicons.setVisibility(View.GONE);

               XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                   @Override
                   public void onGranted(List<String> permissions, boolean all) {
                       // Only a full grant rebuilds the grid: device media plus storgeList,
                       // wrapped as Photobean entries.
                       if (all){
                           allLocalPhotos = PictureVideoUtils.getPictureAndVideo(SendActivity.this);
                           allLocalPhotos.addAll(storgeList);
                           List<Photobean> pList = new ArrayList<>();
                           pList.clear();
                           for (PictureAndVideoBean bean : allLocalPhotos){
                               pList.add(new Photobean(0,bean.getPath(),bean.getDuration()));
                           }
                           // A new adapter is created on each opening with two empty lists, so the
                           // grid's selection starts over instead of keeping earlier picks.
                           photoAdapter = new PhotoAdapter(SendActivity.this, 9, new ArrayList<>(), new ArrayList<>(), pList);
                           rlv_photo.setAdapter(photoAdapter);
                           photoAdapter.setiOnClickImage(SendActivity.this);
                           //设置相册显示
                           iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
                           iv_camera.setImageResource(R.mipmap.new_camera_icon);
                       }else{
                           ToastUtils.showMessage("2131821179");
                       }
                   }

                   @Override
                   public void onDenied(List<String> permissions, boolean never) {
                       // XXPermissions opens the app's permission settings page when access is
                       // denied.
                       XXPermissions.startPermissionActivity(SendActivity.this);
                   }
               });

               break;
       }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        isScreen = ScreenAdapterUtil.hasNotchScreen(this);

        tv_title.setText("2131821281");

        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

        // Unchecked cast of the serializable extra.
        listBeans = (List<PostNewBean.CirclePostBaseListBean.ListBean>) getIntent().getSerializableExtra("userList");

        glideUtils = new GlideUtils();

        storgeList = PictureVideoUtils.getStorgeData(this);

        circleId = getIntent().getIntExtra("id",0);
        imageList = new ArrayList<>();
        rList = new ArrayList<>();

        // The chosen-media grid uses three columns; the gallery grid below uses four.
        rlv_view.setLayoutManager(new GridLayoutManager(this,3));

        inputManagerUtil = new InputManagerUtil(this,rl_bottom,isScreen);
        inputManagerUtil.showInputManager(et_content,mRootView,this);
        inputManagerUtil.setiOnGetHide(this);

        rlv_photo.setLayoutManager(new GridLayoutManager(this,4));

        et_content.addTextChangedListener(textWatchContext);

        //隐藏相册
        et_content.setOnFocusChangeListener((v, hasFocus) -> {

            // Gaining or losing focus both hide the gallery grid and its buttons.
            rlv_photo.setVisibility(View.GONE);
            tv_look.setVisibility(View.GONE);
            tv_affirm.setVisibility(View.GONE);

        });

        SendActivity thisActivity = this;

        //编辑点击弹出软键盘
        et_content.setOnClickListener(v -> {

            // Tapping the text closes both panels and resets their icons.
            emojicons.setVisibility(View.GONE);
            rlv_photo.setVisibility(View.GONE);
            iv_expre.setImageResource(R.mipmap.new_expre_icon);
            iv_photo.setImageResource(R.mipmap.new_photo_icon);
            tv_look.setVisibility(View.GONE);
            tv_affirm.setVisibility(View.GONE);
            // After 500 ms ADJUST_RESIZE returns, undoing the ADJUST_NOTHING the emoji branch may
            // have set.
            new Handler().postDelayed(() -> {
                thisActivity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            },500);
        });

        // On touch-down over the content, the keyboard and both panels close. Returning false
        // leaves the event to the ScrollView so scrolling still works.
        sl_content.setOnTouchListener((v, event) -> {
            if(event.getAction()==MotionEvent.ACTION_DOWN && !SendActivity.this.isFinishing()) {
                if (CommonUtils.isSoftShowing(SendActivity.this)){
                    CommonUtils.hideSoftInput(et_content);
                }
                if (rlv_photo.getVisibility() == View.VISIBLE){
                    rlv_photo.setVisibility(View.GONE);
                }
                if (emojicons.getVisibility() == View.VISIBLE){
                    emojicons.setVisibility(View.GONE);
                }
            }

            return false;
        });


        // This anonymous listener, not the activity's empty overrides, is the one registered.
        // While the emoji panel is open, hiding the keyboard switches the icon to the keyboard
        // one.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                iv_expre.setVisibility(View.VISIBLE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);

            }

            @Override
            public void keyBoardHide(int height) {

                if (emojicons.getVisibility() == View.VISIBLE){
                    iv_expre.setImageResource(R.mipmap.iv_soft);

                }
            }
        });


        // Starts empty; setChangeImage later supplies imageList.
        cameraNewAdapter = new CameraNewAdapter(this,new ArrayList<>());
        rlv_view.setAdapter(cameraNewAdapter);

        // Tapping a chosen item stores its index and list in bundle for the exit callback and
        // opens PreviewShowActivity with type 5.
        cameraNewAdapter.setiOnClickDelete((position, list) -> {
            bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putSerializable("imgList", (Serializable) list);

            Intent intent = new Intent(this, PreviewShowActivity.class);
            intent.putExtra("index",position);
            intent.putExtra("imgList", (Serializable) list);
            intent.putExtra("type",5);

            // The item's view is looked up by adapter position, so it must be laid out on screen
            // for findViewById to be reached.
            View view = rlv_view.getLayoutManager().findViewByPosition(position);
            ImageView iv_image = view.findViewById(R.id.iv_image);
            ImageView iv_play = view.findViewById(R.id.iv_play);

            // On API 22 and up, the image is shared under the transition name list.get(position),
            // which the exit callback reuses as its key.
            if(Build.VERSION.SDK_INT >=22 ){
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, iv_image, list.get(position));
                startActivity(intent,options.toBundle());
            }else{
                startActivity(intent);
            }

        });

        //申请存储权限
        XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            // This first request only prepares the pList field; the gallery grid is built when
            // iv_photo is pressed.
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all){
                    allLocalPhotos = PictureVideoUtils.getPictureAndVideo(SendActivity.this);

                    pList = new ArrayList<>();
                    pList.clear();
                    for (PictureAndVideoBean bean : allLocalPhotos){
                        pList.add(new Photobean(0,bean.getPath(),bean.getDuration()));
                    }
                }else{
                    ToastUtils.showMessage("2131821179");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                XXPermissions.startPermissionActivity(SendActivity.this);
            }
        });



        // Rebuilds the exit transition mapping so it targets the item at the stored index rather
        // than the default names.
        if(Build.VERSION.SDK_INT >= 22) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // bundle is non-null only after a tap or a re-entry, so a later plain exit
                    // keeps the default mapping.
                    if (bundle != null) {
                        // 获取之前的位置
                        int index = bundle.getInt("index");
                        List<String> imgList = (List<String>) bundle.getSerializable("imgList");
                        // 清除集合后重新放入共享元素
                        sharedElements.clear();
                        names.clear();
                        // The key is the item's path. Example: for "x.mp4" the play icon is also
                        // mapped, under "x.mp4play".
                        View view = rlv_view.getLayoutManager().findViewByPosition(index);
                        ImageView iv_image = view.findViewById(R.id.iv_image);
                        ImageView iv_play = view.findViewById(R.id.iv_play);
                        sharedElements.put(imgList.get(index), iv_image);

                        if (imgList.get(index).contains(".mp4")){
                            sharedElements.put(imgList.get(index) + "play", iv_play);
                        }
                        // Cleared so the mapping is used for this one return only.
                        bundle = null;
                    }
                }
            });
        }

    }

    @Override
    protected SendPresenter createPresenter () {
        return new SendPresenter();
    }

    /**
     * Places a fresh EmojiconsFragment in the emojicons container and connects its key events to
     * et_content.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, emojiconsFragment)
                .commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String value) {
                // The value "del" acts as backspace; any other value is inserted into the text.
                if ("del".equals(value)){
                    EmojiconsFragment.backspace(et_content);
                }else{
                    EmojiconsFragment.input(et_content,value);
                }
            }

            @Override
            public void itemLongClick(String value) {
                // Repeated delete starts only on "del" with non-empty text; it removes from the
                // first tick at 0 ms and then every 100 ms.
                if ("del".equals(value) && !"".equals(et_content.getText().toString())){
                    timer = new Timer();
                    mTask = new MyTimerTask();
                    timer.schedule(mTask,0,100);

                }
            }

            @Override
            public void itemTouchUp() {
                // Lifting the finger cancels the repeat; the null check covers a touch-up with no
                // long press before it.
                if (timer != null){
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Required by InputManagerUtil.IOnGetHide and intentionally empty.
     */
    @Override
    public void iOnShowHide(boolean isOpen) {

    }

    /**
     * These emoji overrides are empty; the listener set in setEmojiconFragment handles the keys.
     */
    @Override
    public void itemClick(String value) {

    }

    @Override
    public void itemLongClick(String value) {

    }

    @Override
    public void itemTouchUp() {

    }

    /**
     * These keyboard overrides are empty; the listener registered in initView handles the events.
     */
    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {

    }

    /**
     * Called by PhotoAdapter with the current grid selection. Any selection enables preview and
     * confirm in blue; an empty one disables them in grey.
     */
    @Override
    public void iOnClickGetImage(List<Photobean> data) {

    if (data.size() > 0){
        tv_look.setEnabled(true);
        tv_look.setTextColor(Color.parseColor("#0077FF"));
        tv_affirm.setEnabled(true);
        tv_affirm.setTextColor(Color.parseColor("#0077FF"));

    }else{
        tv_look.setEnabled(false);
        tv_affirm.setEnabled(false);
        tv_look.setTextColor(Color.parseColor("#C2CAD2"));
        tv_affirm.setTextColor(Color.parseColor("#C2CAD2"));
    }

    // tv_look's click listener is replaced on every call, so the preview always receives the
    // latest selection.
    SendActivity thisActivity = this;

    //预览已选图片
        tv_look.setOnClickListener(v -> {
            Intent intent = new Intent(thisActivity, PreviewActivity.class);
            intent.putExtra("select", (Serializable) data);
            // The preview reads the gallery from a static field on PreviewActivity, which must be
            // set before it starts.
            PreviewActivity.gallery = allLocalPhotos;
            startActivityForResult(intent,PICTURE_REQUEST_CODE);
        });
    }


    /**
     * Needs storage and camera; a partial grant only shows a toast.
     */
    public void openCameraWindow() {

        //申请存储和相机权限
        XXPermissions.with(this).permission(Permission.Group.STORAGE).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {

                    // Photos go to a "mechanic_photo" folder on external storage, which is created
                    // when missing.
                    File PHOTO_URI = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");//用于储存拍照照片的目录

                    //1.目录不存在创建目录
                    if (!PHOTO_URI.exists()) {
                        PHOTO_URI.mkdirs();
                    }
                    //2.指定照片文件
                    headFile = new File(PHOTO_URI.getPath() + "/user_header" + System.currentTimeMillis() + ".jpg");
                    //3.如果文件存在则删除
                    if (headFile.exists()) {
                        headFile.delete();
                    }
                    // Recorded so the result for request 161 can add this exact file.
                    uploadPath = headFile.getPath();

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //如果是7.0以上的系统
                    Uri headUri;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        headUri = Uri.fromFile(headFile);
                    } else {
                        headUri = FileProvider.getUriForFile(SendActivity.this, "com.belvivia.bba" + ".fileprovider", headFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, headUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    // The photo taken is written to uploadPath; onActivityResult adds it to the post.
                    startActivityForResult(intent, 161);
                } else {
                    ToastUtils.showMessage("请先开启权限");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                XXPermissions.startPermissionActivity(SendActivity.this);
            }
        });

    }

    /**
     * Routes the results of the location, camera and selection-preview screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns early, so a cancelled camera or location pick
        // changes nothing.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            // Codes 160 and 304 are accepted but do nothing.
            case 160:
            case 304:
                break;

            case LOCATION_REQUEST_CODE:

                String address = data.getStringExtra("address");

                // The array is stored for getAddressLocation, and the address is shown with a
                // delete button.
                locations = data.getStringArrayExtra("location");

                Log.e("locationsfff",data.getStringArrayExtra("location")+"   ");

                tv_location.setText(address);
                iv_delete.setVisibility(View.VISIBLE);

                break;

            case 161:
                // 最多保留9张
                if (imageList.size() < 9) {
                    // Example: with 9 items already chosen, the new shot is not added to the post.
                    imageList.add(new Photobean(0, uploadPath, 0));
                    cameraNewAdapter.setChangeImage(imageList);
                }
                break;

            case PICTURE_REQUEST_CODE:
                // Items confirmed in the preview are appended to imageList and become the grid's
                // selection.
                List<Photobean> selectList = (List<Photobean>) data.getSerializableExtra("select");
                imageList.addAll(selectList);
                photoAdapter.setmSelectedImage(selectList);
                photoAdapter.notifyDataSetChanged();
                break;



        }
    }

    /**
     * Resets the camera and emoji icons; the photo icon resets only while the grid is hidden, so
     * an open grid keeps its highlighted icon.
     */
    @Override
    protected void onResume() {
        super.onResume();

        iv_camera.setImageResource(R.mipmap.new_camera_icon);
        iv_expre.setImageResource(R.mipmap.new_expre_icon);
        if (rlv_photo.getVisibility() == View.GONE){
            iv_photo.setImageResource(R.mipmap.new_photo_icon);

        }
    }

    /**
     * Returns the upload ids in rList, not the chosen media paths.
     */
    @Override
    public List<Integer> getImageList() {
        return rList;
    }

    @Override
    public String getContent() {
        // The raw text is passed through StringUtils.encode before the presenter gets it.
        return StringUtils.encode(et_content.getText().toString());
    }

    @Override
    public String getLocationAddress() {
        // Returns the label's text, which after a delete is the label's reset text.
        return ""+tv_location.getText().toString();
    }

    @Override
    public int getCircleId() {
        return circleId;
    }

    /**
     * Uploads the item at position with the given token. A success queues the next item or, after
     * the last one, sends the post.
     */
    @Override
    public void upImageQiNiu(String savePath, ImageToken imageToken, String imageName , int position) {

        // A new OkHttp client with body-level logging is built on every call.
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).
                retryOnConnectionFailure(true).
                build();

        RequestBody req;

        // Names containing "mp4" are sent as video files; anything else is sent as a JPEG.
        if (imageName.contains("mp4")){
            req = RequestBody.create(MediaType.parse("mp4"),new File(savePath));
        }else{
            // Only the part after the last ':' is used as the file path. Example: "/sdcard/a.jpg"
            // has no colon, so the whole path is used.
            String[] pathParts = savePath.split(":");
            if (pathParts.length > 0 && pathParts != null){
                req = RequestBody.create(MediaType.parse("image/jpeg"),new File(pathParts[pathParts.length - 1]));
            }else{
                req = RequestBody.create(MediaType.parse("image/jpeg"),new File(savePath));
            }
        }

        // Multipart form with the file, token and key from ImageToken, plus the x: fields sent
        // with every upload.
        RequestBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", imageName, req)
                .addFormDataPart("token", imageToken.getToken()+"")
                .addFormDataPart("key", imageToken.getKey()+"")
                .addFormDataPart("x:boolPublic", "true")

                .addFormDataPart("x:description", "帖子图片")
                .addFormDataPart("x:originName", imageName+"")
                .addFormDataPart("x:action", "CAR_INFO")

                .build();

        Request request = new Request.Builder()
                .post(formBody)
                .url(BuildConfig.UPLOAD_URL)
                .build();

        // enqueue runs the request off the main thread, and both callbacks arrive on an OkHttp
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS", "错误信息:" + e.toString());
                // The failure UI runs on the main thread because it touches views.
                runOnUiThread(SendActivity.this::uploadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because reading it is blocking
                // I/O and must not run on the UI thread.
                String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An HTML body is not the JSON upload result, nor is a body that holds no
                        // answer: the chain stops without adding an id, as a failed upload.
                        if(!responseText.contains("html")){
                            QiniuBean.DataBean jsonObject = QiniuBean.dataOf(responseText);
                            if(null != jsonObject){
                                rList.add(jsonObject.getId());

                                // Example with 3 items: ids 1 and 2 each request the next token,
                                // and the third id makes rList match imageList, so sendMessage
                                // runs.
                                if(rList.size() == imageList.size()){
                                    mPresenter.sendMessage();
                                }else{
                                   // The bound check keeps a stray position from reading past the
                                   // end of imageList.
                                   if(position+1 < imageList.size()){
                                       mPresenter.requestQiNiuToken(imageList.get(position+1).getPath(),position+1);
                                   }
                                }
                            }else{
                                uploadFailed();
                            }
                        }else{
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

    /**
     * Called after the presenter validates the post.
     */
    @Override
    public void validatePostSuccess() {
        rList.clear();
        // rList is cleared first so a retry does not count ids from an earlier try. With media,
        // the chain starts at index 0; otherwise the post goes out at once.
        if(imageList.size()>0){
            mPresenter.requestQiNiuToken(imageList.get(0).getPath(),0);
        }else{
            mPresenter.sendMessage();
        }
    }

    @Override
    public String[] getAddressLocation() {
        return locations;
    }

    @Override
    public void sendMessageSuccess() {
        // Stores the "refresh" flag true in shared preferences.
        SharedPreferencesHelper.getInstance().saveData("refresh",true);
        showSuccess("2131821282！");
        // Returns the launching intent with "send" true and RESULT_OK, then closes.
        Intent mIntent = getIntent();
        mIntent.putExtra("send", true);
        //设置返回数据
        this.setResult(RESULT_OK, mIntent);
        //关闭Activity
        this.finish();
    }

    @Override
    public String sendPublishUser() {
        // Post type from the "postType" extra; null when absent.
        return getIntent().getStringExtra("postType");
    }

    /**
     * Closes any loading left open by an unfinished send, so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(viewProxy != null) {
            viewProxy.hideLoading();
        }
    }

    /**
     * The release button is enabled with its active background only while the text is non-empty.
     */
    TextWatcher textWatchContext = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if(s.length()>0){
                btn_release.setEnabled(true);
                btn_release.setBackground(getResources().getDrawable(R.drawable.evaluate_tiezi));
            }else{
                btn_release.setEnabled(false);
                btn_release.setBackground(getResources().getDrawable(R.drawable.evaluate_tiezi_unselect));
            }
        }
    };

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // The returning intent must carry "index" and "imgList", because onMapSharedElements reads
        // exactly those keys from bundle.
        super.onActivityReenter(resultCode, data);
        // 重新进入 Activity，重新获取位置
        bundle = new Bundle(data.getExtras());
    }

}
