/*
 * Shows a confirm/cancel prompt for a phone number passed in the PHONE extra. Confirming asks
 * VisitDaigPrestener to look up the car owner by that number. The presenter answers through
 * getCarOwnerUserByMobileView, which packs the owner's name, id and joined plate numbers into a
 * ServiceCreateTask, opens CreateTaskActivity with it and closes this screen. Cancelling closes
 * the screen with a fade.
 */
package com.belvivia.bba.mvp.view.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.task.ServiceCreateTask;
import com.belvivia.bba.bean.visit.VisitPhoneBean;
import com.belvivia.bba.mvp.contract.visit.VisitDaigContract;
import com.belvivia.bba.mvp.presenter.visit.VisitDaigPrestener;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;

public class DialogStyleActivity extends BaseActivity<VisitDaigPrestener> implements VisitDaigContract.View {
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private int id;

    /**
     * Intent extra key under which callers pass the phone number.
     */
    public static final String PHONE = "PHONE";
    private String strMoble;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_dialog;
    }

    @Override
    protected VisitDaigPrestener createPresenter() {
        return new VisitDaigPrestener();
    }

    @Override
    protected void initView() {
        ll_dialog.animate().scaleY(1f).scaleX(1f).setStartDelay(100).setDuration(200).start();
        // A missing or empty extra becomes "", so the lookup is never given null.
        strMoble = TextUtils.isEmpty(getIntent().getStringExtra(PHONE)) ? "" : getIntent().getStringExtra(PHONE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_affirm})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                // Without a presenter, the confirm tap does nothing.
                if (null != mPresenter) {
                    mPresenter.getCarOwnerUserByMobile(strMoble);
                }
                break;
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }


    @Override
    public void getCarOwnerUserByMobileView(VisitPhoneBean object) {
        // A null result leaves this dialog open and starts nothing.
        if (null == object) return;

        ServiceCreateTask createTask = new ServiceCreateTask();
        String carNum = "";
        // Joins the plates with "、" between them. For example, ["A1","B2"] gives "A1、" on the
        // first pass and "A1、B2" on the last pass. Only the last pass calls setCarNum, so an empty
        // list leaves the car number unset.
        for (int i = 0; i < object.getCarNumList().size(); i++) {
            String carN = object.getCarNumList().get(i);
            if (i < object.getCarNumList().size() - 1)
                carNum = carNum + carN + "、";
            if (i == object.getCarNumList().size() - 1) {
                carNum = carNum + carN;
                createTask.setCarNum(carNum);
            }
        }

        createTask.setCarOwnerName(object.getCarOwnerUserName());
        // Appending "" converts the owner id to a String for the task bean.
        createTask.setCarOwnerUserId(object.getCarOwnerUserId() + "");

        Intent intent = new Intent(DialogStyleActivity.this, CreateTaskActivity.class);
        intent.putExtra("userBean", createTask);
        intent.putExtra("isH5", true);
        intent.putExtra("isShowDailg",true);
        startActivity(intent);
        // The new screen gets no enter animation, and this screen plays activity_exit as it
        // closes.
        overridePendingTransition(0, R.anim.activity_exit);
        finish();
    }

}
