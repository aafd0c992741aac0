/*
 * Drives a phone-number change in two steps. First, requestPhoneCaptcha checks the typed number,
 * asks the server for an SMS code and keeps the message id that comes back. Then alterPhone sends
 * the number, the code and that id. The message id is the only state the two calls share, so
 * alterPhone depends on an earlier successful code request in the same presenter instance. After a
 * successful change, the new number is stored under the "mobile" preference key before the view is
 * told.
 */
package com.belvivia.bba.mvp.presenter.alterphone;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.register.MsgBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.alterphone.AlterPhoneContract;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

/**
 * 修改手机号
 */
public class AlterPhonePresenter extends BasePresenter<AlterPhoneContract.View> implements AlterPhoneContract.Presenter{
    /**
     * Set only by a successful requestPhoneCaptcha response. It stays null until then, and each
     * later code request overwrites it.
     */
    private  String msg_id;
    @Override
    public void alterPhone() {
        String phone=mView.getPhone();
        String smsCode=mView.getSmsCode();
        RegisterBean bean=new RegisterBean();
        bean.setMobile(phone);
        bean.setSmsCode(smsCode);
        bean.setMsgId(msg_id);
        Log.e("msg_id",msg_id+"--");
        NetWorkHttp.getApi().obtainAlterPhone(bean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        // Persisted before the view is notified, so the stored number is already
                        // updated when alterPhoneSuccess runs.
                        SharedPreferencesHelper.getInstance().saveData("mobile",phone);
                        mView.alterPhoneSuccess();
                    }
                    @Override
                    protected void showError(String e) {
                        mView.showError(e);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void requestPhoneCaptcha() {
        String phone=mView.getPhone();
        // An invalid number stops here with a toast and sends no request, so msg_id keeps whatever
        // value it had before.
        if (!StringUtils.isPhone(phone)){
            ToastUtils.showMessage("手机格式不合法");
            return;
        }
        RegisterBean bean=new RegisterBean();
        bean.setMobile(phone);

        NetWorkHttp.getApi().obtainSmsCode(bean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<MsgBean>() {
                    @Override
                    protected void onDone(MsgBean data) {
                          // A null body neither updates msg_id nor starts the resend timer, so the
                          // view cannot tell this case from a request still in flight.
                          if (data!=null){
                              msg_id=data.getMsg_id();
                              mView.startPhoneCaptchaTimer();
                          }

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    // Failures of the code request reach no view callback here, and msg_id stays
                    // unchanged.
                    @Override
                    protected void showError(String e) {
                    }
                });
    }
}
