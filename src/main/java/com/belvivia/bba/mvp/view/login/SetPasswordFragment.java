/*
 * Collects a new password twice and hands both entries to the hosting ForgetPasswordActivity,
 * which does the actual submitting because no presenter is created. Two text watchers keep the
 * submit button enabled only while both fields hold at least six characters, and they swap its
 * background drawable to match. Clicks on the back area or the submit button go through
 * onViewClick to the host activity, which is cast once in initView.
 */
package com.belvivia.bba.mvp.view.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.contract.login.SetPasswordContract;

public class SetPasswordFragment extends BaseFragment implements SetPasswordContract.View {

    @BindView(R.id.al_back)
    RelativeLayout al_back;

    @BindView(R.id.et_set_password)
    EditText et_set_password;

    @BindView(R.id.et_set_again_password)
    EditText et_set_again_password;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Set in initView and null-checked before each click, so clicks do nothing if there was no
     * activity at that moment.
     */
    private ForgetPasswordActivity forgetPasswordActivity;

    /**
     * Watches the first field but also rechecks the second, so an edit in either field applies the
     * same rule; six characters here with five in the other field keeps the button disabled.
     */
    TextWatcher oldPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Raw character counts are compared, so six spaces also pass the check.
            if(s.toString().length() >= 6 && et_set_again_password.getText().length() >= 6){
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    /**
     * Mirrors the first watcher. It is needed because afterTextChanged fires only for the field
     * that was edited.
     */
    TextWatcher newPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 6 && et_set_password.getText().length() >= 6){
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.set_password_fragment;
    }

    @Override
    protected void initView(View view) {
        forgetPasswordActivity = ((ForgetPasswordActivity) getActivity());
        // Until a field is edited, the button keeps whatever enabled state the layout gives it.
        et_set_password.addTextChangedListener(oldPassWatcher);
        et_set_again_password.addTextChangedListener(newPassWatcher);
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter means submission goes only through the host activity.
        return null;
    }

    @OnClick({R.id.al_back, R.id.btn_submit})
    protected void onViewClick(View view){
        switch (view.getId()){
            case R.id.al_back:
                //返回上一页
                if(forgetPasswordActivity != null){
                    forgetPasswordActivity.navigateToFindPassword();
                }
                break;
            case R.id.btn_submit:
                //提交密码
                if(forgetPasswordActivity != null){
                    // Both values are read at click time. Whether they match is not checked here;
                    // they are passed to the host as typed.
                    forgetPasswordActivity.submitNewPassword(getPassword(), getAgainPassword());
                }
                break;
        }
    }

    @Override
    public String getPassword() {
        return et_set_password.getText().toString();
    }

    @Override
    public String getAgainPassword() {
        return et_set_again_password.getText().toString();
    }
}
