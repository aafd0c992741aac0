/*
 * Lets the user change the account phone number using an SMS code. On the get-code and submit
 * clicks, the presenter reads the fields through getPhone and getSmsCode and answers through
 * startPhoneCaptchaTimer, showError or alterPhoneSuccess. Two text watchers keep submit enabled
 * only while the phone field has at least 11 characters and the code field at least 6, and hide
 * the error tip on input. A 60-second CountDownTimer disables the get-code button and shows the
 * seconds left, and isSending tells the phone watcher which colour to use.
 */
package com.belvivia.bba.mvp.view.alterphone;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.alterphone.AlterPhoneContract;
import com.belvivia.bba.mvp.presenter.alterphone.AlterPhonePresenter;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;

public class AlterPhoneActivity extends BaseActivity<AlterPhonePresenter> implements AlterPhoneContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_alter_phone)
    EditText et_alter_phone;
    @BindView(R.id.et_alter_code)
    EditText et_alter_code;
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * 60秒倒计时，每秒回调一次
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Ticks can arrive while the activity is finishing; returning early keeps them from
            // touching its views.
            if (isFinishing()) {
                return;
            }
            isSending = true;
            btn_get_code.setTextColor(Color.parseColor("#C2CAD2"));
            // l is in milliseconds, so 59000 shows as "59s" after the again_send text, all inside
            // parentheses.
            btn_get_code.setText("(" + getString(R.string.again_send) + String.format("%ss", l / 1000) + ")");
            if (btn_get_code.isClickable()) {
                btn_get_code.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Restores the button text and enables the button again. alterPhoneSuccess also calls
            // this directly.
            isSending = false;
            btn_get_code.setText("" + getString(R.string.again_send));
            btn_get_code.setEnabled(true);
        }
    };

    /**
     * 标记timer是否正在计时
     */
    private boolean isSending;

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // The watcher fields are declared below but are set during construction, so they are
        // already non-null when initView runs.
        et_alter_phone.addTextChangedListener(phoneWatch);
        et_alter_code.addTextChangedListener(codeWatch);
    }

    @Override
    protected AlterPhonePresenter createPresenter() {
        return new AlterPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_phone;
    }

    @OnClick({R.id.img_back, R.id.btn_get_code, R.id.btn_submit})
    public void onCLickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_get_code:
                // The countdown does not start on this click; it starts only when the presenter
                // calls startPhoneCaptchaTimer.
                mPresenter.requestPhoneCaptcha();
                break;
            case R.id.btn_submit:
                mPresenter.alterPhone();
                break;
        }
    }


    @Override
    public void alterPhoneSuccess() {
        ToastUtils.showMessage("" + getString(R.string.modify_success));
        // Calls onFinish by hand to clear isSending and restore the button, and cancel then stops
        // any further ticks before the screen closes.
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
        }
        finish();
    }

    @Override
    public String getPhone() {
        return et_alter_phone.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return et_alter_code.getText().toString();
    }

    @Override
    public void showError(String error) {
        // The tip stays visible until the user types into either field.
        tv_error_tip.setVisibility(View.VISIBLE);
        tv_error_tip.setText(error);
    }

    @Override
    public void startPhoneCaptchaTimer() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from reaching views after the activity is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                tv_error_tip.setVisibility(View.GONE);
            }
            // Counts characters, not checked digits. With 11 or more, submit is enabled only if
            // the code already has 6 or more; otherwise its state is left as codeWatch set it.
            if (editable.toString().length() >= 11) {
                // Keeps the get-code text grey while the countdown runs, and blue otherwise.
                if (isSending) {
                    btn_get_code.setTextColor(Color.parseColor("#C2CAD2"));
                } else {
                    btn_get_code.setTextColor(Color.parseColor("#0077ff"));
                }
                if (et_alter_code.getText().length() >= 6) {
                    btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                    btn_submit.setEnabled(true);
                }
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };
    TextWatcher codeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                tv_error_tip.setVisibility(View.GONE);
            }
            // Both branches set the button state, so every edit to the code field re-checks the
            // pair. With a valid phone, "12345" keeps submit disabled and a sixth character
            // enables it.
            if (editable.toString().length() >= 6 && et_alter_phone.getText().length() >= 11){
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            }else{
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }

        }
    };
}
