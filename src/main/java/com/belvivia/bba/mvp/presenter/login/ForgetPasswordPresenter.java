/*
 * Runs the first step of password recovery: sending an SMS code and checking it.
 * requestPhoneCaptcha must succeed before verifyMsgCode, because verification needs the message id
 * the server returned for the sent code. That id is kept in a field shared by both methods. After
 * a successful check, the phone, code and message id are passed on to the view to open the
 * set-password step.
 */
package com.belvivia.bba.mvp.presenter.login;

import android.text.TextUtils;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.register.MsgBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.login.ForgetPasswordContract;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    /**
     * Message id of the most recently sent SMS code. It stays null until a send succeeds, and a
     * later send overwrites it.
     */
    private String msg_Id;

    @Override
    public void requestPhoneCaptcha() {
        String phone = mView.getPhone();
        // An empty phone is rejected on the client, so no request is made and the captcha timer
        // does not start.
        if (StringUtils.isNullOrEmpty(phone)) {
            mView.showFaild("手机号码不能为空!");
            return;
        }
        RegisterBean registerBean = new RegisterBean();
        registerBean.setMobile(phone);
        NetWorkHttp.getApi().obtainSmsCode(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<MsgBean>() {
                    @Override
                    protected void onDone(MsgBean registerBean) {
                        // The countdown timer starts only when the server returns a body, so a
                        // null response leaves the send button state as it was.
                        if (registerBean != null) {
                            msg_Id = registerBean.getMsg_id();
                            mView.startPhoneCaptchaTimer();
                            mView.setMsgID(registerBean.getMsg_id());
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void next() {
   }

    @Override
    public void verifyMsgCode() {
        String phone = mView.getPhone();
        String phoneCaptcha = mView.getPhoneCaptcha();
        // Blocks verification until a code has been sent. A null or empty id means no successful
        // send has happened yet.
        if(TextUtils.isEmpty(msg_Id)){
            ToastUtils.showMessage("请先发送验证码");
            return;
        }
        // This request is not bound to the view lifecycle, so its callback can still reach mView
        // after the view has closed.
        NetWorkHttp.getApi().verifyMsgCode(phone, msg_Id,phoneCaptcha)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object registerBean) {
                        // msg_Id is read when the response arrives, not when the request was made,
                        // so a resend in between would pass the newer id.
                        mView.navigateSetPassword(phone, phoneCaptcha, msg_Id);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.showFaild(errorMsg);
                    }
                });
    }
}
