/*
 * Shows a small popup below an anchor view holding one cancel entry, and dims the host activity
 * while it is open. showPopupWindow builds a fresh PopupWindow whenever none is showing, and
 * onDismiss, used both as the popup's dismiss listener and by the cancel click, restores full
 * opacity. The cancel click closes the popup and then notifies the IOpenCameraClick listener.
 */
package com.belvivia.bba.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;

public class CancelPopUpWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    IOpenCameraClick iOnItemCameraClick;
    private Activity mContext;

    public CancelPopUpWindow(Activity activity) {
        this.mContext = activity;
    }

    @SuppressLint("WrongConstant")
    public void showPopupWindow(View view) {
        // An open popup is kept, so repeated taps do not stack windows.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        // The LinearLayout only supplies layout parameters for inflation; the view is not attached
        // to it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.cancel_view, new LinearLayout(mContext), false);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 调整poponwindow显示的X坐标
        int xOffInPixels = -ScreenUtils.dipToPx(50, mContext);
        // 显示poponwindow
        popupWindow.showAsDropDown(view, xOffInPixels, 0);
        // 设置popwindow的点击事件
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(contentView);
        //设置背景的透明度
        setBackgroundAlpha(0.8f);
    }

    /**
     * popwindow的点击事件
     *
     * @param view
     */
    private void setOnPopupViewClick(View view) {
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Any value other than exactly 1 turns dimming on and 1 turns it off, so 0.8 dims the
        // window and 1.0 in onDismiss restores it.
        if (bgAlpha != 1) {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {//取消
                // Without a listener the click does nothing and the popup stays open.
                if (iOnItemCameraClick != null) {
                    onDismiss();
                    iOnItemCameraClick.iOnClick();
                }
                break;
            }
        }
    }

    public void setiOnItemCameraClick(IOpenCameraClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }


    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
        popupWindow.dismiss();
    }

    public interface IOpenCameraClick {
        /**
         * 取消
         */
        void iOnClick();
    }

}
