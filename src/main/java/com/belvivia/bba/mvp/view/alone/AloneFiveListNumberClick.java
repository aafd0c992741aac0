/*
 * Reacts to the number picker for one slider that is checked against activity.fiveList. On confirm
 * it closes the shared picker and parses the picker text as an int. It then gets a result code
 * from activity.showcolour and styles the slider's status text, number and line from that code.
 * Next it stores the value in activity.contentList, marks the slider in activity.isSave, and asks
 * the activity to refresh the submit item and the sliders for item finalI. Cancel only closes the
 * picker, and iOnShowView shows or hides the activity's v_bg.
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

class AloneFiveListNumberClick implements NumberPickerPopWindow.IOpenNumberClick {
    private final View v_shape;
    private final AloneSliderBean aloneSliderBean4;
    private final int finalI5;
    /**
     * Index of the item in the activity's per-item lists, such as fiveList, isSave and
     * contentList. finalI5 is the slot inside that item's contentList entry.
     */
    private final int finalI;
    private final AloneActivity activity;

    /**
     * 构造函数
     */
    AloneFiveListNumberClick(AloneActivity activity, View v_shape, AloneSliderBean aloneSliderBean, int finalI5, int finalI) {
        this.activity = activity;
        this.v_shape = v_shape;
        aloneSliderBean4 = aloneSliderBean;
        this.finalI5 = finalI5;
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
        // A picker text that is not a whole number throws here, before any view or list is
        // changed.
        @SuppressLint("SetTextI18n") int Pro = Integer.parseInt(numArr);
        int colourRet = activity.showcolour(aloneSliderBean4.getStart(), aloneSliderBean4.getEnd(), finalI5, Pro, activity.fiveList.get(finalI));
        // Codes 0 and 2 both take the error style, and every other code takes the normal one.
        if (colourRet == 0 || colourRet == 2) {
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean4.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean4.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }

        aloneSliderBean4.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean4.getSlideView().findViewById(R.id.tv_num)).setText("" + Integer.parseInt(numArr));
        // Removing and then adding at the same index swaps the old flag for true without shifting
        // later entries.
        activity.isSave.get(finalI).remove(aloneSliderBean4.getIndex());
        activity.isSave.get(finalI).add(aloneSliderBean4.getIndex(), true);
        activity.contentList.get(finalI).remove(finalI5);
        activity.contentList.get(finalI).add(finalI5, "" + Pro);

        activity.showSubmitItem(activity.aloneNewBeans, finalI, false);
        activity.cuteSliderAlone(finalI);
    }

    @Override
    public void iOnShowView(boolean isOpen) {
        if (isOpen) activity.v_bg.setVisibility(View.VISIBLE);
        else activity.v_bg.setVisibility(View.GONE);
    }
}
