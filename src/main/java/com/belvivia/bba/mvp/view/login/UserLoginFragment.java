/*
 * Runs a login screen with two modes chosen from stored preferences: a first-login mode with phone
 * and password fields, and a saved-account mode that needs only a password. initView attaches the
 * watchers, goes straight to MainActivity when a token is stored, and then picks the mode from the
 * stored mobile number. getUserId and getPassword return either the saved or the typed values
 * depending on whether the phone field is empty. navigateToIndex sets the push alias and mobile
 * number before opening MainActivity. Mode changes are posted as plain strings on the default
 * EventBus.
 */
package com.belvivia.bba.mvp.view.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.bba.R;
import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.mvp.contract.login.UserLoginContract;
import com.belvivia.bba.mvp.presenter.login.UserLoginPresenter;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;

public class UserLoginFragment extends BaseFragment<UserLoginPresenter> implements UserLoginContract.View {

    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;

    @BindView(R.id.btn_change_account)
    Button btn_change_account;

    @BindView(R.id.vs_first_login)
    LinearLayout vs_first_login;

    @BindView(R.id.vs_login)
    LinearLayout vs_login;


    @BindView(R.id.et_login_password)
    EditText et_login_password;

    @BindView(R.id.et_first_login_password)
    EditText et_first_login_password;

    @BindView(R.id.et_login_phone)
    EditText et_login_phone;

    @BindView(R.id.btn_login)
    Button btn_login;

    private boolean isChangeNum;

    TextWatcher oldPassWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 6 ){
                btn_login.setBackgroundResource(R.drawable.shape_login_enable);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_login.setEnabled(false);
            }
        }
    };


    /**
     * Watches the phone field. The button is enabled only when the phone has at least 11
     * characters and the first-login password at least 6; eleven digits with a five-character
     * password stays disabled.
     */
    TextWatcher phonrWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 11 && et_first_login_password.getText().length() >= 6){
                btn_login.setBackgroundResource(R.drawable.shape_login_enable);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_login.setEnabled(false);
            }
        }
    };


    /**
     * Applies the same rule from the password side, because each watcher fires only for its own
     * field.
     */
    TextWatcher loginPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 6 && et_login_phone.getText().length() >= 11){
                btn_login.setBackgroundResource(R.drawable.shape_login_enable);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_login.setEnabled(false);
            }
        }
    };

    /**
     * Used for the saved-account password, where only this field's length counts because the
     * number comes from preferences.
     */
    TextWatcher noLoginPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 6 ){
                btn_login.setBackgroundResource(R.drawable.shape_login_enable);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_login.setEnabled(false);
            }
        }
    };


    @Override
    public void navigateToIndex(String downUrl) {
        // The alias is built from the stored mobile preference, not the typed field; an empty
        // preference leaves just the prefix.
        String data = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        // set alias
        if (JPushInterface.isPushStopped(MyApp.getApp().getApplicationContext())) {//推送已关闭则重新开启
            // Push is resumed if it had been stopped, before the alias and number are set.
            JPushInterface.resumePush(MyApp.getApp().getApplicationContext());
        }
        JPushInterface.setAlias(getActivity(), 0, "alias_mechanic_" + data);
        Log.e("SSSS", "极光注册别名：alias_mechanic_" + data);
        //set mobileNum
        JPushInterface.setMobileNumber(getActivity(), 0, et_login_phone.getText().toString() + "");

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("downUrl", downUrl);
        startActivity(intent);
        // Finishing the login activity means going back from MainActivity does not return here.
        getActivity().finish();
    }

    @Override
    public void navigateToForgetPassword() {
        startActivity(new Intent(getActivity(),ForgetPasswordActivity.class));
    }

    @Override
    public void navigateToChangeAccount() {
        // Shows the phone-entry group and hides the saved-account group and the switch-account
        // button.
        vs_first_login.setVisibility(View.VISIBLE);
        vs_login.setVisibility(View.GONE);
        tv_forget_password.setVisibility(View.VISIBLE);
        btn_change_account.setVisibility(View.GONE);
        // Subscribers to String events receive "false" for first-login mode; showHaveAccount posts
        // "true".
        EventBus.getDefault().post("false");
    }

    @Override
    public String getUserId() {
        //先判断手机号输入框是否有数据
        String s = et_login_phone.getText().toString();//输入的号码
        // An empty phone field is taken to mean saved-account mode, so the stored number is
        // returned instead.
        if(s == null || "".equals(s)){
            //进入这里 说明有账号登录
            String data = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");//登录之后保存的号码
            return data;
        } else {
            //说明第一次登录，输入了号码
            return s;
        }
    }

    @Override
    public String getPassword() {
        String s = et_login_phone.getText().toString();//输入的号码
        // Uses the same empty-phone test as getUserId, so the id and the password always come from
        // the same mode.
        if(s == null || "".equals(s)){
            //进入这里 说明有账号登录
            return et_login_password.getText().toString();
        } else {
            //说明第首次登录，输入了号码
            return et_first_login_password.getText().toString();
        }
    }

    @Override
    public String providerDownUrl() {
        // getStringExtra returns null when the launching intent carries no downUrl.
        String downUrl = getActivity().getIntent().getStringExtra("downUrl");
        return downUrl;
    }

    @Override
    public void showHaveAccount(String url, String name) {
        // Shows the saved-account group and hides the phone-entry group, leaving only the password
        // to type.
        vs_first_login.setVisibility(View.GONE);
        tv_forget_password.setVisibility(View.VISIBLE);
        vs_login.setVisibility(View.VISIBLE);
        btn_change_account.setVisibility(View.VISIBLE);
        EventBus.getDefault().post("true");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_fragment;
    }

    @Override
    protected void initView(View view) {
        et_login_phone.addTextChangedListener(phonrWatcher);
        et_first_login_password.addTextChangedListener(loginPassWatcher);
        et_login_password.addTextChangedListener(noLoginPassWatcher);

        // A stored token goes straight to MainActivity. The rest of initView still runs while this
        // activity finishes.
        String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
        if(token != null && !"".equals(token)){
            //有token 表示已经登录成功，直接进入Home页面
            navigateToIndex(providerDownUrl());
        }

        String mobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        String header = (String) SharedPreferencesHelper.getInstance().getData("header", "");
        String name = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        // No stored number selects first-login mode; otherwise the saved-account layout is shown.
        if(mobile == null || "".equals(mobile)){
            //说明没有号码，需要有输入框让用户输入号码
            navigateToChangeAccount();
        } else {
            //有号码，只需要输入登录密码
            showHaveAccount( "" + header,"" + name);
        }
    }

    @Override
    protected UserLoginPresenter createPresenter() {
        return new UserLoginPresenter();
    }

    @OnClick({R.id.tv_forget_password, R.id.btn_change_account,R.id.btn_login})
    protected void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_forget_password:
                navigateToForgetPassword();
                break;
            case R.id.btn_change_account:
                //切换登录号码
                isChangeNum = true;
                // Clearing the saved account means getUserId cannot fall back to the old number,
                // and a later initView starts in first-login mode.
                SharedPreferencesHelper.getInstance().saveData("mobile", "");
                SharedPreferencesHelper.getInstance().saveData("name", "");
                SharedPreferencesHelper.getInstance().saveData("header", "");
                navigateToChangeAccount();
                // Posted after navigateToChangeAccount's "false", so subscribers receive the two
                // events in that order.
                EventBus.getDefault().post("isChangeNum");
                break;
            case R.id.btn_login:
                Log.e("SSSS","onCLick");
                // Login is handed to the presenter, which createPresenter always supplies.
                if(mPresenter != null){
                    mPresenter.login();
                }
                break;
        }
    }
}
