/*
 * Logs a staff user in and prepares the session. login checks the phone format, falls back to the
 * saved mobile when the field is empty, and posts the credentials. On success it stores the token,
 * ids, name and portrait URL in shared preferences and then requests the messaging signature
 * through getUserSig. Navigation to the index screen happens only after that second request
 * succeeds, so both calls must complete in that order. The other two methods simply ask the view
 * to navigate.
 */
package com.belvivia.bba.mvp.presenter.login;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.register.RegisterAndLoginBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.login.UserLoginContract;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

public class UserLoginPresenter extends BasePresenter<UserLoginContract.View> implements UserLoginContract.Presenter {
    @Override
    public void login() {
        String userId = mView.getUserId();
        String pwd = mView.getPassword();
        Log.e("SSS",userId);
        // The format check runs only for a non-empty id. An empty or null id skips it and uses the
        // saved mobile instead.
        if (userId != null && !"".equals(userId) && !StringUtils.isPhone(userId)) {
            mView.showFaild("手机号码格式不正确!");
            return;
        }

        // Declared final so the success callback can read the mobile that was actually sent and
        // save it as the new fallback.
        final RegisterBean registerBean = new RegisterBean();

        // fall back to the last saved mobile when no user id was entered
        if (userId != null && !"".equals(userId)) {
            registerBean.setMobile(userId);
        } else {
            registerBean.setMobile("" + SharedPreferencesHelper.getInstance().getData("mobile", ""));
        }
        registerBean.setPassword(pwd);
        NetWorkHttp.getApi()
                .obtainLogin(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<RegisterAndLoginBean>() {
                    @Override
                    protected void onDone(RegisterAndLoginBean registerAndLoginBean) {
                        // A null response saves nothing and does not continue to getUserSig, so
                        // the user stays on the login screen without a message.
                        if (registerAndLoginBean != null) {
                            String token = registerAndLoginBean.getToken();
                            Log.e("SSSS","请求之后手机号:"+registerBean.getMobile());
                            SharedPreferencesHelper.getInstance().saveData("token", token);
                            SharedPreferencesHelper.getInstance().saveData("carOwnId", registerAndLoginBean.getUserId());
                            // Values written with "" + become the text "null" when the source is
                            // null. carOwnId is saved without that conversion.
                            SharedPreferencesHelper.getInstance().saveData("mobile", "" + registerBean.getMobile());
                            SharedPreferencesHelper.getInstance().saveData("timIdentifier", "" + registerAndLoginBean.getTimIdentifier());
                            SharedPreferencesHelper.getInstance().saveData("name", ""+registerAndLoginBean.getStaffBaseName());
                            SharedPreferencesHelper.getInstance().saveData("header", ""+StringUtils.getImageUrl(registerAndLoginBean.getStaffPortrait()));
                            // The token and the other values are already saved before the
                            // signature request starts.
                            getUserSig(registerAndLoginBean.getTimIdentifier());

                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        ToastUtils.showMessage(errorMsg);

                    }
                });
    }

    @Override
    public void changeAccount() {
        mView.navigateToChangeAccount();
    }

    @Override
    public void forgetPassword() {
        mView.navigateToForgetPassword();
    }

    /**
     * Fetches the signature for the messaging identifier and saves it as text. It then navigates
     * to the index screen with the view's download URL. This request is not bound to the view
     * lifecycle.
     */
    private void getUserSig(final String timIdentifier) {
        NetWorkHttp.getApi().generateUserSig(timIdentifier)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object userSig) {
                        SharedPreferencesHelper.getInstance().saveData("userSig", ""+userSig);
                        mView.navigateToIndex(mView.providerDownUrl());
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    // A failure is only logged, so login does not finish and the user is not
                    // navigated, even though the token is already stored.
                    @Override
                    protected void showError(String errorMsg) {
                        LogUtils.e(errorMsg+"error");
                    }
                });
    }



}
