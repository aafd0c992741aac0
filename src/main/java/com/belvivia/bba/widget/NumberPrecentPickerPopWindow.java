/*
 * Shows a bottom popup with one wheel over the caller's list of strings and reports the chosen
 * string. The constructor fills the wheel, selects the entry equal to startData, and keeps
 * selectData in step with the wheel through its item-selected listener. The affirm button passes
 * selectData to the listener. A second setter adapts the listener to a single int callback, after
 * which getCurrent gives the picked position.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * 数字选择百分号弹窗
 */

public class NumberPrecentPickerPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private PopupWindow popupWindow;
    IOpenNumberClick iOnItemCameraClick;
    private Activity mContext;
    private View view;
    private String startData = "0";
    /**
     * Stays "0" only for an empty list; otherwise it starts at the start item and then follows the
     * wheel.
     */
    private String selectData = "0";
    private TextView tv_num_picker;
    private final WheelView<String> wv_view;
    /**
     * Stays 0 when no entry equals startData.
     */
    private int startIndex = 0;

    public NumberPrecentPickerPopWindow(Activity context, String startData, List<String> dataList, String title) {
        this.mContext = context;
        this.startData = startData;
        view = LayoutInflater.from(context).inflate(R.layout.number_percent_picker, new LinearLayout(context), false);
        wv_view = view.findViewById(R.id.wv_view);
        tv_num_picker = view.findViewById(R.id.tv_num_picker);
        tv_num_picker.setText(title);
        // For ["10%", "20%", "30%"] and startData "20%", startIndex becomes 1; with duplicates the
        // last match wins.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(startData)){
                startIndex = i;
            }
        }

        // The data go in before setSelectedItemPosition so that the position refers to this list.
        wv_view.setData(dataList);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/din_text_type.ttf"); // 获取字体
        wv_view.setTypeface(typeface);
        wv_view.setSelectedItemPosition(startIndex);
        wv_view.setSoundEffectResource(R.raw.button_choose);  //资源文件，在res -> raw 中
        wv_view.setSoundEffect(true);                       //开启音效
        wv_view.setPlayVolume(0.5f);                        //设置播放声音音量
        // Without a scroll, affirm reports the item the wheel starts on.
        if (!dataList.isEmpty()) {
            selectData = dataList.get(startIndex);
        }
        // The selected string itself is stored, so affirm reports text rather than a position.
        wv_view.setOnItemSelectedListener((view, data, position) -> {
            selectData = data;
        });

    }


    public void showPopupWindow(View parent, int type) {
        // Returning here keeps a second call from stacking another popup over the shown one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置PopupWindow进入和退出动画
        popupWindow.setAnimationStyle(R.style.PopupWindow1);

        // 设置PopupWindow显示的位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dismissal from either button or an outside touch then reports iOnShowView(false).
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
     * Adjusts the activity window's alpha and adds FLAG_DIM_BEHIND, which this class never clears.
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

        if (i == R.id.btn_affirm) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (iOnItemCameraClick != null)
                iOnItemCameraClick.iOpenAffirmListener(selectData);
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

    /**
     * Type 0 comes on cancel and on dismiss, type 1 on affirm; the caller reads the pick with
     * getCurrent.
     */
    public void setiOnItemCameraClick(IOnTypeClick typeClick) {
        // The adapter ignores selectValue; a cancel tap reports 0 twice, once from the cancel and
        // once from the dismissal, and an affirm tap reports both 1 and 0.
        setiOnItemCameraClick(new IOpenNumberClick() {
            @Override
            public void iOnShowView(boolean isShowView) {
                if (!isShowView) {
                    typeClick.onTypeClick(0);
                }
            }

            @Override
            public void iOpenAffirmListener(String selectValue) {
                typeClick.onTypeClick(1);
            }

            @Override
            public void iOpenCancelListener() {
                typeClick.onTypeClick(0);
            }
        });
    }

    /**
     * Position in the data list of the item now shown on the wheel.
     */
    public int getCurrent() {
        // indexOf matches by equals, so with duplicate strings the first position is returned; a
        // value not found gives -1, which max turns into 0.
        return Math.max(0, wv_view.getData().indexOf(wv_view.getSelectedItemData()));
    }

    @Override
    public void onDismiss() {
        if (iOnItemCameraClick != null)
            iOnItemCameraClick.iOnShowView(false);
    }

    public interface IOpenNumberClick {
        void iOnShowView(boolean isShowView);

        void iOpenAffirmListener(String selectValue);

        void iOpenCancelListener();

    }

    public interface IOnTypeClick {
        void onTypeClick(int type);
    }

}
