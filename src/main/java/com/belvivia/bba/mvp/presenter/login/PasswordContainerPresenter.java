/*
 * Holds the recovery data from the verification step and submits the new password.
 * providerFindPassword stores phone, code and message id in fields and asks the view to show the
 * set-password page. submitNewPassword later reads those fields together with the two password
 * inputs. The fields start empty, so a submit before providerFindPassword stops at the phone
 * check.
 */
package com.belvivia.bba.mvp.presenter.login;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.login.PasswordContainerContract;
import com.belvivia.bba.utils.StringUtils;

public class PasswordContainerPresenter extends BasePresenter<PasswordContainerContract.View> implements PasswordContainerContract.Presenter {
    /**
     * These three fields start as empty strings rather than null, so the empty checks in
     * submitNewPassword reject them until providerFindPassword fills them.
     */
    private String phone = "";
    private String phoneCaptcha = "";
    private String msgId = "";
    private String msg_Id;

    @Override
    public void providerSetPasswordnavigateToFindPassword(String phone, String phoneCaptcha, String msgId) {
        mView.navigateToSetPassword(phone, phoneCaptcha, msgId);
    }

    @Override
    public void providerFindPassword(String phone, String phoneCaptcha, String msgId) {
        this.phone = phone;
        this.phoneCaptcha = phoneCaptcha;
        this.msgId = msgId;
        providerSetPasswordnavigateToFindPassword(phone, phoneCaptcha, msgId);
    }

    @Override
    public void submitNewPassword(String confirmPwd, String confirmNewPwd) {
        if (StringUtils.isNullOrEmpty(phone)) {
            mView.showFaild("手机号码不能为空!");
            return;
        }
        if (StringUtils.isNullOrEmpty(phoneCaptcha)) {
            mView.showFaild("短信验证码不能为空!");
            return;
        }
        if (StringUtils.isNullOrEmpty(confirmPwd)) {
            mView.showFaild("密码不能为空!");
            return;
        }
        // The empty check above makes sure confirmPwd is not null before equals is called. For
        // example, "abc" and "abd" fail here, and only an exact, case-sensitive match goes on.
        if (!confirmPwd.equals(confirmNewPwd)) {
            mView.showFaild("密码与确认密码不一致!");
            return;
        }
        Log.e("daess",phone+"-"+msgId);
        RegisterBean registerBean = new RegisterBean();
        registerBean.setMobile(phone);
        registerBean.setSmsCode(phoneCaptcha);
        registerBean.setPassword(confirmPwd);
        registerBean.setMsgId(msgId);
        NetWorkHttp.getApi().obtainResetPassword(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object registerBean) {
                        // The success text goes through showFaild, the same message method used
                        // for validation errors. The view is then closed with back.
                        mView.showFaild("重置密码成功!");
                        mView.back();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.showError(errorMsg);
                      }
                });
    }
}
