/*
 * Hosts a two-step password reset in a ViewPager: page 0 checks the phone and SMS code, and page 1
 * takes the new password. Fragments call providerFindPassword and submitNewPassword on this
 * activity, which hand the data to the presenter. The presenter answers through the contract
 * methods, which switch pages, show an error toast or finish the activity.
 */
package com.belvivia.bba.mvp.view.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.login.PasswordContainerContract;
import com.belvivia.bba.mvp.presenter.login.PasswordContainerPresenter;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity<PasswordContainerPresenter> implements PasswordContainerContract.View {

    @BindView(R.id.vp_pass)
    ViewPager vp_pass;
    private ForgetPasswordFragment forgetPasswordFragment;
    private SetPasswordFragment setPasswordFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.pass_container_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // The adapter is set before navigateToFindPassword so that setCurrentItem has pages to
        // select from.
        vp_pass.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        navigateToFindPassword();
    }

    @Override
    protected PasswordContainerPresenter createPresenter() {
        return new PasswordContainerPresenter();
    }

    @Override
    public void navigateToFindPassword() {
        vp_pass.setCurrentItem(0);
    }

    /**
     * Both forwarding methods do nothing while mPresenter is null, so such calls are dropped
     * without any message.
     */
    public void submitNewPassword(String phone, String password) {
        if (mPresenter != null) {
            mPresenter.submitNewPassword(phone, password);
        }
    }

    @Override
    public void navigateToSetPassword(String phone, String verifyCode, String findPwdOperator) {
        // The phone, code and operator arguments go unused here; the page switch alone brings up
        // the new password form.
        vp_pass.setCurrentItem(1);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void showError(String msg) {
        // Prepending an empty string shows a null message as the text "null".
        ToastUtils.showMessage("" + msg);
    }

    public void providerFindPassword(String phone, String verifyCode, String msgId) {
        if (mPresenter != null) {
            mPresenter.providerFindPassword(phone, verifyCode, msgId);
        }
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a fresh fragment: position 0 gives ForgetPasswordFragment, and any
         * other position, in practice 1, gives SetPasswordFragment.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new ForgetPasswordFragment();
            }
            return new SetPasswordFragment();
        }

        @Override
        public int getCount() {
            // Two pages, matching indices 0 and 1 used by the navigation methods.
            return 2;
        }
    }
}
