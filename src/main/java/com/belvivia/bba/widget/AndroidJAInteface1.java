/*
 * A smaller variant of the JavaScript bridge, built on the platform android.webkit.WebView and
 * holding only push-report, share and return listeners. Page script calls the annotated methods on
 * a background bridge thread. Forwarding methods pass the raw string to a registered listener or
 * drop it when none is set. Close methods finish the Activity with the default transition, and the
 * back methods post goBack to the UI thread. getMap checks the installed map packages and calls
 * into the page through invokeMap.
 */
package com.belvivia.bba.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class AndroidJAInteface1 {
    private static final int SDK_PAY_FLAG = 1001;
    private Activity context;
    private WebView webView;
    /**
     * Null until set. Every forwarding method checks for null, so payloads sent before
     * registration are lost rather than queued.
     */
    IOnCLickPushReport iOnCLickPushReport;
    IOnClickShareReport iOnClickShareReport;
    IOnClickReturnListener iOnClickReturnListener;
    private int click;

    public AndroidJAInteface1(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }


    /**
     * Logs and then passes the payload unparsed to the push-report listener.
     */
    @JavascriptInterface
    public void jumpToNextWithReload(String jsonString) {
        Log.e("jumpToNextWithRe-hot", jsonString);
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(jsonString);
    }

    /**
     * Closes the Activity with the default transition; no overridePendingTransition follows,
     * unlike the matching method in AndroidJAInteface.
     */
    @JavascriptInterface
    public void popToMainPage(String aulationStr) {
        Log.e("popToMainPage", aulationStr + "-");
        context.finish();
    }

    /**
     * Parameterless overload so either call form from script closes the Activity.
     */
    @JavascriptInterface
    public void popToMainPage() {
        Log.e("popToMainPage", "-");
        context.finish();
    }

    @JavascriptInterface
    public void couponToOrder(String aulationStr) {
        Log.e("couponToOrder", aulationStr + "--");
        context.finish();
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

    /**
     * Logs the click field and the payload, then forwards to the same push-report listener as
     * pushReport.
     */
    @JavascriptInterface
    public void backReload(String json) {
        Log.e("backReload", "backreload--" + click + "::" + json);
        if (iOnCLickPushReport != null)
            iOnCLickPushReport.pushReport(json);
    }


    /**
     * Goes back in the page history instead of finishing the Activity, and returns early when
     * webView is null. goBack is posted with runOnUiThread because WebView methods must run on the
     * UI thread, while bridge calls arrive on another thread.
     */
    @JavascriptInterface
    public void backReport() {
        if (webView == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    /**
     * Log-only entry points: calling them from script changes nothing in the app.
     */
    @JavascriptInterface
    public void backToRootVC(String json) {
        Log.e("backToRootVC", "backToRootVC" + json);
    }

    @JavascriptInterface
    public void jumpToNextWithReloadCommon(String json) {
        Log.e("jumpToNextCommon", json + "-");
    }

    /**
     * Closes the Activity; the argument only reaches the log.
     */
    @JavascriptInterface
    public void jumpToOrderCommon(String json) {
        Log.e("mapUrl", json + "-");
        context.finish();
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
     * Same UI-thread back step as backReport, but without the null check on webView.
     */
    @JavascriptInterface
    public void savesToOrder() {
        Log.e("saveToOrder", "saveToOrder");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @JavascriptInterface
    public void saveToOrder(String object) {
        Log.e("saveToOrder", object + "--");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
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

    @JavascriptInterface
    public void cancelOrderToApp() {
        context.finish();
    }

    /**
     * Opens the dialer straight away, with no permission request. ACTION_DIAL only fills in the
     * number; the user still places the call.
     */
    @JavascriptInterface
    public void telToTheNum(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void getLocation() {
        Log.e("location--", "----");
    }

    /**
     * Same package check as in AndroidJAInteface: with only the second package installed the page
     * receives "2", and with all three it receives "1-2-3". The str argument is not read.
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

    @JavascriptInterface
    public void accessDenied(int cancel) {
        Log.e("accessDenid", cancel + "-");
    }

    /**
     * gotoLive and morePicture both forward to the push-report listener, so the listener sees them
     * the same way as pushReport.
     */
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

    /**
     * An intent with no action, carrying only the BROWSABLE category and the parsed URL.
     * startActivity throws ActivityNotFoundException when nothing can handle it.
     */
    @JavascriptInterface
    public void toAndroidUrl(String url) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Gathers every installed package name and checks for an exact match. A null list from the
     * PackageManager counts as nothing installed.
     */
    private boolean isAvilible(String packageName) {
        final PackageManager
                packageManager = context.getPackageManager();
        List<PackageInfo> packageInfo
                = packageManager.getInstalledPackages(0);
        List<String> packageNames =
                new ArrayList<String>();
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
     * map is final so the anonymous Runnable can capture it. evaluateJavascript on the platform
     * WebView needs API 19, which the TargetApi annotation marks. The ValueCallback gets the
     * script's result but does nothing with it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeMap(final String map) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.getMapType(\"" + map + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });
            }
        });
    }

    /**
     * Host-side callbacks. Each one receives the page's string exactly as it was passed.
     */
    public interface IOnCLickPushReport {
        void pushReport(String str);
    }

    public interface IOnClickShareReport {
        void shareReport(String json);
    }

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

}
