/*
 * Reacts to the percent picker for one slider that is checked against activity.percentList. Unlike
 * the number-picker handlers, it holds the picker it closes and receives the chosen text as the
 * value argument instead of reading it from the activity. On confirm it parses that value as an
 * int, gets a result code from activity.showcolour, and styles the slider's status text, number
 * and line from the code. It then stores the value in activity.contentList, marks the slider in
 * activity.isSave, and refreshes the submit item and the sliders for item finalI. iOnShowView
 * toggles the activity's v_bg.
 */
package com.belvivia.bba.mvp.view.alone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;

class AlonePercentNumberClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    private final AloneSliderBean aloneSliderBean8;
    private final int finalI9;
    private final int finalI;
    private final AloneActivity activity;
    private final View v_shape;
    /**
     * The picker this handler closes on both cancel and confirm, held here rather than taken from
     * the activity.
     */
    private final NumberPrecentPickerPopWindow pickerPopWindow;

    /**
     * 构造函数
     */
    AlonePercentNumberClick(AloneActivity activity, NumberPrecentPickerPopWindow pickerPopWindow, View v_shape, AloneSliderBean aloneSliderBean, int finalI9, int finalI) {
        this.activity = activity;
        this.pickerPopWindow = pickerPopWindow;
        this.v_shape = v_shape;
        aloneSliderBean8 = aloneSliderBean;
        this.finalI9 = finalI9;
        this.finalI = finalI;
    }

    @Override
    public void iOpenCancelListener() {
        pickerPopWindow.onDismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void iOpenAffirmListener(String value) {
        pickerPopWindow.onDismiss();
        v_shape.setBackground(ContextCompat.getDrawable(activity,R.drawable.process_green));
        // Throws if value is not a whole number, before any view or list changes.
        @SuppressLint("SetTextI18n") int Pro = Integer.parseInt(value);
        int colourRet = activity.showcolour(aloneSliderBean8.getStart(), aloneSliderBean8.getEnd(), finalI9, Pro, activity.percentList.get(finalI));
        // Codes 0 and 2 take the error style, and all other codes take the normal one.
        if (colourRet == 0 || colourRet == 2) {
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean8.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean8.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }
        aloneSliderBean8.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean8.getSlideView().findViewById(R.id.tv_num)).setText(value);
        activity.isSave.get(finalI).remove(aloneSliderBean8.getIndex());
        activity.isSave.get(finalI).add(aloneSliderBean8.getIndex(), true);
        // Removing and then adding at finalI9 replaces that slot with the new text and keeps the
        // list's length.
        activity.contentList.get(finalI).remove(finalI9);
        activity.contentList.get(finalI).add(finalI9, "" + Pro);

        activity.showSubmitItem(activity.aloneNewBeans, finalI, false);
        activity.cuteSliderAlone(finalI);
    }

    @Override
    public void iOnShowView(boolean isOpen) {
        if (isOpen) activity.v_bg.setVisibility(View.VISIBLE);
        else activity.v_bg.setVisibility(View.GONE);
    }
}
