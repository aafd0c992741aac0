/*
 * Shows a full-height bottom sheet that lists a user's cars through ServiceCarInfoAdapter and lets
 * one be picked for a service appointment. Each car pick from the adapter callback copies the
 * car's ids and series name, plus the owner id from setCarInfo, into a single AppointClueBean and
 * enables the confirm button. Confirm hands that bean to the IOnClickSelect listener without
 * closing the dialog. The adapter is only built in onCreate, which runs on the first show, so
 * setCarInfo must come after that for the list to appear.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.mvp.view.groundpush.adapter.ServiceCarInfoAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomServiceAppointDialog extends BottomSheetDialog implements View.OnClickListener, ServiceCarInfoAdapter.IOnClickCar {
    private RecyclerView rlv_car;
    private ServiceCarInfoAdapter carInfoAdapter;
    private TextView tv_cancel;
    private Button btn_sure;
    /**
     * Created once in initView and refilled in place on every car pick, so confirm always sends
     * the latest pick.
     */
    private AppointClueBean clueBean;
    /**
     * Set by setCarInfo and copied into the bean on each pick; it stays 0 if setCarInfo was never
     * called.
     */
    private int carOwnId;

    public BottomServiceAppointDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * The first context themes the dialog; the second is kept in mContext for the layout manager,
     * adapter and screen width.
     */
    public BottomServiceAppointDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_service_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tv_cancel = getView(R.id.tv_cancel);
        btn_sure = getView(R.id.btn_sure);
        rlv_car = getView(R.id.rlv_car);
        rlv_car.setLayoutManager(new LinearLayoutManager(mContext));
        tv_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        clueBean = new AppointClueBean();
        carInfoAdapter = new ServiceCarInfoAdapter(mContext);
        rlv_car.setAdapter(carInfoAdapter);
        carInfoAdapter.setiOnClickCar(this);
    }

    /**
     * The return type is inferred from the assignment target, so a mismatched view type fails with
     * ClassCastException where it is assigned.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        // design_bottom_sheet is the Material sheet container, which exists only after
        // super.show() has built the content. It is stretched to MATCH_PARENT and expanded so the
        // sheet opens at full height rather than at its peek height.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Every show greys and disables confirm, so a reopened dialog needs a new pick even though
        // clueBean still holds the previous one.
        btn_sure.setBackgroundColor(Color.parseColor("#D5D5D5"));
        btn_sure.setEnabled(false);
    }

    /**
     * Pins the window to the bottom edge at full screen width with the caller's height in pixels.
     */
    public void setDialogWindowAttr(int height) {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext); // 宽度
        // 设置高度
        lp.height = height;
        window.setAttributes(lp);
    }

    /**
     * carOwnId is always stored, but the list is dropped when the adapter does not exist yet, that
     * is, before the first show.
     */
    public void setCarInfo(List<UserCarInfoBean> userCarInfoBeans, int carOwnId) {
        this.carOwnId = carOwnId;
        if (carInfoAdapter != null) {
            carInfoAdapter.changeGroup(userCarInfoBeans);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Confirm only notifies; the listener is responsible for dismissing the dialog.
                if (iOnClickSelect != null) {
                    iOnClickSelect.iOnClickSelectCar(clueBean);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    IOnClickSelect iOnClickSelect;

    public void setiOnClickSelect(IOnClickSelect iOnClickSelect) {
        this.iOnClickSelect = iOnClickSelect;
    }

    @Override
    public void iOnClickCarNext(int ownerBrandId, int ownerSeriesId, int carInfoId, String ownerSeriesName) {
        clueBean.setCarBrandId(ownerBrandId);
        clueBean.setCarStyleId(ownerSeriesId);
        clueBean.setCarId(carInfoId);
        clueBean.setCarStyleName(ownerSeriesName);
        clueBean.setCarOwnerUserId(carOwnId);
        btn_sure.setBackgroundColor(Color.parseColor("#0077ff"));
        btn_sure.setEnabled(true);
    }


    public interface IOnClickSelect {
        void iOnClickSelectCar(AppointClueBean clueBean);
    }

}
