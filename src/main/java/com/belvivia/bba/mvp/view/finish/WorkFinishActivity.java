/*
 * initView reads the extras once: type decides isInspection, workBaseId is kept, and the title and
 * content text are filled from the order's details. onViewClick either opens GroundPushActivity on
 * a page path built from the same extras or returns to MainActivity, and the system back key takes
 * the home path too.
 */
package com.belvivia.bba.mvp.view.finish;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.StatusBarUtil;

/**
 * Shown once a work order is finished. The inspection order passes type 1 with workBaseId,
 * carNum, carId, technic and userName; the maintenance order passes workType, workBaseId, name
 * (its services) and userId (the car owner). From here the report opens, or the app goes back to
 * the main screen.
 */
public class WorkFinishActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_report)
    Button btn_report;
    @BindView(R.id.btn_home)
    Button btn_home;

    /**
     * Fixed in initView and used again when the report is opened.
     */
    private boolean isInspection;
    private int workBaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_finish;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // Any type other than 1, including a missing extra read as 0, is treated as the
        // maintenance order.
        isInspection = getIntent().getIntExtra("type", 0) == 1;
        workBaseId = getIntent().getIntExtra("workBaseId", 0);
        if (isInspection) {
            String carNum = getIntent().getStringExtra("carNum");
            String userName = getIntent().getStringExtra("userName");
            tv_title.setText("精检完成");
            // Missing parts are left out, e.g. carNum "X" with no userName gives "X" followed by
            // the completion line.
            tv_content.setText((carNum == null ? "" : carNum)
                    + (userName == null ? "" : "（" + userName + "）") + "\n精检已完成，报告已生成");
        } else {
            String name = getIntent().getStringExtra("name");
            tv_title.setText("施工完成");
            tv_content.setText((name == null ? "" : name) + "\n施工已完成，报告已发布");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_report, R.id.btn_home})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_report:
                Intent report = new Intent(this, GroundPushActivity.class);
                // isDark is passed as true for both kinds of report.
                report.putExtra("isDark", true);
                if (isInspection) {
                    // Example: workBaseId 7 and carNum "X" give
                    // "report/report-index.html?workBaseId=7&carNum=X&type=preview".
                    report.putExtra("path", "report/report-index.html?workBaseId=" + workBaseId
                            + "&carNum=" + getIntent().getStringExtra("carNum") + "&type=preview");
                } else {
                    report.putExtra("path", "construction/detail/detail.html?id=" + workBaseId
                            + "&name=" + getIntent().getStringExtra("name")
                            + "&userId=" + getIntent().getIntExtra("userId", 0));
                }
                startActivity(report);
                break;
            case R.id.iv_back:
            case R.id.btn_home:
                // The finished order screen is still below this one; going home closes both.
                Intent home = new Intent(this, MainActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, handing it this intent
                // instead of creating a new one.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // performClick runs the same listener as a tap, so back never falls through to the default
        // finish.
        btn_home.performClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
