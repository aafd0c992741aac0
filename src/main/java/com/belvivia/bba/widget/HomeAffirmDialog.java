/*
 * A centred dialog that shows an order number and a car's owner, model and phone. Its cancel
 * button dismisses it, and its confirm button hands off to a registered callback. The views are
 * bound in onCreate, which runs when the dialog is first created or shown, so setHomeAffirm must
 * come after that. setDialogWindowAttr sizes the window.
 */
package com.belvivia.bba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

/**
 * 保养选车dialog
 */
public class HomeAffirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to convert the window width from dp; the three-argument constructor lets it differ from
     * the dialog's own context.
     */
    private Context mContext;

    private TextView tv_mobile;
    private TextView tv_name;
    private TextView tv_style;
    private TextView tv_num;
    private TextView tv_cancel;
    private TextView tv_affirm;


    public HomeAffirmDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;

    }

    public HomeAffirmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_affirm_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tv_style = getView(R.id.tv_style);
        tv_num = getView(R.id.tv_num);
        tv_name = getView(R.id.tv_name);
        tv_mobile = getView(R.id.tv_mobile);

        tv_cancel = getView(R.id.tv_cancel);
        tv_affirm = getView(R.id.tv_affirm);

        tv_affirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    public void setHomeAffirm(CarSelectBean carSelectBean, String orderNum) {
        tv_num.setText(orderNum);
        // A null bean still sets the order number, and the other fields keep whatever text they
        // had.
        if (carSelectBean == null)
            return;

        tv_name.setText("" + carSelectBean.getCarOwnerName());
        tv_style.setText(carSelectBean.getCarBrand() + " - " + carSelectBean.getCarYear());
        // An empty phone number shows a dash instead.
        tv_mobile.setText((StringUtils.isEmpty(carSelectBean.getMobile())) ? "-" : carSelectBean.getMobile());

    }

    /**
     * Generic lookup, so the caller gets the view type from the assignment without a cast.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * Centres the window at 260 dp wide, converted through mContext, with the height following the
     * content.
     */
    public void setDialogWindowAttr() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.gravity = Gravity.CENTER;
        // 设置宽度
        lp.width = ScreenUtils.dipToPx(260, mContext);
        // 设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                // Confirm leaves the dialog open and leaves any dismissal to the callback, while
                // cancel dismisses directly.
                if (null != iOnClick) {
                    iOnClick.iOnClickCarBtnNext();
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;


        }
    }

    public void setiOnClick(IOnClickCar iOnClick) {
        this.iOnClick = iOnClick;
    }

    /**
     * Callback for the confirm button; of its methods, this dialog calls only iOnClickCarBtnNext.
     */
    IOnClickCar iOnClick;

    public interface IOnClickCar {

        void iOnClikCameraVin();//相机

        void iOnClickCarProperties(CarSelectBean carSelectBean, CarPropertiesBean carPropertiesBean);

        void iOnClickCarBtnNext();

        void iOnClickColor(int position);

    }

}
