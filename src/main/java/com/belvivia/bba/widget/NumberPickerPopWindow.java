/*
 * Shows a bottom popup with a row of digit wheels and reads the chosen number back as a string.
 * The constructor keeps only the last number wheels of the layout visible, builds numArr from 0 to
 * maxNum, and selects one start digit per wheel parsed from startData. showPopupWindow refills the
 * wheels and shows the popup, and the buttons dismiss it and tell the optional listener. getNumArr
 * joins the selections and needs showPopupWindow to have run first, because childCount is set
 * there.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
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
import com.belvivia.bba.utils.StringUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数字选择器弹窗
 */

public class NumberPickerPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private PopupWindow popupWindow;
    IOpenNumberClick iOnItemCameraClick;
    private Activity mContext;
    private View view;
    private LinearLayout al_child;
    private TextView tv_num_picker;
    private TextView tv_slider;
    private int pageNum;
    private String[] numArr;
    private String[] obtainArr = null;
    private String[] numPoint = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private String startData = "0";
    /**
     * One start digit per visible wheel, left to right.
     */
    private List<String> startNum;
    /**
     * Number of leading layout children hidden; visible wheels run from index j to the last child.
     */
    private final int j;
    /**
     * Set only by showPopupWindow, so it is 0 before the first show and getNumArr then returns an
     * empty string.
     */
    private int childCount;

    public NumberPickerPopWindow(Activity context, int number, int maxNum, String startData) {
        this.mContext = context;
        this.pageNum = number;
        this.startData = startData;
        obtainArr = new String[number];
        Log.e("SSSS", "获取的页面数量：" + number + "::" + maxNum + "::" + startData);
        for (int i = 0; i < number; i++) {
            obtainArr[i] = "" + 0;
        }

        // numArr holds "0" to maxNum, for example 13 entries for maxNum 12; with a negative maxNum
        // the loop never runs and numArr stays null, which showPopupWindow checks.
        for (int i = 0; i <= maxNum; i++) {
            if (i == 0) {
                numArr = new String[maxNum + 1];
            }
            numArr[i] = "" + i;
        }
        view = LayoutInflater.from(context).inflate(R.layout.number_picker, new LinearLayout(context), false);
        al_child = view.findViewById(R.id.al_child);
        tv_num_picker = view.findViewById(R.id.tv_num_picker);
        tv_slider = view.findViewById(R.id.tv_slider);

        // With four wheels in the layout and number 3, j is 1 and only the first wheel is hidden;
        // when j is 0 or less nothing is hidden.
        j = al_child.getChildCount() - number;
        if (j > 0) {
            for (int i = 0; i < j; i++) {
                al_child.getChildAt(i).setVisibility(View.GONE);
                al_child.setGravity(Gravity.CENTER);
            }
        }
        startNum = new ArrayList<>();
        if (!StringUtils.isEmpty(startData)) {
            // With three wheels, "a.bc" is split into a, b and c; "a.b" counts as "a.b0".
            if (startData.contains(".") && number == 3) {
                // Appending "0" before the split pads a one-digit fraction: "3.5" becomes "3.50"
                // and gives 3, 5, 0, while "3.25" gives 3, 2, 5 since only two fraction characters
                // are read.
                String[] split = (startData + "0").split("\\.");
                String substring = split[1].substring(0, 1);
                String substring1 = split[1].substring(1, 2);
                startNum.add(split[0]);
                startNum.add(substring);
                startNum.add(substring1);
            } else if (startData.contains(".") && number == 2){
                Log.e("SSSS", "获取到的内容：" + startData);
                String[] split = startData.split("\\.");
                startNum.add(split[0]);
                startNum.add(split[1]);
            }else {
                // Short input is left-padded with zeros to one digit per wheel, so "7" with three
                // wheels becomes "007"; longer input keeps only its first number characters.
                int syLength = number - startData.length();
                if (syLength > 0) {
                    String str3 = "";
                    for (int k = 0; k < syLength; k++) {
                        str3 = str3 + "0";
                    }
                    startData = str3 + startData;
                }

                for (int a = 0; a < number; a++) {
                    startNum.add(startData.substring(a, a + 1));
                }
            }
        }
        // Each visible wheel takes the digit from startNum at its offset from j. An empty
        // startData leaves startNum empty, so the wheel stays at its first position.
        for (int a = j; a < al_child.getChildCount(); a++) {
            // Every child from j on is cast without a check, so those layout children must be
            // WheelViews.
            WheelView view = (WheelView) al_child.getChildAt(a);
            view.setData(Arrays.asList(numPoint));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/din_text_type.ttf"); // 获取字体
            view.setTypeface(typeface);
            if (a - j < startNum.size()) {
                // In numPoint each digit's position equals its value; a start entry that is not an
                // integer makes parseInt throw NumberFormatException.
                view.setSelectedItemPosition(Integer.parseInt(startNum.get(a - j)));
            }
            view.setSoundEffectResource(R.raw.button_choose);  //资源文件，在res -> raw 中
            view.setSoundEffect(true);                       //开启音效
            view.setPlayVolume(0.5f);                        //设置播放声音音量
        }
    }

    /**
     * Also decides whether getNumArr puts a decimal point after the first visible wheel.
     */
    public void showSliderTv(boolean isShow) {
        if (isShow) {
            tv_slider.setVisibility(View.VISIBLE);
        } else {
            tv_slider.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (title != null && !"".equals(title)) {
            tv_num_picker.setText(title + "");
        }
    }

    private void setData(NumberPickerView numberPickerView, int index, int pageNum, int type) {
        numberPickerView.refreshByNewDisplayedValues(numArr);
    }

    /**
     * type为1时，第一个NumberPickerView显示0到最大值，其余显示0~9
     */
    public void showPopupWindow(View parent, int type) {
        // Returning here keeps a second call from opening another popup over the visible one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This local j counts wheels seen, while k starts at the field j; with type 1 and numArr
        // built, only the first visible wheel gets 0 to maxNum.
        int j = 0;
        childCount = al_child.getChildCount();
        int k = this.j;
        while (k < childCount) {
            View view = al_child.getChildAt(k);
            if (view instanceof WheelView) {
                if (type == 1 && j == 0 && numArr != null) {
                    ((WheelView) view).setData(Arrays.asList(numArr));
                } else {
                    ((WheelView) view).setData(Arrays.asList(numPoint));
                }
                j++;
            }
            k++;
        }

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置PopupWindow进入和退出动画
        popupWindow.setAnimationStyle(R.style.PopupWindow1);

        // 设置PopupWindow显示的位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Each dismissal, by a button or an outside touch, then reaches onDismiss and reports
        // iOnShowView(false).
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(view);
    }


    private void setOnPopupViewClick(View view) {
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_affirm = (Button) view.findViewById(R.id.btn_affirm);
        btn_affirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }


    /**
     * Changes the alpha of the host activity's window and adds FLAG_DIM_BEHIND, which nothing in
     * this class clears.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        // dismiss() also triggers onDismiss, so the listener gets iOnShowView(false) besides the
        // affirm call.
        if (i == R.id.btn_affirm) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (iOnItemCameraClick != null)
                iOnItemCameraClick.iOpenAffirmListener();
        } else if (i == R.id.btn_cancel) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (iOnItemCameraClick != null)
                iOnItemCameraClick.iOpenCancelListener();

        }
    }

    public void setiOnItemCameraClick(IOpenNumberClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }

    @Override
    public void onDismiss() {
        if (iOnItemCameraClick != null)
            iOnItemCameraClick.iOnShowView(false);
    }

    /**
     * With three visible wheels from j = 1 showing 3, 5 and 0, the wheel at j + 1 gets a leading
     * point when the slider text is visible, giving "3.50", and "350" otherwise.
     */
    public String getNumArr() {
        String str = "";
        int k = this.j;
        while (k < childCount) {
            View view = al_child.getChildAt(k);
            if (view instanceof WheelView) {
                String numberPickerViewPosition = (String) ((WheelView) view).getSelectedItemData();
                if (tv_slider.getVisibility() == View.VISIBLE && k == j + 1) {
                    str = str + "." + numberPickerViewPosition;
                } else {
                    str += numberPickerViewPosition;
                }
            }
            k++;
        }
        return str;
    }

    public interface IOpenNumberClick {
        void iOnShowView(boolean isShowView);

        void iOpenAffirmListener();

        void iOpenCancelListener();

    }

}
