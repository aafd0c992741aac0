/*
 * Reacts to the number picker for one slider whose values may have a fraction, checked against
 * activity.two_List. On confirm it closes the shared picker, parses its text as a Double, gets a
 * result code from activity.showSmallColour, and styles the slider's status text, number and line
 * as error or normal. It then stores the value in activity.contentList, marks the slider in
 * activity.isSave, and refreshes the submit item and the sliders for item finalI. Cancel only
 * closes the picker, and iOnShowView toggles the activity's v_bg.
 */
package com.belvivia.bba.mvp.view.alone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.widget.NumberPickerPopWindow;

class AloneTwoListSmallNumberClick implements NumberPickerPopWindow.IOpenNumberClick {
    private final View v_shape;
    private final AloneSliderBean aloneSliderBean7;
    /**
     * The slot inside contentList.get(finalI) for the value. It is also passed to showSmallColour.
     */
    private final int finalI8;
    private final int finalI;
    private final AloneActivity activity;

    /**
     * 构造函数
     */
    AloneTwoListSmallNumberClick(AloneActivity activity, View v_shape, AloneSliderBean aloneSliderBean7, int finalI8, int finalI) {
        this.activity = activity;
        this.v_shape = v_shape;
        this.aloneSliderBean7 = aloneSliderBean7;
        this.finalI8 = finalI8;
        this.finalI = finalI;
    }

    @Override
    public void iOpenCancelListener() {
        activity.numberPickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener() {
        activity.numberPickerPopWindow.onDismiss();
        v_shape.setBackground(ContextCompat.getDrawable(activity,R.drawable.process_green));
        String numArr = activity.numberPickerPopWindow.getNumArr();
        // Parsed as a Double so fractional picks are accepted. Non-numeric text throws before
        // anything changes.
        @SuppressLint("SetTextI18n") Double Pro = Double.parseDouble(numArr);
        int colourRet = activity.showSmallColour(aloneSliderBean7.getStart(), aloneSliderBean7.getEnd(), finalI8, Pro, activity.two_List.get(finalI));
        // Codes 0 and 2 pick the error style, and any other code picks the normal style.
        if (colourRet == 0 || colourRet == 2) {
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean7.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean7.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }
        aloneSliderBean7.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean7.getSlideView().findViewById(R.id.tv_num)).setText(numArr);
        activity.isSave.get(finalI).remove(aloneSliderBean7.getIndex());
        activity.isSave.get(finalI).add(aloneSliderBean7.getIndex(), true);
        activity.contentList.get(finalI).remove(finalI8);
        activity.contentList.get(finalI).add(finalI8, "" + Pro);

        activity.showSubmitItem(activity.aloneNewBeans, finalI, false);
        // The sliders are refreshed here whatever allShowList holds, unlike the one_List handler.
        activity.cuteSliderAlone(finalI);
    }

    @Override
    public void iOnShowView(boolean isOpen) {
        if (isOpen) activity.v_bg.setVisibility(View.VISIBLE);
        else activity.v_bg.setVisibility(View.GONE);
    }
}
