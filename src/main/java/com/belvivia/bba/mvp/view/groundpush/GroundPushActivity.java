/*
 * Hosts a pooled web view showing H5 pages and routes the pages' JavaScript calls to native
 * screens, bottom dialogs and the presenter. A page calls the interface registered as "member";
 * the matching callback here either starts another activity (often a new instance of this same
 * activity, given a "path" or "webUrl" extra) or opens a dialog and asks the presenter for data.
 * Presenter results come back through the contract's View methods, which hide the loading
 * indicator and push the data into whichever dialogs already exist. The reception, appointment and
 * confirm flows share state kept in fields: receiveId, carNum, selectBean, propertiesBean, mobile
 * and isAppoint.
 */
package com.belvivia.bba.mvp.view.groundpush;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.ground.CreateWorkBean;
import com.belvivia.bba.bean.ground.GroundPushBean;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.main.AppointBean;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.JumpToWorkBase;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.bean.task.CheckTaskBean;
import com.belvivia.bba.bean.task.ServiceCreateTask;
import com.belvivia.bba.mvp.contract.ground.GroundPushContract;
import com.belvivia.bba.mvp.presenter.ground.GroundPushPresenter;
import com.belvivia.bba.mvp.view.camera.HomeCameraActivity;
import com.belvivia.bba.mvp.view.im.IMMessageActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.utils.WebViewPool;
import com.belvivia.bba.widget.AndroidJAInteface;
import com.belvivia.bba.widget.BottomHomeCarDialog;
import com.belvivia.bba.widget.BottomHomeWorkDialog;
import com.belvivia.bba.widget.BottomServiceAppointDialog;
import com.belvivia.bba.widget.BottomTimeAppointDialog;
import com.belvivia.bba.widget.HomeAffirmDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.sdk.WebView;
import com.yhao.floatwindow.FloatWindow;

import java.io.File;
import java.util.List;

/**
 * 地面推进界面
 */
public class GroundPushActivity extends BaseActivity<GroundPushPresenter> implements GroundPushContract.View,
        AndroidJAInteface.IOnClickVisit, AndroidJAInteface.IOnClickCreate, BottomHomeWorkDialog.IOnClick,
        AndroidJAInteface.IOnClickMessage, BottomHomeCarDialog.IOnClickCar, HomeAffirmDialog.IOnClickCar,
        AndroidJAInteface.IOnClickAppoint, BottomServiceAppointDialog.IOnClickSelect,
        BottomTimeAppointDialog.IOnClickTime, AndroidJAInteface.IOnClickJumpWork {

    /**
     * Container bound by ButterKnife; the pooled web view is added to it in initView and removed
     * again in onDestroy.
     */
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Created in getLayoutId, before the layout is inflated, so initWebViewSet can already load a
     * URL; set to null after being destroyed in onDestroy.
     */
    WebView mWebView;

    /**
     * Points at the most recently initialised instance. Several instances can be stacked, because
     * this activity starts itself, so onDestroy clears it only while it still refers to the
     * instance being destroyed.
     */
    public static GroundPushActivity instance;
    /**
     * Request code for CreateTaskActivity; a result carrying data makes onActivityResult call
     * window.creatNextComplete() in the page.
     */
    private static final int CREATE_TASK_START = 1001;
    private static final int CREATE_VISIT_START = 1002;

    /**
     * Parsed from the visit JSON; its car list id is read into carListId.
     */
    private GroundPushBean pushBean;
    private Gson gson;
    private String carListId;
    private String content;
    /**
     * Read from the "isDark" extra; defaults to false when the extra is absent.
     */
    private boolean isDark;
    /**
     * Set by iOnClickJumpAppoint and cleared by getMyCarList after it opens the appointment dialog
     * once, so a later car list loaded for the work dialog does not open it again.
     */
    private boolean isAppoint;
    private boolean isContentSure;
    /**
     * Last plate number taken from recognition or from the work dialog button; sent with
     * updateReceiveCar and shown in the confirm dialog.
     */
    private String carNum;
    /**
     * Phone number from the last appointment request, copied onto the clue before it is saved.
     */
    private String mobile;

    /**
     * Dialogs are created lazily and reused between flows; the time dialog is the exception and is
     * built anew on every car selection.
     */
    private BottomHomeWorkDialog homeWorkDialog;
    private BottomHomeCarDialog homeCarDialog;
    private HomeAffirmDialog affirmDialog;
    private BottomServiceAppointDialog appointDialog;
    private BottomTimeAppointDialog timeAppointDialog;
    /**
     * Set by createReceiveSuccess and reset to 0 after the reception is deleted on dismiss; 0
     * means there is no open reception.
     */
    private int receiveId;//车辆接待的id
    /**
     * Stored by the two-argument iOnClickCarBtnNext together with propertiesBean; the no-argument
     * overload sends them both to the presenter.
     */
    private CarSelectBean selectBean;//车辆基本信息
    private CarPropertiesBean propertiesBean;//车辆属性信息


    /**
     * Runs before initView, so the web view is created, configured and already loading before the
     * layout is inflated.
     */
    @Override
    protected int getLayoutId() {
        // 状态栏默认黑色字体
        StatusBarUtil.darkMode(this);
        // 绘制整个页面而不只是可见区域
        if (Build.VERSION.SDK_INT >= 21) {
            // Static platform switch that affects the whole process; it has to run before any web
            // view is created to take effect.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        mWebView = WebViewPool.getInstance().getWebView(this);
        initWebViewSet();
        return R.layout.activity_ground_push;
    }

    @Override
    protected void initView() {
        isDark = getIntent().getBooleanExtra("isDark", false);
        // Overrides the dark-mode default applied in getLayoutId, using the caller's "isDark"
        // extra.
        StatusBarUtil.darkMode(this, isDark);
        gson = new Gson();
        // Needs the ButterKnife binding to be in place, which is why the view is attached here and
        // not in getLayoutId.
        layout.addView(mWebView);
        instance = this;

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebViewSet() {
        // 添加js交互接口类，并起别名
        AndroidJAInteface inteface = new AndroidJAInteface(this, mWebView);
        // Page scripts reach the interface's methods under the name "member".
        mWebView.addJavascriptInterface(inteface, "member");
        inteface.setiOnClickCreateTask(new AndroidJAInteface.IOnClickCreateTask() {
            @Override
            public void iOnClickCreateTask(String json) {
                // An empty payload shows an error toast and leaves the page as it is.
                if (StringUtils.isEmpty(json)) {
                    ToastUtils.showMessage( getString(R.string.task_create_error));
                    return;
                }
                // The parsed bean is passed as the "userBean" extra, and the result returns under
                // CREATE_TASK_START.
                ServiceCreateTask serviceCreateTask = gson.fromJson(json, ServiceCreateTask.class);
                Intent intent = new Intent(GroundPushActivity.this, CreateTaskActivity.class);
                intent.putExtra("userBean", serviceCreateTask);
                intent.putExtra("isH5", true);
                startActivityForResult(intent, CREATE_TASK_START);
                overridePendingTransition(R.anim.activity_enter, 0);
            }

            // Opens the same task screen in viewing mode ("isShow") for the task id taken from the
            // JSON.
            @Override
            public void iOnClickCheckTask(String json) {
                if (StringUtils.isEmpty(json)) {
                    ToastUtils.showMessage(getString(R.string.unknown));
                    return;
                }
                CheckTaskBean checkTaskBean = gson.fromJson(json, CheckTaskBean.class);
                Intent intent = new Intent(GroundPushActivity.this, CreateTaskActivity.class);
                intent.putExtra("isShow", true);
                intent.putExtra("isH5", true);
                intent.putExtra("id", checkTaskBean.getTaskId());
                startActivityForResult(intent, CREATE_TASK_START);
                overridePendingTransition(R.anim.activity_enter, 0);

            }
        });
        // The report value "0" means go back; any other value is used as a URL and opened in a new
        // instance of this activity with a dark status bar.
        inteface.setiOnCLickPushReport(report -> {
            if ("0".equals(report)) {
                // Navigation is posted to the web view's thread; it goes back in the page history
                // first and closes the activity only when no history is left.
                mWebView.post(() -> {
                    if (mWebView.canGoBack()) mWebView.goBack();//返回上层H5页面
                    else finish();//关闭当前页面
                });
            } else {
                // Only "webUrl" is set, so the new instance's initWebViewSet finds "path" empty
                // and loads that URL as given.
                Intent intent = new Intent(this, GroundPushActivity.class);
                intent.putExtra("webUrl", report);
                intent.putExtra("isDark", true);
                startActivity(intent);
                Log.e("SSSS", "内部跳转：" + report);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        inteface.setiOnClickVisit(this);
        inteface.setiOnClickAppoint(this);
        inteface.setiOnClickCreate(this);
        inteface.setiOnClickMessage(this);
        inteface.setiOnClickJumpWork(this);

        String path = getIntent().getStringExtra("path");
        String webUrl = getIntent().getStringExtra("webUrl");
        // A non-empty "path" takes precedence over "webUrl".
        if (StringUtils.isEmpty(path)) {
            mWebView.loadUrl(webUrl);
        } else
            mWebView.loadUrl("https://h5.app.example/mechanic/" + path);
        Log.e("QQQ", "webview加载：" + mWebView.getUrl());
    }

    /**
     * Every close, including the one from the JavaScript back handler, plays the reverse slide
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected GroundPushPresenter createPresenter() {
        return new GroundPushPresenter();
    }

    /**
     * The web view is detached from the layout before the activity goes away and destroyed
     * afterwards; the instance is cleared first.
     */
    @Override
    protected void onDestroy() {
        layout.removeView(mWebView);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void getCarInfo(ValidCarBean bean) {
        if (null != homeWorkDialog) {
            homeWorkDialog.setCarInfo(bean);
        }

    }


    /**
     * Reached from the presenter after a reception is created and also directly from iOnClickBtn
     * type 1 with an existing id. It opens the car dialog and shows loading until the car
     * properties arrive or an error hides it.
     */
    @Override
    public void createReceiveSuccess(int id) {
        receiveId = id;
        if (null != homeWorkDialog) {
            homeWorkDialog.setReceiveId(id);
        }
        if (null == homeCarDialog) {
            homeCarDialog = new BottomHomeCarDialog(this);
        }
        homeCarDialog.show();
        homeCarDialog.setReceiveId(id);
        homeCarDialog.setDialogWindowAttr(-1);
        homeCarDialog.setiOnClick(this);
        showLoading("");
        if (null != mPresenter) {
            mPresenter.requestCarProperties();
        }
    }

    /**
     * Sets no "isDark" extra, so the detail page opens with the light default.
     */
    private void startToGroundPush(int id) {
        Intent intent = new Intent(this, GroundPushActivity.class);
        intent.putExtra("path", "receive/receive-detail.html?id=" + id);
        startActivity(intent);
    }


    /**
     * Closes all three reception dialogs before opening the detail page for the stored receiveId.
     */
    @Override
    public void updateReceiveBaseSuccess() {
        hideLoading();
        if (null != homeWorkDialog) {
            homeWorkDialog.dismiss();
        }
        if (null != homeCarDialog) {
            homeCarDialog.dismiss();
        }
        if (null != affirmDialog) {
            affirmDialog.dismiss();
        }
        startToGroundPush(receiveId);
    }

    @Override
    public void getCarProperties(CarPropertiesBean bean) {
        hideLoading();
        if (null != homeCarDialog) {
            homeCarDialog.changeCarProperties(bean);
        }
    }

    /**
     * After updating the dialog it requests the reception base for the current receiveId; the
     * result arrives in getReceiveBase.
     */
    @Override
    public void getNewCarProperties(CarPropertiesBean bean) {
        hideLoading();
        if (null != homeCarDialog) {
            homeCarDialog.changeCarProperties(bean);
        }
        if (null != mPresenter) {
            mPresenter.getReceiveBase(receiveId);
        }
    }

    @Override
    public void getCarColor(List<HomeColorBean> colorList) {
        if (null != homeCarDialog) {
            homeCarDialog.changeCarColor(colorList);
        }
    }

    /**
     * The work dialog always receives the car list; the appointment dialog opens only when
     * isAppoint was set by iOnClickJumpAppoint.
     */
    @Override
    public void getMyCarList(List<UserCarInfoBean> list, int carOwnerUserId) {
        if (null != homeWorkDialog) {
            homeWorkDialog.setCarNums(list);
        }
        if (isAppoint) {
            if (null == appointDialog) {
                appointDialog = new BottomServiceAppointDialog(this);
            }
            appointDialog.show();
            appointDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
            appointDialog.setiOnClickSelect(this);
            if (null != appointDialog) {
                appointDialog.setCarInfo(list, carOwnerUserId);
            }
            // Clearing the flag makes the appointment dialog open once per request.
            isAppoint = false;
        }
    }

    /**
     * Closes both appointment dialogs once the clue has been saved.
     */
    @Override
    public void saveAppointClueSuccess() {
        ToastUtils.showMessage( "" + getString(R.string.appoint_success));
        if (null != appointDialog) {
            appointDialog.dismiss();
        }
        if (null != timeAppointDialog) {
            timeAppointDialog.dismiss();
        }
    }

    /**
     * An empty recognition result shows a toast and keeps the previous carNum; otherwise the plate
     * is stored, shown in the work dialog and searched for.
     */
    @Override
    public void getCarNum(String number) {
        hideLoading();
        if (StringUtils.isEmpty(number)) {
            ToastUtils.showMessage( "" + getString(R.string.no_recognize_car_number));
            return;
        }
        carNum = number;
        if (null != homeWorkDialog) {
            homeWorkDialog.setCarNum(carNum);
        }
        if (null != mPresenter) {
            mPresenter.searchByCarNum(carNum);
        }

    }

    @Override
    public void getVin(String vin) {
        hideLoading();
        // The recognised VIN is dropped when the car dialog has not been created.
        if (null == homeCarDialog) return;
        homeCarDialog.setVin(vin);
    }

    /**
     * Only hides loading; any open dialogs stay as they are.
     */
    @Override
    public void getError() {
        hideLoading();
    }

    @Override
    public void getReceiveBase(HomeMainCarBean bean) {
        hideLoading();
        // A null bean hides loading without changing the dialog.
        if (null == bean) return;
        if (null != homeCarDialog) {
            homeCarDialog.changeHomeMainData(bean);
        }


    }


    /**
     * Bridge calls arrive off the UI thread, so the work is moved onto it. Missing JSON fields or
     * an empty car list id stop silently.
     */
    @Override
    public void iOnClickVisit(String json) {
        runOnUiThread(() -> {
            pushBean = gson.fromJson(json, GroundPushBean.class);
            if (pushBean == null) return;
            carListId = pushBean.getCarListId();
            if (StringUtils.isEmpty(carListId)) return;

            //跳转回访界面
            CarOwnerDaoBean carOwnerDaoBean = new CarOwnerDaoBean();
            // Integer.parseInt throws NumberFormatException if the car list id is not numeric.
            carOwnerDaoBean.setCarOwnerUserId(Integer.parseInt(pushBean.getCarListId()));
            carOwnerDaoBean.setMobile(pushBean.getMobile());
            // 申请权限
            XXPermissions.with(this)
                    .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A visit is refused while a floating window exists, with a message
                            // saying the current call has to end first.
                            if (FloatWindow.get() != null) {
                                ToastUtils.showMessage("当前通话未结束，请先结束！");
                                return;
                            }
                            Intent intent = new Intent(GroundPushActivity.this, VisitActivity.class);
                            intent.putExtra("visit", carOwnerDaoBean);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_enter, 0);

                        }

                        // On denial the app's permission settings page is opened instead.
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // 跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(GroundPushActivity.this);

                        }
                    });

        });
    }

    /**
     * Opens the work dialog for the parsed bean and loads that owner's car list; isAppoint stays
     * false, so the list only fills the work dialog.
     */
    @Override
    public void iOnClickCeateTask(String json) {
        runOnUiThread(() -> {
            if (StringUtils.isEmpty(json)) {
                return;
            }
            CreateWorkBean createWorkBean = gson.fromJson(json, CreateWorkBean.class);
            if (null == createWorkBean) {
                ToastUtils.showMessage("" + getString(R.string.no_create_work));
                return;
            }
            //创建资料建立
            if (null == homeWorkDialog) {
                homeWorkDialog = new BottomHomeWorkDialog(this);
            }
            homeWorkDialog.show();
            homeWorkDialog.setDialogWindowAttr(-1);
            homeWorkDialog.setiOnClick(this);
            homeWorkDialog.setBottomHomeCarNum(createWorkBean);
            if (null != mPresenter) {
                mPresenter.getCarList(Integer.parseInt(createWorkBean.getCarListId()));
            }
        });
    }

    /**
     * 车牌号码拍照
     */
    @Override
    public void iOnClikCamera() {
        // Builds a unique file name such as "work_tain<millis>.jpg" under mechanic_photo and
        // creates the folder first if needed; the camera returns the path under request code 304.
        String picPath = Environment.getExternalStorageDirectory() + "/mechanic_photo/" + "work_tain" + System.currentTimeMillis() + ".jpg";
        File pic = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
        if (!pic.exists()) {
            pic.mkdirs();
        }
        Intent intent = new Intent(this, HomeCameraActivity.class);
        intent.putExtra("title", "" + getString(R.string.recognize_car_number));
        intent.putExtra("path", picPath);
        startActivityForResult(intent, 304);
    }

    /**
     * Stores the plate first, whatever the type. Type 0 creates a reception through the presenter,
     * 1 continues with an existing id, 2 opens that reception's detail page; any other type does
     * nothing more.
     */
    @Override
    public void iOnClickBtn(int type, String carNum, int id) {
        this.carNum = carNum;
        switch (type) {
            case 0://创建接待
                if(null != mPresenter){
                    mPresenter.saveReceiveBase(carNum);
                }
                break;
            case 1:
                createReceiveSuccess(id);
                break;
            case 2:
                //直接跳转至地面接待
                Intent intent = new Intent(this, GroundPushActivity.class);
                intent.putExtra("isDark", true);
                intent.putExtra("path", "receive/receive-detail.html?id=" + id);
                startActivity(intent);


                break;
        }
    }

    @Override
    public void iOnSearchNum(String number) {
        if (StringUtils.isEmpty(number)) {
            return;
        }
        if (null != mPresenter) {
            mPresenter.searchByCarNum(number);
        }
    }

    @Override
    public void iOnClickHeader(int carOwnerUserId) {
        // An owner id of 0 means there is no customer record, so a toast is shown instead of
        // opening the customer detail page.
        if (carOwnerUserId == 0) {
            ToastUtils.showMessage( "" +getString(R.string.no_user_detail));
            return;
        }
        Intent intent = new Intent(this, GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "crm/customer/customer-detail.html?carOwnerUserId=" + carOwnerUserId);
        startActivity(intent);

    }

    @Override
    public void iOnClickCar(int carId) {
        // A car id of 0 is treated as missing and shows the no-user-detail toast.
        if (carId == 0) {
            ToastUtils.showMessage( "" + getString(R.string.no_user_detail));
            return;
        }
        Intent intent = new Intent(this, GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "crm/vehicle/vehicle-detail.html?carId=" + carId);
        startActivity(intent);
    }

    @Override
    public void iOnJumpToMessage(String chatId, String content) {
        Log.e("SSSS", "聊天：" + chatId + "::" + content);
        // A chat id of "0" means the user does not exist; any failure while opening the chat is
        // only logged.
        if ("0".equals(chatId)) {
            ToastUtils.showMessage("" + getString(R.string.user_no_exist));
            return;
        }
        //跳转聊天
        try {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(chatId);
            chatInfo.setChatName(content);
            Intent intent = new Intent(GroundPushActivity.this, IMMessageActivity.class);
            intent.putExtra("CHAT_INFO", chatInfo);
            // The chat screen is started in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("SSSS", "跳转报错：" + e.toString());
        }
    }

    /**
     * Same photo naming as the plate camera, but the result returns under request code 307 for VIN
     * recognition.
     */
    @Override
    public void iOnClikCameraVin() {
        String picPath = Environment.getExternalStorageDirectory() + "/mechanic_photo/" + "work_tain" + System.currentTimeMillis() + ".jpg";
        File pic = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
        if (!pic.exists()) {
            pic.mkdirs();
        }
        Intent intent = new Intent(this, HomeCameraActivity.class);
        intent.putExtra("path", picPath);
        intent.putExtra("title", "" + getString(R.string.recognize_vin));
        startActivityForResult(intent, 307);

    }

    /**
     * Sends the selection and properties stored by the two-argument overload, so the confirm
     * dialog must come after a car selection; loading stays until the presenter answers.
     */
    @Override
    public void iOnClickCarBtnNext() {
        showLoading("");
        if (null != mPresenter) {
            mPresenter.updateReceiveCar(selectBean, propertiesBean, carNum);
        }
    }

    /**
     * Stores the selection for the later confirm step and shows the confirm dialog with the
     * current plate.
     */
    @Override
    public void iOnClickCarBtnNext(CarSelectBean bean, CarPropertiesBean propertiesBean) {
        this.selectBean = bean;
        this.propertiesBean = propertiesBean;
        if (null == affirmDialog) {
            affirmDialog = new HomeAffirmDialog(this);
        }

        affirmDialog.show();
        affirmDialog.setDialogWindowAttr();
        affirmDialog.setHomeAffirm(bean, carNum);
        affirmDialog.setiOnClick(this);
    }

    @Override
    public void iOnClickCarProperties(CarSelectBean carSelect, CarPropertiesBean properties) {
        showLoading("");
        if (null != mPresenter) {
            mPresenter.requestCarProperties(carSelect, properties);
        }
    }

    @Override
    public void iOnClickColor(int carModelColorId) {
        if (null != mPresenter) {
            mPresenter.requestCarColor(carModelColorId);
        }
    }

    /**
     * Deletes only a real reception (non-zero id) and then resets receiveId, so a repeated dismiss
     * does not delete again.
     */
    @Override
    public void iOnClickDismiss(int receiveId) {
        if (null != mPresenter) {
            if (receiveId != 0) {
                mPresenter.deleteReceiveCar(receiveId);
                this.receiveId = 0;
            }
        }
    }

    /**
     * The back key walks the page history first and closes the activity only at its start.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack();//返回上层H5页面
        else super.onBackPressed();//关闭当前页面

    }

    /**
     * Empty or unparsable JSON shows an incomplete-user-info toast. Otherwise the mobile is kept
     * and the flag set, so the next car list opens the appointment dialog.
     */
    @Override
    public void iOnClickJumpAppoint(String json) {
        if (StringUtils.isEmpty(json)) {
            ToastUtils.showMessage("" + getString(R.string.user_info_notall));
            return;
        }
        AppointBean bean = gson.fromJson(json, AppointBean.class);
        if (null == bean) {
            ToastUtils.showMessage("" + getString(R.string.user_info_notall));
            return;
        }
        mobile = bean.getMobile();
        isAppoint = true;
        if (null != mPresenter) {
            mPresenter.getCarList(Integer.parseInt(bean.getCarOwnerUserId()));
        }
    }

    @Override
    public void iOnClickSelectCar(AppointClueBean clueBean) {
        if (null == clueBean) {
            ToastUtils.showMessage("" + getString(R.string.no_get_car_info));
            return;
        }
        // A fresh time dialog is built on every selection instead of reusing the previous one.
        timeAppointDialog = new BottomTimeAppointDialog(this);
        timeAppointDialog.show();
        timeAppointDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
        timeAppointDialog.setAppointClue(clueBean);
        timeAppointDialog.setiOnClickTime(this);

    }

    /**
     * The mobile comes from the last iOnClickJumpAppoint call.
     */
    @Override
    public void iOnClickTimeAppoint(AppointClueBean clueBean) {
        clueBean.setMobile(mobile);
        if (null != mPresenter) {
            mPresenter.saveAppointClue(clueBean);
        }
    }

    /**
     * "DETECTION" opens MainNewTainActivity and every other category opens
     * MainNewSiveTainActivity; both get the id parsed to an int.
     */
    @Override
    public void iOnClickJumpToWork(String json) {
        if (StringUtils.isEmpty(json)) {
            ToastUtils.showMessage("" + getString(R.string.no_work_id));
            return;
        }
        JumpToWorkBase workBase = new Gson().fromJson(json, JumpToWorkBase.class);
        if (StringUtils.isEmpty(workBase.getId())) {
            ToastUtils.showMessage("" + getString(R.string.no_work_id));
            return;
        }
        if ("DETECTION".equals(workBase.getServiceCategoryName())) {
            Intent intent = new Intent(this, MainNewTainActivity.class);
            intent.putExtra("id", Integer.parseInt(workBase.getId()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainNewSiveTainActivity.class);
            intent.putExtra("id", Integer.parseInt(workBase.getId()));
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code, so creatNextComplete only runs
        // when the task screen returned an intent.
        if (null == data) return;
        switch (requestCode) {
            case CREATE_TASK_START:
                // The script's return value is not used.
                mWebView.evaluateJavascript("window.creatNextComplete()", value -> {

                });
                break;
            // Plate photo from iOnClikCamera: loading is shown until getCarNum or getError hides
            // it.
            case 304://车牌号
                showLoading("");
                String photoPath = data.getStringExtra("path");
                File carNumFile = new File(photoPath);
                //识别车牌号
                if (null != mPresenter) {
                    mPresenter.requestCarNum(carNumFile);
                }
                break;
            // VIN photo from iOnClikCameraVin: loading is shown until getVin or getError hides it.
            case 307://vin码
                showLoading("");
                String vinPath = data.getStringExtra("path");
                File vinFile = new File(vinPath);
                //识别vin码
                if (null != mPresenter) {
                    mPresenter.requestVin(vinFile);
                }
                break;
        }


    }


}
