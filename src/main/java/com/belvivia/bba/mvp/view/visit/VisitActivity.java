/*
 * Lets staff record a follow-up visit to a car owner, either by phone or by WeChat, and submit it
 * through VisitPresenter. initView reads the CarOwnerDaoBean from the intent, wires the listeners
 * in initEvent, restores the saved choices in initVisitBean, and then asks for the year's
 * connected-call count. Every click and text change writes into the shared visitBean and then
 * calls changeBtn, which enables Save only when the selected mode's required fields are filled. A
 * WeChat save uploads the picked photos one at a time, and each upload's reply triggers the next,
 * before submitting. The recognizer appends dictated text to the remark, and a floating animation
 * window lets the user leave and reopen this screen with the same visitBean.
 */
package com.belvivia.bba.mvp.view.visit;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.bba.BuildConfig;
import com.belvivia.bba.R;
import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.alone.SpeechBean;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mvp.contract.visit.VisitContract;
import com.belvivia.bba.mvp.presenter.visit.VisitPresenter;
import com.belvivia.bba.mvp.view.dialog.DialogStyleActivity;
import com.belvivia.bba.mvp.view.main.adapter.CameraVisitAdapter;
import com.belvivia.bba.mvp.view.main.adapter.GridViewIdeaAdapter;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.EdittextWatcher;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideEngine;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.AloneSoundView;
import com.belvivia.bba.widget.LittleAssistantDialog;
import com.belvivia.bba.widget.MyGridView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.yhao.floatwindow.FloatWindow;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
 *车主回访
 */
public class VisitActivity extends BaseActivity<VisitPresenter> implements VisitContract.View {

    @BindView(R.id.tv_small)
    TextView tv_small;
    @BindView(R.id.tv_sound)
    TextView tv_sound;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.as_view)
    AloneSoundView as_view;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_meth_wx)
    CheckBox tv_meth_wx;
    @BindView(R.id.tv_meth_phone)
    CheckBox tv_meth_phone;
    @BindView(R.id.cm_one)
    CheckBox cm_one;
    @BindView(R.id.cm_two)
    CheckBox cm_two;
    @BindView(R.id.cm_three)
    CheckBox cm_three;
    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.tv_notice2)
    TextView tv_notice2;
    @BindView(R.id.tv_notice4)
    TextView tv_notice4;
    @BindView(R.id.tv_mobile_num)
    TextView tv_mobile_num;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.gv_pic)
    MyGridView gv_pic;
    @BindView(R.id.gv_idea)
    MyGridView gv_idea;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_call_phone)
    RelativeLayout ll_call_phone;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.il_edit)
    RelativeLayout il_edit;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.tv_notice1)
    TextView tv_notice1;
    @BindView(R.id.tv_notice3)
    TextView tv_notice3;
    @BindView(R.id.ll_mark)
    LinearLayout ll_mark;

    /**
     * arrive and strs are parallel string arrays: the idea grid shows strs, and the value at the
     * same index in arrive is what gets stored on visitBean.
     */
    private String[] arrive;
    String[] strs;
    /**
     * Shared state for the whole screen; every click handler and text change writes the user's
     * choices into this bean, and it is what gets submitted.
     */
    CarOwnerDaoBean visitBean;
    private SpeechRecognizer mIat;//语音识别
    private CameraVisitAdapter cameraAdapter;
    private GridViewIdeaAdapter gridViewIdeaAdapter;
    private SimpleDateFormat dateFormat;
    private BaseDialogUtil baseDialogUtil;
    /**
     * Display label of the chosen intention to visit; changeBtn treats an empty value as "no
     * intention chosen".
     */
    private String textStore;
    private LittleAssistantDialog littleAssistantDialog;
    /**
     * Local paths of the WeChat photos to upload, in upload order; its size decides when the
     * upload chain is complete.
     */
    List<String> urlList;
    /**
     * Server ids from the uploads, collected in upload order; it is recreated on every Save so ids
     * from an earlier attempt are not counted.
     */
    List<Integer> rList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit;
    }

    @Override
    protected void initView() {
        urlList = new ArrayList<>();
        // visitBean must be set before initEvent runs, because initEvent reads the mobile number
        // from it straight away.
        visitBean = (CarOwnerDaoBean) getIntent().getSerializableExtra("visit");
        arrive = getResources().getStringArray(R.array.gv_ideas_date);
        strs = getResources().getStringArray(R.array.gv_idea_date);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // initEvent has to run before initVisitBean, because it creates both adapters that
        // initVisitBean fills; the null checks there would otherwise skip the restore.
        initEvent();

        // Restoring the bean fires the text watcher added in initEvent, so the content and the
        // Save button state are recalculated as a side effect.
        initVisitBean();
        // 获取电话联系数
        if (null != mPresenter) {
            mPresenter.requestMobileNum(visitBean.getCarOwnerUserId());
        }
    }

    private void initVisitBean() {
        String content = visitBean.getContent();
        // Setting the text triggers the EdittextWatcher, which writes the same text back into
        // visitBean and calls changeBtn.
        if (!StringUtils.isEmpty(content)) {
            et_input.setText(content);
        }
        List<String> wechatResourceUrlList = visitBean.getWechatResourceUrlList();
        if (null != cameraAdapter && !StringUtils.isListEmpty(wechatResourceUrlList)) {
            cameraAdapter.changeCamera(wechatResourceUrlList);
        }

        // setChecked does not fire the click handlers, so the defeat, status and intention values
        // already on visitBean are left as they are and only the boxes are synced to them.
        if (visitBean.isDefeat()) {
            cb_one.setChecked(true);
        } else {
            cb_two.setChecked(true);
        }
        String visitStatus = visitBean.getVisitStatus();

        // Only a CONNECT status opens the intention and remark sections; for BUSY or HANG_UP, or
        // any other value, the sections keep their layout visibility.
        if ("BUSY".equals(visitStatus)) {
            cm_one.setChecked(true);
        } else if ("HANG_UP".equals(visitStatus)) {
            cm_two.setChecked(true);
        } else if ("CONNECT".equals(visitStatus)) {
            cm_three.setChecked(true);
            showHideContent(true);
        }
        String arriveAspiration = visitBean.getArriveAspiration();
        Log.e("SSSS", "读取到店意愿：" + arriveAspiration);
        if (!StringUtils.isEmpty(arriveAspiration)) {
            // Looks up the stored value in arrive to get its display label. If the value matches
            // arrive[2], textStore becomes strs[2]. With duplicate entries the last match wins,
            // and a value not found leaves the grid unselected.
            int textStorage = -1;
            for (int i = 0; i < arrive.length; i++) {
                if (arriveAspiration.equals(arrive[i])) {
                    textStorage = i;
                }
            }
            if (textStorage != -1) {
                textStore = strs[textStorage];
                visitBean.setArriveAspiration(arrive[textStorage]);
                if (null != gridViewIdeaAdapter) {
                    gridViewIdeaAdapter.changeSelectStatus(textStore);
                }
            }
        }
        // Runs last, so the button reflects all of the restored selections together.
        changeBtn();
    }

    private void initEvent() {
        et_input.setHint(getString(R.string.input_remark));
        tv_phone.setText(getString(R.string.his_mobile) + "   " + visitBean.getMobile());
        // Each keystroke copies the remark into visitBean; appending "" turns a null text into the
        // string "null".
        et_input.addTextChangedListener(new EdittextWatcher() {
            @Override
            protected void textInputAfter(String text) {
                visitBean.setContent(text + "");
                changeBtn();
            }
        });
        cameraAdapter = new CameraVisitAdapter(this);
        gv_pic.setAdapter(cameraAdapter);
        // The camera tile opens the picker only while fewer than 9 images are held; at 9 the user
        // only gets the limit message.
        cameraAdapter.setiOnItemCameraClick(() -> {
            List<String> imageList = cameraAdapter.getImageList();
            if (null != imageList && imageList.size() >= 9) {
                ToastUtils.showMessage("" + getString(R.string.upload_mast_nine));
                return;
            }
            autoObtainStoragePermission();
        });
        List list = Arrays.asList(strs);
        gridViewIdeaAdapter = new GridViewIdeaAdapter(list, this);
        gv_idea.setAdapter(gridViewIdeaAdapter);
        // Maps the tapped position through both arrays: the adapter highlights the tile, textStore
        // keeps the label, and visitBean keeps the stored value.
        gv_idea.setOnItemClickListener((parent, view, position, id) -> {
            gridViewIdeaAdapter.changeStatus(position);
            textStore = strs[position];
            visitBean.setArriveAspiration(arrive[position]);
            changeBtn();
        });
    }


    /**
     * 申请存储权限
     */
    private void autoObtainStoragePermission() {
        // Storage access is needed before the picker opens, which selects JPEG or PNG images and
        // can also take a photo through the app's file provider.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // After 12:59 local time the picker uses the dark Dracula theme, otherwise
                        // the Zhihu theme; the rest of the settings are the same in both branches.
                        Date date = new Date();
                        int hours = date.getHours();
                        if (hours > 12) {
                            Matisse.from(VisitActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .captureStrategy(new CaptureStrategy(true, "com.belvivia.bba.fileprovider"))
                                    .countable(false).maxSelectable(9).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f).theme(R.style.Matisse_Dracula)
                                    .imageEngine(new GlideEngine())
                                    .forResult(160);
                        } else {
                            Matisse.from(VisitActivity.this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(false).captureStrategy(new CaptureStrategy(true, "com.belvivia.bba.fileprovider")).maxSelectable(9).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f).theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new GlideEngine())// 加载方式 GlideEngine
                                    .forResult(160);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial it opens the app's permission settings page instead of the
                        // picker.
                        XXPermissions.startPermissionActivity(VisitActivity.this);
                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no data, so nothing is changed.
        if (null == data) {
            return;
        }
        if (requestCode == 160) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list != null && list.size() > 0) {
                List<String> list1 = cameraAdapter.getImageList();
                // The limit of 9 applies to the whole batch: with 6 images held and 4 picked, 6 +
                // 4 = 10 > 9, so none of the 4 are added.
                if (list1.size() + list.size() > 9) {
                    ToastUtils.showMessage("" + getString(R.string.upload_mast_nine));
                    return;
                }

                // Each content Uri is turned into a file path and appended straight to the
                // adapter's own list, which is then written back to the bean and redrawn.
                for (Uri uri : list) {
                    String path = FileUtils.getRealPathFromURI(this, uri);
                    list1.add(path);
                }
                visitBean.setWechatResourceUrlList(list1);
                if (cameraAdapter != null) {
                    cameraAdapter.changeCamera(list1);
                }
            }
        }
    }

    /**
     * 是否可点击
     */
    private void changeBtn() {
        // 选择电话回访
        if (tv_meth_phone.isChecked()) {
            // 未接通呼叫失败
            if (cm_one.isChecked() || cm_two.isChecked()) {
                // The click handlers clear cm_three whenever cm_one or cm_two is picked, so this
                // branch normally enables Save; it stays disabled only if cm_three is also checked
                // with an empty remark.
                changeBtnStatus(!(cm_three.isChecked() && StringUtils.isEmpty(et_input.getText().toString())));
                return;
            }
            // 接通了，怎么都得选择，是否邀约到店和到店意愿
            if (cm_three.isChecked()
                    && !StringUtils.isEmpty(textStore) && (cb_one.isChecked() || cb_two.isChecked())) {

                // 接通，回访内容必填
                if (cm_three.isChecked() && StringUtils.isEmpty(et_input.getText().toString())) {
                    // When the call connected, the remark is required even after the intention and
                    // the invitation answer are chosen.
                    changeBtnStatus(false);
                } else {
                    changeBtnStatus(true);
                }
            } else {
                // This covers a phone visit with no call result chosen yet, and a connected call
                // that is still missing the intention or the invitation answer.
                changeBtnStatus(false);
            }

        } else if (tv_meth_wx.isChecked()) { //微信回访
            // 回访内容  回访照片都非必填，意愿必选
            if (!StringUtils.isEmpty(textStore)) {
                // A WeChat visit needs only an intention; the remark and the photos are optional.
                changeBtnStatus(true);
            } else {
                changeBtnStatus(false);
            }
        }
    }

    /**
     * Blue with the button enabled, grey with it disabled; the colour and the enabled flag always
     * change together.
     */
    private void changeBtnStatus(boolean isEnable) {
        tv_btn.setBackgroundColor(Color.parseColor(isEnable ? "#0077ff" : "#c2cad2"));
        tv_btn.setEnabled(isEnable);
    }

    @Override
    protected VisitPresenter createPresenter() {
        return new VisitPresenter();
    }

    @OnClick({R.id.tv_meth_phone, R.id.tv_meth_wx, R.id.cm_one, R.id.cm_two, R.id.cm_three,
            R.id.cb_one, R.id.cb_two, R.id.tv_cancel, R.id.tv_small, R.id.tv_call, R.id.tv_sound,
            R.id.tv_btn, R.id.tv_call_help})
    public void onViewClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so each case forces its own
        // box back to checked and clears its siblings, which makes each group act like radio
        // buttons.
        switch (v.getId()) {
            case R.id.tv_meth_phone: // 电话回访
                tv_meth_phone.setChecked(true);
                tv_meth_wx.setChecked(false);
                visitBean.setVisitType("MOBILE");

                tv_notice1.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                // Phone mode shows the intention and remark sections only if the call was marked
                // connected, and hides the photo grid.
                showHideContent(cm_three.isChecked());
                ll_pic.setVisibility(View.GONE);
                ll_call_phone.setVisibility(View.VISIBLE);

                tv_meth_wx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_uncheck_wx), null, null, null);
                tv_meth_phone.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_check_phone), null, null, null);

                changeBtn();
                break;
            case R.id.tv_meth_wx: // 微信回访
                tv_meth_wx.setChecked(true);
                tv_meth_phone.setChecked(false);
                visitBean.setVisitType("WECHAT");

                // WeChat mode has no call result, so the intention, remark and photo sections are
                // shown directly instead of through showHideContent.
                tv_notice1.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);
                tv_notice3.setVisibility(View.GONE);
                ll_mark.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);
                tv_notice4.setVisibility(View.VISIBLE);
                il_edit.setVisibility(View.VISIBLE);
                tv_notice2.setVisibility(View.VISIBLE);
                gv_idea.setVisibility(View.VISIBLE);
                ll_call_phone.setVisibility(View.GONE);

                tv_meth_wx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_check_wx), null, null, null);
                tv_meth_phone.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iv_uncheck_phone), null, null, null);

                changeBtn();
                break;

            // The call-result cases hide the intention and remark sections unless the call
            // connected, and store the matching status string that initVisitBean reads back.
            case R.id.cm_one:   // 未接通呼叫失败
                cm_one.setChecked(true);
                cm_two.setChecked(false);
                cm_three.setChecked(false);

                showHideContent(false);
                visitBean.setVisitStatus("BUSY");

                changeBtn();
                break;
            case R.id.cm_two:   //线路不通
                cm_one.setChecked(false);
                cm_two.setChecked(true);
                cm_three.setChecked(false);

                showHideContent(false);
                visitBean.setVisitStatus("HANG_UP");

                changeBtn();
                break;
            case R.id.cm_three: // 已接通
                cm_two.setChecked(false);
                cm_three.setChecked(true);
                cm_one.setChecked(false);

                showHideContent(true);
                visitBean.setVisitStatus("CONNECT");

                changeBtn();

                break;
            // The "yes" answer sets defeat to true, and "no" below sets it to false; initVisitBean
            // restores the two boxes from this flag.
            case R.id.cb_one:   // 是
                cb_one.setChecked(true);
                cb_two.setChecked(false);

                if (cb_one.isChecked()) {
                    cb_two.setChecked(false);
                    // 邀约成功
                    visitBean.setDefeat(true);
                } else {
                    visitBean.setDefeat(false);
                }
                changeBtn();
                break;
            case R.id.cb_two:   // 否
                cb_two.setChecked(true);
                cb_one.setChecked(false);
                if (cb_two.isChecked()) {
                    cb_one.setChecked(false);
                    // 邀约失败
                    visitBean.setDefeat(false);
                } else {
                    // 邀约失败
                    visitBean.setDefeat(false);
                }
                changeBtn();

                break;
            case R.id.tv_btn: // 保存
                // A new id list for this save attempt; the WeChat upload chain appends one id per
                // uploaded photo.
                rList = new ArrayList<>();
                // The visit time is stamped at the moment of saving, in the yyyy-MM-dd HH:mm:ss
                // format set in initView.
                Date date = new Date();
                String format = dateFormat.format(date);
                visitBean.setContentDatetime(format);   //回访时间
                // Ends any running dictation through the listener that startSoundEdit sets on
                // tv_end, and puts the microphone controls back.
                tv_end.performClick();

                if (tv_meth_phone.isChecked()) {    // 电话回访
                    if (cm_three.isChecked()) { //  接通
                        // A connected call is rejected with a message if the remark is empty, even
                        // though changeBtn already keeps Save disabled in that state.
                        if (StringUtils.isEmpty(et_input.getText().toString())) {
                            ToastUtils.showMessage(  "接通情况时回访内容必填！");
                            return;
                        }
                        visitBean.setContent(et_input.getText().toString() + "");
                    }

                    // A "yes" invitation asks for confirmation before submitting; a "no" submits
                    // at once.
                    if (cb_one.isChecked()) {
                        // The dialog is shown again on every Save. The button listeners are set
                        // again on every Save, so each one submits the current visitBean.
                        baseDialogUtil = BaseDialogUtil.showDialog(this, R.layout.sign_bjzb_dialog);
                        baseDialogUtil.getView(R.id.btn_sure).setOnClickListener((view) -> {
                            baseDialogUtil.cancel();
                            if (null != mPresenter) mPresenter.submitCarOwnerVisit(visitBean);
                        });
                        baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener((view) -> baseDialogUtil.cancel());
                    } else {
                        if (null != mPresenter) mPresenter.submitCarOwnerVisit(visitBean);
                    }
                } else {    //微信回访
                    // WeChat submission takes the remark as typed and the adapter's current photo
                    // list.
                    visitBean.setContent(et_input.getText().toString() + "");
                    urlList = cameraAdapter.getImageList();
                    if (null != urlList && urlList.size() > 0) {
                        // Starts the upload chain at index 0; upImageQiNiu moves on to the next
                        // index each time an upload succeeds.
                        mPresenter.requestQiNiuToken(urlList.get(0), 0);
                    } else {
                        // With no photos, both resource lists are sent empty and the visit is
                        // submitted without any upload.
                        visitBean.setWechatResourceUrlList(new ArrayList<>());
                        visitBean.setWechatResourceIdList(new ArrayList<>());
                        mPresenter.submitCarOwnerVisitWx(visitBean);
                    }
                }
                break;
            case R.id.tv_cancel:    //取消按钮
                // Cancelling stops and removes any floating window before closing, so no animation
                // is left on screen.
                if (FloatWindow.get() != null) {
                    LottieAnimationView view = (LottieAnimationView) FloatWindow.get().getView();
                    if (view != null) {
                        view.cancelAnimation();
                    }
                    FloatWindow.destroy();
                }
                finish();
                overridePendingTransition(0, R.anim.activity_exit);
                break;
            case R.id.tv_call:  //拨打电话
                // Dials the owner's number that is also shown in tv_phone.
                StringUtils.call(this, visitBean.getMobile());
                break;
            case R.id.tv_call_help: //问题小助手点击事件
                // Asks for the assistant data and opens the dialog at once, sized 150 px shorter
                // than the screen; getLittleAssistantDataView fills it.
                if (null != mPresenter) mPresenter.getLittleAssistantData();

                littleAssistantDialog = new LittleAssistantDialog(this);
                littleAssistantDialog.show();
                littleAssistantDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this) - 150);
                break;
            case R.id.tv_small: /**悬浮框**/
                // Shrinks the visit into a floating animated button that needs the overlay
                // permission; this request has no denial handler.
                XXPermissions.with(this)
                        .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Only one floating window is created; if one already exists it is
                                // reused and only its click handler is replaced.
                                if (FloatWindow.get() == null) {
                                    LottieAnimationView view = new LottieAnimationView(VisitActivity.this); //创建LottieAnimationView的对象
                                    view.setAnimation("crm_mobile.json"); //json文件
                                    view.setImageAssetsFolder("images"); //图片文件夹名字
                                    view.setRepeatCount(ValueAnimator.INFINITE);// 无限循环播放
                                    view.playAnimation(); //播放动画
                                    // Fixed at 80 by 80, placed 230 px from the right edge and at
                                    // 80% of the screen height less 170. On a 1080 by 1920 screen
                                    // that is x = 850, y = 1920 * 8 / 10 - 170 = 1366.
                                    FloatWindow.with(getApplicationContext())
                                            .setView(view)   //设置显示在View
                                            .setMoveType(1, 0, 0)//固定不可以移动
                                            .setWidth(80)
                                            .setHeight(80)
                                            .setFilter(false, VisitActivity.class)
                                            .setX(ScreenUtils.getScreenWidth(VisitActivity.this) - 230)
                                            .setY(ScreenUtils.getScreenHeight(VisitActivity.this) * 8 / 10 - 170)
                                            .setDesktopShow(false)
                                            .build();
                                }
                                // Tapping the float opens a new VisitActivity with the current
                                // visitBean, so the choices made so far carry over.
                                FloatWindow.get().getView().setOnClickListener(view -> {
                                    Intent intent = new Intent(MyApp.getTopActivity(), VisitActivity.class);
                                    intent.putExtra("visit", visitBean);
                                    startActivity(intent);
                                });
                                // Closes this screen after the float is set up, so the float is
                                // the only way back to it.
                                startAnimation();
                            }
                        });

                break;
            case R.id.tv_sound: //语音录入
                // Dictation needs the microphone; on denial the app's permission settings page
                // opens instead.
                XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {

                                // Swaps the microphone button for the listening panel and starts
                                // the sound animation; onEndOfSpeech or tv_end swaps them back.
                                startSoundEdit();
                                tv_sound.setVisibility(View.GONE);
                                ll_start.setVisibility(View.VISIBLE);
                                as_view.startAnim();
                                // The scroll is posted so it runs after the visibility change has
                                // been laid out, which brings the listening panel into view.
                                new Handler().post(() -> {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                XXPermissions.startPermissionActivity(VisitActivity.this);
                            }
                        });

                break;
        }
    }

    /**
     * Finishes this screen with the exit animation that is used when it shrinks to the floating
     * window.
     */
    final void startAnimation() {
        finish();
        this.overridePendingTransition(0, R.anim.activity_visit_exit);
    }


    /**
     * Toggles the intention grid, the remark box and their notices for a connected call;
     * tv_notice3 and ll_mark are shown in both cases.
     */
    private void showHideContent(boolean b) {
        tv_notice2.setVisibility(b ? View.VISIBLE : View.GONE);
        gv_idea.setVisibility(b ? View.VISIBLE : View.GONE);
        tv_notice3.setVisibility(View.VISIBLE);
        ll_mark.setVisibility(View.VISIBLE);
        tv_notice4.setVisibility(b ? View.VISIBLE : View.GONE);
        il_edit.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds a new recognizer on each call and starts listening right away; mIat and tv_end's
     * listener are replaced every time.
     */
    final void startSoundEdit() {
        //配置语音识别
        InitListener mInitListener = code -> Log.e("SSSS", "这应该是初始化：" + code);
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Clears the grammar and subject settings so earlier values do not carry over, then asks
        // for cloud recognition of Mandarin with JSON results.
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null); //清空参数
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");    //方言
        // Both end points are 10000 ms, so recognition ends after 10 seconds of silence before or
        // after speaking.
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000"); //设置语音前端点,静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000"); //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.ASR_PTT, "1"); //设置标点符号,1（有标点）
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");    //音频格式
        RecognizerListener mRecoListener = new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {
            }

            // Restores the microphone button when the recognizer detects the end of speech.
            @Override
            public void onEndOfSpeech() {
                Log.e("SSSS", "结束听写");
                ll_start.setVisibility(View.GONE);
                tv_sound.setVisibility(View.VISIBLE);
                as_view.stopAnim();
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Log.e("SSSS", "获取语音听写的内容：" + recognizerResult.getResultString());
                // Each result is JSON made of word segments; the first candidate word of each
                // segment is joined into one string, for example segments with first candidates
                // "你" and "好" give "你好".
                String resultString = recognizerResult.getResultString();
                SpeechBean speechBean = new Gson().fromJson(resultString, SpeechBean.class);
                List<SpeechBean.WsBean> ws = speechBean.getWs();
                String str = "";
                for (SpeechBean.WsBean wsBean : ws) {
                    SpeechBean.WsBean.CwBean cwBean = wsBean.getCw().get(0);
                    str += cwBean.getW();
                }
                // The result can arrive after the views are unbound, so it is dropped when the
                // field is null.
                if (null == et_input) {
                    return;
                }
                // New text is appended rather than replacing the old, so results from several
                // sessions build up; the watcher then updates visitBean and the button.
                et_input.setText(et_input.getText().toString() + str);
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.e("SSSS", "获取语音听写报错：" + speechError.getErrorDescription());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };

        // Stopping by hand resets the controls first, then stops the recognizer, which can still
        // deliver the final result.
        tv_end.setOnClickListener(view -> {
            tv_sound.setVisibility(View.VISIBLE);
            ll_start.setVisibility(View.GONE);
            if (mIat == null) {
                ToastUtils.showMessage(getString(R.string.speech_init_error) + "！");
                return;
            }
            mIat.stopListening();
        });
        mIat.startListening(mRecoListener);
    }
//======================================接口回调=================================================

    /**
     * 提交回访记录成功
     */
    @Override
    public void submitCarOwnerSuccess() {
        // On success it removes any floating window, opens the dialog screen with the owner's
        // phone number and closes this screen.
        ToastUtils.showMessage("" + getString(R.string.visit_success));
        if (FloatWindow.get() != null) {
            LottieAnimationView  view = (LottieAnimationView) FloatWindow.get().getView();
            if (view != null) {
                view.cancelAnimation();
            }
            FloatWindow.destroy();
        }

        Intent intent3 = new Intent(this, DialogStyleActivity.class);
        intent3.putExtra("PHONE", visitBean.getMobile());
        startActivity(intent3);
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
    }

    /**
     * 上传图片到七牛，全部上传成功后提交微信回访
     */
    @Override
    public void upImageQiNiu(String path, ImageToken imageToken, String fileName, int position) {
        // Builds a new client for each upload, logging full request and response bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> LogUtils.i(message));

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .build();
        RequestBody photo;
        // A file name containing "mp3" is sent as audio; anything else is sent as JPEG.
        if (fileName.contains("mp3")) {
            photo = RequestBody.create(MediaType.parse("mp3"), new File(path));
        } else {
            // Only the text after the last colon is used as the file path, so "a:b/c.jpg" reads
            // the file "b/c.jpg"; a path without a colon is used whole.
            String[] strings = path.split(":");
            if (strings != null && strings.length > 0){
                photo = RequestBody.create(MediaType.parse("image/jpeg"), new File(strings[strings.length - 1]));
            }else {
                photo = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
            }
        }

        // The file goes with the token and key from imageToken plus the fixed metadata fields, and
        // is posted to BuildConfig.UPLOAD_URL.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, photo)   // file 参数需要与客户端请求name字段名一致
                .addFormDataPart("token", "" + imageToken.getToken())
                .addFormDataPart("key", "" + imageToken.getKey())
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "标记回访")
                .addFormDataPart("x:originName", fileName + "")
                .addFormDataPart("x:action", "CAR_INFO")
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(BuildConfig.UPLOAD_URL)
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only logged; no next upload is requested, so the
                        // chain stops and nothing is submitted.
                        Log.e("SSSS", "错误信息:" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the network thread, and the rest is posted to the UI
                        // thread because it touches rList, visitBean and the presenter.
                        String responseStr = response.body().string();
                        runOnUiThread(() -> {
                            // A response containing "html" is taken as an error page and ignored,
                            // as is one that holds no answer, which also stops the chain.
                            if (!responseStr.contains("html")) {
                                QiniuBean.DataBean data = QiniuBean.dataOf(responseStr);
                                if (data != null) {
                                    // Ids are appended in reply order, and since each upload
                                    // starts only after the previous reply, that order matches
                                    // urlList.
                                    rList.add(data.getId());
                                    // With 3 photos the indexes 0, 1 and 2 are uploaded in turn;
                                    // after the third id, 3 == 3 and the visit is submitted with
                                    // both lists.
                                    if (rList.size() == urlList.size()) {
                                        visitBean.setWechatResourceIdList(rList);
                                        visitBean.setWechatResourceUrlList(urlList);
                                        if (null != mPresenter)
                                            ((VisitPresenter) mPresenter).submitCarOwnerVisitWx(visitBean);
                                    } else {
                                        // Requests the token for the next path; the bounds check
                                        // keeps the index below urlList's size.
                                        int newPositon = position + 1;
                                        if(newPositon < urlList.size()){
                                            if (null != mPresenter)
                                                ((VisitPresenter) mPresenter).requestQiNiuToken(urlList.get(newPositon), newPositon);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取成功
     */
    @Override
    public void getMobileNum(int tv) {
        // Shows the number of connected calls this year that the presenter returned for this
        // owner.
        tv_mobile_num.setText("年内已接通次数  " + tv);
    }

    /**
     * 获取小助手数据
     */
    @Override
    public void getLittleAssistantDataView(List<LittleAssistantBean> list) {
        // Data that arrives while no assistant dialog has been created is ignored.
        if (littleAssistantDialog != null) {
            littleAssistantDialog.getshowData(list);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Hides the floating button while this screen is in front, since the float exists to bring
        // the user back here.
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }

}
