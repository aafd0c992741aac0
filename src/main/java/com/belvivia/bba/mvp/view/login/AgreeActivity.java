package com.belvivia.bba.mvp.view.login;

import android.view.View;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.utils.StatusBarUtil;

/**
 * The privacy policy and user agreement that logging in or registering accepts.
 */
public class AgreeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.agree_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
