/*
 * Exposes methods that JavaScript in a web page can call, and turns those page events into native
 * actions. Most methods do one of three things: log the argument, pass the raw string unchanged to
 * one of several optional listener objects installed through the setters, or close the hosting
 * activity with a slide transition. Listener fields start null, and each forwarding method checks
 * for null, so a page call made before the matching setter runs is dropped. The only reply sent
 * back to the page is in getMap, which reports installed map apps by running window.getMapType
 * through invokeMap.
 */
package com.belvivia.bba.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belvivia.bba.R;
import com.belvivia.bba.even.CrmVpSumEvenBus;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndroidJAInteface {
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Hosting activity, used to close the screen, start intents, read string resources and post
     * work to the UI thread.
     */
    private Activity context;
    /**
     * The page's view, used to step back in its history and to run JavaScript in invokeMap.
     */
    private WebView webView;
    /**
     * Each listener stays null until its setter runs, and every forwarding method tests for null
     * before calling it.
     */
    IOnCLickPushReport iOnCLickPushReport;
    IOnClickMessage iOnClickMessage;
    IOnClickCreate iOnClickCreate;
    IOnClickVisit iOnClickVisit;
    IOnClickAppoint iOnClickAppoint;
    IOnClickShareReport iOnClickShareReport;
    IOnClickReturnListener iOnClickReturnListener;
    IOnClickJumpWork iOnClickJumpWork;
    IOnClickCreateTask iOnClickCreateTask;

    /**
     * Stores the activity and view that every later bridge call works on.
     */
    public AndroidJAInteface(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * viewTask and creatNext share one IOnClickCreateTask listener: viewTask goes to its check
     * method, and creatNext goes to its create method.
     */
    @JavascriptInterface
    public void viewTask(String mineOrderNo) {
        if (iOnClickCreateTask != null) {
            iOnClickCreateTask.iOnClickCheckTask(mineOrderNo);
        }
    }

    @JavascriptInterface
    public void creatNext(String jsAulation) {
        if (iOnClickCreateTask != null) {
            iOnClickCreateTask.iOnClickCreateTask(jsAulation);
        }
    }

    @JavascriptInterface
    public void jumpToWorkBase(String jsJumpToWorkBase) {
        if (iOnClickJumpWork != null) {
            iOnClickJumpWork.iOnClickJumpToWork(jsJumpToWorkBase);
        }
    }

    /**
     * This shares the push-report listener with backReload, gotoLive, morePicture and pushReport,
     * so the listener gets the same kind of string whichever of them the page called.
     */
    @JavascriptInterface
    public void jumpToNextWithReload(String jsonString) {
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(jsonString);
    }

    @JavascriptInterface
    public void appointToShop(String appoint) {
        Log.e("SSSS", "预约到店信息：" + appoint);
        if (iOnClickAppoint != null) {
            iOnClickAppoint.iOnClickJumpAppoint(appoint);
        }
    }

    /**
     * Both strings are passed on in the order the page sent them.
     */
    @JavascriptInterface
    public void jumpToMessage(String jsAulation, String applicationMessage) {
        if (iOnClickMessage != null)
            iOnClickMessage.iOnJumpToMessage(jsAulation, applicationMessage);
    }

    @JavascriptInterface
    public void markAfterAsk(String afterSale) {
        Log.e("SSSS", "标记回访：" + afterSale);
        if (iOnClickVisit != null)
            iOnClickVisit.iOnClickVisit(afterSale);
    }

    @JavascriptInterface
    public void createWorkTask(String jsJobOrder) {
        Log.e("SSSS", "创建接车单：" + jsJobOrder);
        if (iOnClickCreate != null)
            iOnClickCreate.iOnClickCeateTask(jsJobOrder);
    }

    /**
     * The page may call popToMainPage with or without an argument; both overloads close the
     * activity the same way, and the string is only logged.
     */
    @JavascriptInterface
    public void popToMainPage(String aulationStr) {
        Log.e("popToMainPage", aulationStr + "-");
        context.finish();
        // Called right after finish() so that the slide animation replaces the default one for
        // this closing.
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @JavascriptInterface
    public void popToMainPage() {
        Log.e("popToMainPage", "-");
        context.finish();
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Closes the screen exactly as popToMainPage does; the string is only written to the log.
     */
    @JavascriptInterface
    public void couponToOrder(String aulationStr) {
        Log.e("couponToOrder", aulationStr + "--");
        context.finish();
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @JavascriptInterface
    public void sharePopWindow(String json) {
        Log.e("json", json + "--");
        if (iOnClickShareReport != null)
            iOnClickShareReport.shareReport(json);
    }

    @JavascriptInterface
    public void goToFriends() {
    }

    @JavascriptInterface
    public void backReload(String json) {
        // Logs whether a listener is set, for example "backreload--::{...}::false" when none has
        // been installed yet.
        Log.e("SSSS", "backreload--::" + json + "::" + (iOnCLickPushReport != null));
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(json);
    }


    /**
     * Of the closing methods, this is the one that checks both references first; if either is null
     * it returns without closing anything.
     */
    @JavascriptInterface
    public void backReport() {
        if (webView == null || context == null) {
            return;
        }
        context.finish();
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @JavascriptInterface
    public void backToRootVC(String json) {
        Log.e("backToRootVC", "backToRootVC" + json);
    }

    @JavascriptInterface
    public void jumpToNextWithReloadCommon(String json) {
        Log.e("jumpToNextCommon", json + "-");
    }

    @JavascriptInterface
    public void jumpToOrderCommon(String json) {
        // Logs under the tag "mapUrl" and then closes the activity with the slide transition.
        Log.e("mapUrl", json + "-");
        context.finish();
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @JavascriptInterface
    public void jumpToCustomerService() {
    }

    @JavascriptInterface
    public void jumpToViewOrder(String jsonString) {
    }

    @JavascriptInterface
    public void carCondition(String object) {
        Log.e("carCondition", "" + object);
    }

    @JavascriptInterface
    public void jumpToOrder(String object) {
        Log.e("uurllll", object);
    }

    /**
     * savesToOrder and saveToOrder both step the page back one entry in its history.
     */
    @JavascriptInterface
    public void savesToOrder() {
        Log.e("saveToOrder", "saveToOrder");
        // Bridge calls do not arrive on the UI thread, so goBack is posted to the activity's UI
        // thread.
        context.runOnUiThread(() -> webView.goBack());
    }

    @JavascriptInterface
    public void saveToOrder(String object) {
        Log.e("saveToOrder", object + "--");
        context.runOnUiThread(() -> webView.goBack());
    }

    @JavascriptInterface
    public void jumpToStore(String object) {
        Log.e("pathstore", object + "--");
    }

    @JavascriptInterface
    public void gotoDrive(String object) {
        Log.e("gotoDrive", object + "--");
    }

    @JavascriptInterface
    public void orderToService() {
        Log.e("orderToService", "--");
    }

    /**
     * Closes the screen without logging anything.
     */
    @JavascriptInterface
    public void cancelOrderToApp() {
        context.finish();
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Asks for the storage group and audio recording before showing the number in the dialer.
     */
    @JavascriptInterface
    public void telToTheNum(String mobile) {
        //权限申请管理
        XXPermissions.with(context)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The dialer opens only when every requested permission was granted; a
                        // partial grant shows the "open permission" toast instead.
                        if (all) {
                            // ACTION_DIAL only shows the number, for example "tel:123", in the
                            // dialer; the user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + mobile);
                            intent.setData(data);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showMessage("" + context.getString(R.string.open_permiss));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mobile));
                        context.startActivity(intent);
                    }
                });

    }

    @JavascriptInterface
    public void getLocation() {
        Log.e("location--", "----");
    }

    /**
     * Tests three package names in a fixed order and collects the codes "1", "2" and "3" for those
     * installed.
     */
    @JavascriptInterface
    public void getMap(String str) {
        List<String> mapZero = new ArrayList();
        if (isAvilible("com.autonavi.minimap")) {
            mapZero.add("1");
        }
        if (isAvilible("com.baidu.BaiduMap")) {
            mapZero.add("2");
        }
        if (isAvilible("com.tencent.map")) {
            mapZero.add("3");
        }

        // Joins the codes with "-". If only the first and third apps are installed the result is
        // "1-3"; if none is installed it stays "", and the page receives that.
        String s = "";
        for (int i = 0; i < mapZero.size(); i++) {
            if (i == 0) {
                s = mapZero.get(i);
            } else {
                s = s + "-" + mapZero.get(i);
            }
        }
        invokeMap(s);
    }

    @JavascriptInterface
    public void jumpToService(String jsonString) {
        Log.e("jumpToService", jsonString + "-");
    }

    @JavascriptInterface
    public void jumpToOrderDetails(String jsonString) {
        Log.e("jumpToOrderDetails", jsonString);
    }

    @JavascriptInterface
    public void workRecord(String jsonString) {
        Log.e("workRecord", jsonString + "-");
    }

    /**
     * The page passes a number here rather than a string; it is only logged.
     */
    @JavascriptInterface
    public void accessDenied(int cancel) {
        Log.e("accessDenid", cancel + "-");
    }

    @JavascriptInterface
    public void gotoLive(String live) {
        Log.e("gotoLive", live + "-");
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(live);
    }

    @JavascriptInterface
    public void morePicture(String jsonString) {
        Log.e("gotoLive", jsonString + "-");
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(jsonString);
    }

    @JavascriptInterface
    public void pushWorkCord(String jsonString) {
        Log.e("pushWork", jsonString + "--");
    }

    @JavascriptInterface
    public void pushReport(String jsonString) {
        Log.e("pushreport", jsonString);
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(jsonString);
    }

    @JavascriptInterface
    public void toAndroidUrl(String url) {
        Uri uri = Uri.parse(url);
        // A page opens web addresses only, in an app that browses them; with none, nothing opens
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // BROWSABLE limits the choice to activities that declare they can be opened from a link.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("toAndroidUrl", "no app opens " + url);
        }
    }

    /**
     * 跳转到移交跟进回调
     */
    @JavascriptInterface
    public void goToCarVpFragment(String jsonString) {

        // The comparison is exact and case-sensitive: only "true" shows the handover toast, and
        // any other value, such as "false" or "TRUE", shows the cancel toast.
        if (jsonString.equals("true")) {
            ToastUtil.toastLongMessage("移交跟进成功");
        } else {
            ToastUtil.toastLongMessage("取消跟进成功");
        }
        // The event is posted before finish(), so its subscribers learn of the change while this
        // screen closes. No transition override follows, so the default closing animation applies.
        EventBus.getDefault().post(new CrmVpSumEvenBus());
        context.finish();
    }

    /**
     * Gathers the name of every installed package and then checks membership. getMap calls it
     * three times, so one getMap call reads the installed package list three times.
     */
    private boolean isAvilible(String packageName) {
        final PackageManager
                packageManager = context.getPackageManager();
        List<PackageInfo> packageInfo
                = packageManager.getInstalledPackages(0);
        List<String> packageNames =
                new ArrayList<String>();
        // If the package list is null, the list of names stays empty and the method returns false.
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packName = packageInfo.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    @JavascriptInterface
    public void goToEvaluationWithJsonString(String jsonString) {
        Log.e("goToEvaluationWith", jsonString);
    }

    /**
     * The annotation marks API level 19 for the evaluateJavascript call.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeMap(String map) {
        // Runs on the UI thread and places map between double quotes. For example, "1-3" becomes
        // window.getMapType("1-3"). The value returned by the script is ignored.
        context.runOnUiThread(() ->
                webView.evaluateJavascript("window.getMapType(\"" + map + "\")", value -> {
                }));
    }

    /**
     * Each setter replaces its listener; setting null makes the matching page calls do nothing,
     * because they check for null.
     */
    public void setiOnClickMessage(IOnClickMessage iOnClickMessage) {
        this.iOnClickMessage = iOnClickMessage;
    }

    /**
     * Each interface below is a callback the host implements, and it receives the page's string
     * unchanged.
     */
    public interface IOnCLickPushReport {
        void pushReport(String str);
    }

    public interface IOnClickMessage {
        void iOnJumpToMessage(String jsAulation, String applicationMessage);
    }

    public interface IOnClickCreate {
        void iOnClickCeateTask(String jsJobOrder);
    }

    public interface IOnClickVisit {
        void iOnClickVisit(String afterSale);
    }

    public interface IOnClickAppoint {
        void iOnClickJumpAppoint(String appoint);
    }

    public interface IOnClickShareReport {
        void shareReport(String json);
    }

    public void setiOnClickCreate(IOnClickCreate iOnClickCreate) {
        this.iOnClickCreate = iOnClickCreate;
    }

    public void setiOnClickVisit(IOnClickVisit iOnClickVisit) {
        this.iOnClickVisit = iOnClickVisit;
    }

    public void setiOnClickAppoint(IOnClickAppoint iOnClickAppoint) {
        this.iOnClickAppoint = iOnClickAppoint;
    }

    /**
     * Returns the current push-report listener, or null if none has been set.
     */
    public IOnCLickPushReport getiOnCLickPushReport() {
        return iOnCLickPushReport;
    }

    public void setiOnCLickPushReport(IOnCLickPushReport iOnCLickPushReport) {
        this.iOnCLickPushReport = iOnCLickPushReport;
    }

    public IOnClickShareReport getiOnClickShareReport() {
        return iOnClickShareReport;
    }

    public void setiOnClickShareReport(IOnClickShareReport iOnClickShareReport) {
        this.iOnClickShareReport = iOnClickShareReport;
    }

    public interface IOnClickReturnListener {
        void backReport();
    }

    public void setiOnClickReturnListener(IOnClickReturnListener iOnClickReturnListener) {
        this.iOnClickReturnListener = iOnClickReturnListener;
    }

    public interface IOnClickJumpWork {
        void iOnClickJumpToWork(String jsJumpToWorkBase);
    }

    /**
     * Handles the two task calls, viewTask for checking and creatNext for creating, on a single
     * object.
     */
    public interface IOnClickCreateTask {
        void iOnClickCheckTask(String mineOrderNo);

        void iOnClickCreateTask(String jsAulation);
    }

    public void setiOnClickJumpWork(IOnClickJumpWork iOnClickJumpWork) {
        this.iOnClickJumpWork = iOnClickJumpWork;
    }

    public void setiOnClickCreateTask(IOnClickCreateTask iOnClickCreateTask) {
        this.iOnClickCreateTask = iOnClickCreateTask;
    }
}
