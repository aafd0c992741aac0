/*
 * Reacts to the number picker for one slider whose values may have a fraction, checked against
 * activity.one_List. On confirm it closes the shared picker, parses its text as a Double, gets a
 * result code from activity.showSmallColour, and styles the slider's status text, number and line
 * as error or normal. It then stores the value in activity.contentList, marks the slider in
 * activity.isSave and refreshes the submit item for item finalI. The slider refresh runs only when
 * activity.allShowList flags that item. Cancel only closes the picker, and iOnShowView toggles
 * v_bg.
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

class AloneOneListSmallNumberClick implements NumberPickerPopWindow.IOpenNumberClick {
    private final View v_shape;
    private final AloneSliderBean aloneSliderBean6;
    private final int finalI7;
    private final int finalI;
    private final AloneActivity activity;

    AloneOneListSmallNumberClick(AloneActivity activity, View v_shape, AloneSliderBean aloneSliderBean6, int finalI7, int finalI) {
        this.activity = activity;
        this.v_shape = v_shape;
        this.aloneSliderBean6 = aloneSliderBean6;
        this.finalI7 = finalI7;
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
        // Non-numeric picker text throws here, before any view or list changes.
        @SuppressLint("SetTextI18n") Double Pro = Double.parseDouble(numArr);
        int colourRet = activity.showSmallColour(aloneSliderBean6.getStart(), aloneSliderBean6.getEnd(), finalI7, Pro, activity.one_List.get(finalI));
        // Codes 0 and 2 mean the error style, and any other code means the normal style.
        if (colourRet == 0 || colourRet == 2) {
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean6.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean6.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }
        aloneSliderBean6.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean6.getSlideView().findViewById(R.id.tv_num)).setText(numArr);
        activity.isSave.get(finalI).remove(aloneSliderBean6.getIndex());
        activity.isSave.get(finalI).add(aloneSliderBean6.getIndex(), true);
        activity.contentList.get(finalI).remove(finalI7);
        activity.contentList.get(finalI).add(finalI7, "" + Pro);

        activity.showSubmitItem(activity.aloneNewBeans, finalI, false);
        // The sliders are rebuilt only when allShowList is true for this item, unlike the other
        // slider handlers here.
        if (activity.allShowList.get(finalI)) activity.cuteSliderAlone(finalI);
    }

    @Override
    public void iOnShowView(boolean isOpen) {
        if (isOpen) activity.v_bg.setVisibility(View.VISIBLE);
        else activity.v_bg.setVisibility(View.GONE);
    }
}
