/*
 * Drives sign-in and sign-out with the Tencent IM SDK. getUserSig asks the app backend for a
 * signature and stores it as userSig. It then passes it, with the stored mobile, avatar and name,
 * to tencentImLogin, and a successful login pushes a nickname and avatar through updateProfile. A
 * failed login branches on its error code: one code restarts at getUserSig, another calls outLogin
 * to end the app session, and any other code retries once through tencentLogin. Every step is
 * asynchronous and reports only through logs or a toast, and callers share the one object from
 * getInstance.
 */
package com.belvivia.bba.mvp.view.im.controller;

import android.text.TextUtils;
import android.util.Log;

import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;

public class TencentIMController {
    /**
     * volatile, so a thread that skips the lock in getInstance cannot see a partly constructed
     * instance.
     */
    private static volatile TencentIMController instance = null;
    /**
     * Read once when the singleton is built, so a later change to the stored timIdentifier is not
     * seen here.
     */
    String userId = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");

    private TencentIMController() {
    }

    public static TencentIMController getInstance() {
        // Double-checked: the outer test avoids locking once the instance exists, and the inner
        // test stops two threads that both passed the outer test from each creating one.
        if (instance == null) {
            synchronized (TencentIMController.class) {
                if (instance == null) {
                    instance = new TencentIMController();
                }
            }
        }
        return instance;
    }

    /**
     * 腾讯IM退出
     */
    public void tencentLogout(){
        // TUIKit.unInit runs only after the logout succeeds; on failure the kit stays initialised
        // and only a log line records it.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("TAG", "腾讯IM退出成功");
                TUIKit.unInit();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("TAG", "腾讯IM退出失败");
            }
        });
    }

    /**
     * 获取UserSig
     * @param timIdentifier：用户id
     */
    public void getUserSig(final String timIdentifier){
        // Profile values are read when the request starts, not when the response arrives, and a
        // missing key yields an empty string.
        String userMobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        String userHeadImg = (String) SharedPreferencesHelper.getInstance().getData("header", "");
        String userName = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        NetWorkHttp.getApi()
                .generateUserSig(timIdentifier)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object result) {
                        // The signature is persisted before the login is attempted, so it stays
                        // stored even if that login fails.
                        SharedPreferencesHelper.getInstance().saveData("userSig", String.valueOf(result));
                        Log.e("TAG", "正在登录："+
                                "====timIdentifier==:" + timIdentifier
                                +"====userMobile==" + userMobile +"====userHeadImg=:" + userHeadImg + "===userName+==:" + userName );
                        tencentImLogin(timIdentifier, String.valueOf(result), userHeadImg, userName, userMobile);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        LogUtils.e(errorMsg + "error");
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    /**
     * 腾讯IM登录
     *
     * @param userid 用户ID号
     */
    public void tencentImLogin(final String userid, String userSig, final String userHeadImgUrl, final String userName, final String userMobile) {
        TUIKit.login(userid, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("登录IM成功：" + "userid：" + userid + "   " + "姓名：  " + userName);
                // The name is preferred and the mobile number is the fallback; with both empty, no
                // profile update is sent at all.
                if (!TextUtils.isEmpty(userName)) {
                    updateProfile(StringUtils.getImageUrl(userHeadImgUrl), userName);
                } else if (!TextUtils.isEmpty(userMobile)) {
                    updateProfile(StringUtils.getImageUrl(userHeadImgUrl), userMobile);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("登录IM失败：" + errCode + "   " + errMsg);
                // The 6206 path reuses this userid, and getUserSig reads the profile values from
                // preferences again.
                if (errCode == 6206) {
                    getUserSig(userid);
                } else if (errCode == 6208) {
                    outLogin();
                } else {
                    // tencentLogin does no error branching of its own, so this fallback is a
                    // single attempt with the same userSig, and it skips the profile update.
                    tencentLogin(userid, userSig);
                }
            }
        });
    }

    /**
     * IM登陆失败，再次登陆
     *
     * @param userid
     * @param userSig
     */
    public void tencentLogin(final String userid, final String userSig) {
        TUIKit.login(userid, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("再次登录IM成功：");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("再次登录IM失败：" + errCode + "   " + errMsg);
            }
        });
    }

    /**
     * 退出登录
     */
    public void outLogin() {
        NetWorkHttp.getApi().obtainLogout()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object result) {
                        // Runs only after the server accepts the logout; if the request fails,
                        // showError only logs and the token, timIdentifier and userSig stay
                        // stored.
                        ToastUtils.showMessage("该账号已在另外的设备上登录，若非本人操作，请及时修改密码");
                        // These are cleared before MyApp.logout, so later reads of these keys
                        // return empty strings.
                        SharedPreferencesHelper.getInstance().saveData("token", "");
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", "");
                        SharedPreferencesHelper.getInstance().saveData("userSig", "");
                        MyApp.logout();
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        LogUtils.e("退出登录失败：   " + errorMsg);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    /**
     * 设置头像和名称
     *
     * @param headUrl  头像链接
     * @param nickName 昵称
     */
    public void updateProfile(String headUrl, String nickName) {
        HashMap<String, Object> profileParams = new HashMap<>();
        // The avatar key is added only for a non-empty URL, so an empty headUrl sends just the
        // nickname.
        if (!TextUtils.isEmpty(headUrl))
            profileParams.put("Tag_Profile_IM_Image", headUrl);// String 类型
        // The nickname is always put; the callers in this class pass it only when it is non-empty.
        profileParams.put("Tag_Profile_IM_Nick", nickName); // String 类型

        // The result is only logged; a failed update is not retried.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("TAG", "设置头像和名称失败");
            }

            @Override
            public void onSuccess() {
                Log.e("TAG", "设置头像和名称成功：" + "名称：" + nickName + "  " + "头像：" + headUrl);
            }
        });
    }
}
