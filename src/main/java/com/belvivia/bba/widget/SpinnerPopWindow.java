/*
 * Shows a bottom popup with a title, a NumberPickerView and cancel and confirm buttons, all on one
 * view inflated in the constructor and reused by every popup. showPopupWindow copies the items
 * into numArr, pushes them to the picker and builds a new PopupWindow around the shared view,
 * unless one is already showing. Cancel, outside touch and confirm all pass through onDismiss,
 * which calls the cancel callback; confirm then also calls the affirm callback. getNumArr reads
 * the picker's current choice, so callers use it from the affirm callback.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.belvivia.bba.R;

import java.util.List;

public class SpinnerPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private PopupWindow popupWindow;
    private Activity mContext;
    private String[] numArr, obtainArr;
    private View view;
    private LinearLayout al_child;
    private TextView tv_num_picker;
    private int pageNum = 1;//默认页数为1
    IOpenNumberClick iOnItemCameraClick;

    public SpinnerPopWindow(Activity mContext) {
        this.mContext = mContext;
        // Fills one "0" per page, so with pageNum at 1 this is {"0"}.
        obtainArr = new String[pageNum];
        for (int i = 0; i < pageNum; i++) {
            obtainArr[i] = "0";
        }
        // Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
        // layout params without attaching it anywhere.
        this.view = LayoutInflater.from(mContext).inflate(R.layout.spinner_number_picker, new LinearLayout(mContext), false);
        this.tv_num_picker = view.findViewById(R.id.tv_num_picker);
        this.al_child = view.findViewById(R.id.al_child);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if (title != null && !"".equals(title)) {
            tv_num_picker.setText("" + title);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * The array is only allocated at index 0, so an empty list keeps the old numArr, and null or
     * empty entries leave null slots; the picker is not refreshed here, and the next
     * showPopupWindow rebuilds numArr from its own list.
     */
    public void setData(List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                numArr = new String[items.size()];
            }
            String title = items.get(i);
            if (title != null && !"".equals(title)) {
                numArr[i] = items.get(i);
            }
        }
    }

    public void showPopupWindow(View v, List<String> items) {
        //弹窗正在显示时不重复弹出
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // Unlike setData this copies every entry unfiltered, and an empty list leaves the
            // previous numArr to be shown again.
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    numArr = new String[items.size()];
                }
                numArr[i] = items.get(i);
            }

            // The picker must be the first child of al_child; otherwise no values are shown and
            // getNumArr returns null.
            View o = al_child.getChildAt(0);
            if (o instanceof NumberPickerView) {
                final NumberPickerView pickerView = (NumberPickerView) o;
                //设置要显示的数据
                pickerView.refreshByNewDisplayedValues(numArr);
            }

            // A fresh PopupWindow is created on each show, wrapping the same inflated view.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(true);//获得焦点
            popupWindow.setOutsideTouchable(true);//设置外部可点击

            // popupWindow页面切换的动画
            popupWindow.setAnimationStyle(R.style.PopupWindow1);

            // popupWindow在父布局中的位置
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            popupWindow.setOnDismissListener(this);
            // The buttons live on the shared view, so binding them again on each show only
            // replaces the same listener.
            setOnPopupViewClick(view);
        }
    }

    /**
     * 设置popupView的点击事件
     */
    private void setOnPopupViewClick(View view) {
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnAffirm = (Button) view.findViewById(R.id.btn_affirm);

        btnAffirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * 设置窗口背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole activity window; nothing in this class resets it, so
        // after 0.5f the activity stays half transparent until a caller passes 1f.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Runs both as the popup's dismiss listener and directly from the buttons, and notifies
        // the cancel callback before dismissing the window.
        if (iOnItemCameraClick != null) {
            iOnItemCameraClick.iOpenCancelListener();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                onDismiss();
                break;
            case R.id.btn_affirm:
                // Confirm goes through onDismiss first, so the cancel callback fires before the
                // affirm callback; the picker keeps its value, so getNumArr still returns the
                // choice.
                onDismiss();
                if (iOnItemCameraClick != null) {
                    iOnItemCameraClick.iOpenAffirmListener();
                }
                break;
            default:
                break;
        }
    }

    public void setiOnItemCameraClick(IOpenNumberClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }

    public interface IOpenNumberClick {
        void iOpenCancelListener();

        void iOpenAffirmListener();
    }

    /**
     * Returns the text of the picker's selected value, not the array, or null when the first child
     * is not a picker.
     */
    public String getNumArr() {
        View o = al_child.getChildAt(0);
        if (o instanceof NumberPickerView) {
            final NumberPickerView pickerView = (NumberPickerView) o;
            String contentByCurrValue = pickerView.getContentByCurrValue();
            return contentByCurrValue;
        }
        return null;
    }
}
