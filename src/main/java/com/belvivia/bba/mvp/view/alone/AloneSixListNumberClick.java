/*
 * Reacts to the number picker for one slider that is checked against activity.sixList. On confirm
 * it closes the shared picker, parses its text as an int, gets a result code from
 * activity.showcolour, and styles the slider's status text, number and line as error or normal
 * from that code. It then stores the value in activity.contentList, marks the slider in
 * activity.isSave, and refreshes the submit item and the sliders for item finalI. Cancel only
 * closes the picker, and iOnShowView shows or hides the activity's v_bg.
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

class AloneSixListNumberClick implements NumberPickerPopWindow.IOpenNumberClick {
    private final View v_shape;
    private final AloneSliderBean aloneSliderBean5;
    /**
     * The slot inside contentList.get(finalI) that receives the value. It is also passed to
     * showcolour.
     */
    private final int finalI6;
    private final int finalI;
    private final AloneActivity activity;

    /**
     * 构造函数
     */
    AloneSixListNumberClick(AloneActivity activity, View v_shape, AloneSliderBean aloneSliderBean5, int finalI6, int finalI) {
        this.activity = activity;
        this.v_shape = v_shape;
        this.aloneSliderBean5 = aloneSliderBean5;
        this.finalI6 = finalI6;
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
        // Throws on a picker text that is not a whole number, leaving the views and lists
        // untouched.
        @SuppressLint("SetTextI18n") int Pro = Integer.parseInt(numArr);
        int colourRet = activity.showcolour(aloneSliderBean5.getStart(), aloneSliderBean5.getEnd(), finalI6, Pro, activity.sixList.get(finalI));
        // Codes 0 and 2 select the error style, and any other code selects the normal style.
        if (colourRet == 0 || colourRet == 2) {
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean5.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_status)).setText("（" + activity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean5.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }
        aloneSliderBean5.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean5.getSlideView().findViewById(R.id.tv_num)).setText("" + Integer.parseInt(numArr));
        // Removing and then adding at the slider's index swaps in true, marking the slider saved
        // without shifting other flags.
        activity.isSave.get(finalI).remove(aloneSliderBean5.getIndex());
        activity.isSave.get(finalI).add(aloneSliderBean5.getIndex(), true);
        activity.contentList.get(finalI).remove(finalI6);
        // Stored as the int's text, so picker text "09" is saved as "9", matching the label set
        // above.
        activity.contentList.get(finalI).add(finalI6, "" + Pro);

        activity.showSubmitItem(activity.aloneNewBeans, finalI, false);
        activity.cuteSliderAlone(finalI);
    }

    @Override
    public void iOnShowView(boolean isOpen) {
        if (isOpen) activity.v_bg.setVisibility(View.VISIBLE);
        else activity.v_bg.setVisibility(View.GONE);
    }
}
