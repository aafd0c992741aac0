/*
 * Runs the first step of a password reset: the user types a phone number, requests an SMS code,
 * types the code and submits it for checking. A code request stores the returned message id and
 * starts a 60-second countdown on the get-code button. On submit, the phone, message id and code
 * go to the server; on success they are handed to the host ForgetPasswordActivity, which passes
 * them to its presenter. Two text watchers switch the get-code and submit buttons on and off by
 * the typed lengths.
 */
package com.belvivia.bba.mvp.view.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.register.MsgBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.login.ForgetPasswordContract;
import com.belvivia.bba.mvp.presenter.login.ForgetPasswordPresenter;
import com.belvivia.bba.utils.ToastUtils;

public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordPresenter> implements ForgetPasswordContract.View {

    @BindView(R.id.al_back)
    RelativeLayout al_back;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    /**
     * The id from the last successful code request or from setMsgID; it stays null until one of
     * those runs and is sent along with the code on submit.
     */
    private String msg_Id;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_fragment;
    }

    @Override
    protected void initView(@NonNull View view) {
        // After this, each edit of either field recomputes whether the get-code and submit buttons
        // are enabled.
        et_login_code.addTextChangedListener(codeWatch);
        et_register_phone.addTextChangedListener(phoneWatch);

    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @OnClick(value = {R.id.al_back, R.id.btn_get_code, R.id.btn_submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.al_back:
                // Skipped when the fragment is detached, since getActivity then returns null.
                if (getActivity() == null) return;
                getActivity().finish();
                break;
            case R.id.btn_get_code:
                requestCode(et_register_phone.getText().toString().trim());
                break;
            case R.id.btn_submit:
                // Sends the stored message id, so submitting before any code request succeeds
                // sends null as the id.
                verifyCode(et_register_phone.getText().toString().trim(), msg_Id, et_login_code.getText().toString().trim());
                break;
        }
    }

    private void verifyCode(String phone, String msg_id, String code) {
        NetWorkHttp.getApi().verifyMsgCode(phone, msg_Id, code)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    protected void showError(String message) {
                        if (message != null && !"".equals(message)) {
                            // This server text is replaced by the localized prompt to enter the
                            // right code, any other non-empty message is shown as it is, and a
                            // null or empty message shows nothing.
                            if (message.contains("msgId is not present")) {
                                ToastUtils.showMessage("" + getString(R.string.input_right_code));
                            } else {
                                ToastUtils.showMessage(message);
                            }
                        }
                    }

                    @Override
                    protected void onDone(Object bean) {
                        // Passes the values to the host activity instead of switching pages here.
                        navigateSetPassword(phone, code, msg_id);
                    }

                    @Nullable
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    private void requestCode(String phone) {
        // The phone goes out inside a RegisterBean with only its mobile set.
        RegisterBean registerBean = new RegisterBean();
        registerBean.setMobile(phone);
        NetWorkHttp.getApi().obtainSmsCode(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<MsgBean>() {

                    @Nullable
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void showError(String message) {
                    }

                    @Override
                    protected void onDone(MsgBean s) {
                        // Only a non-null response stores its id and starts the countdown, so
                        // after a null body the button is not locked and the user can try again.
                        if (s != null) {
                            msg_Id = s.getMsg_id();
                            timer.start();
                        }
                    }
                });
    }

    @Override
    public String getPhone() {
        return et_register_phone.getText().toString().trim();
    }

    @Override
    public String getPhoneCaptcha() {
        return et_login_code.getText().toString().trim();
    }

    @Override
    public void setMsgID(String msgID) {
        msg_Id = msgID;
    }

    @Override
    public void navigateSetPassword(String phone, String verifyCode, String msgId) {
        // The cast assumes the host is a ForgetPasswordActivity; a null activity after detach is
        // skipped.
        ForgetPasswordActivity activity = (ForgetPasswordActivity) getActivity();
        if (activity != null) {
            activity.providerFindPassword(phone, verifyCode, msgId);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops any further tick or finish callback from touching the button after the
        // fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void startPhoneCaptchaTimer() {
        timer.start();
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. At 42 500 ms left, integer division gives 42, so
     * the button reads the again_send text followed by "(42s)".
     */
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns once detached, because getString needs the fragment to be attached to a
            // context.
            if (getActivity() == null) return;
            // The button stays disabled for the whole countdown, so no new code can be requested
            // until it ends.
            btn_get_code.setEnabled(false);
            btn_get_code.setText(getString(R.string.again_send) + "(" + String.format("%ss", millisUntilFinished / 1000) + ")");
            if (btn_get_code.isClickable()) {
                btn_get_code.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the phone length; only a later phone edit can disable
            // it again.
            btn_get_code.setEnabled(true);
            btn_get_code.setText("" + getString(R.string.again_send));
            btn_get_code.setEnabled(true);
        }
    };

    /**
     * Enables get-code once the phone reaches 11 characters, and also enables submit if the code
     * already has 6. Below 11 characters, both buttons are disabled. With 11 characters and a
     * 4-character code, submit is left as it was.
     */
    TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() >= 11) {
                btn_get_code.setEnabled(true);
                btn_get_code.setTextColor(Color.parseColor("#0077ff"));
                if (et_login_code.getText().length() >= 6) {
                    btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                    btn_submit.setEnabled(true);
                }
            } else {
                btn_get_code.setEnabled(false);
                btn_get_code.setTextColor(Color.parseColor("#C2CAD2"));
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    /**
     * Enables submit only when the code has at least 6 characters and the phone at least 11. For
     * example, a 6-character code with a 10-character phone keeps submit disabled.
     */
    TextWatcher codeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() >= 6 && et_register_phone.getText().length() >= 11) {
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }

        }
    };


}
