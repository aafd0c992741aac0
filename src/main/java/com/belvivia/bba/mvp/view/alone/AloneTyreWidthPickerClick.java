/*
 * Handles the width picker for one three-field tyre-size entry in AloneActivity. On confirm it
 * writes the width into tv_one, colours that field blue, and reads the flat ratio and diameter
 * back from the sibling views. Once every field has real text and a spinner slot is free, it
 * records the entry in spinnerList, tyreNum, isSave and contentList, refreshes the summary and
 * turns the row green. Cancel only closes the picker.
 */
package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;


/**
 * Confirm handler for the width field of a three-field tyre entry. Its row in tyreViews is found
 * at finalI / 3, for example finalI 7 maps to row 2.
 */
class AloneTyreWidthPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final View spinnerView;
    final int index;
    /**
     * index selects this entry's lists in isSave and contentList. finalI is the field's position
     * in spinnerList. smallIndex is the value's position inside the contentList list.
     */
    final int finalI;
    final int smallIndex;

    AloneTyreWidthPickerClick(AloneActivity activity,
                              NumberPrecentPickerPopWindow window,
                              View view,
                              int index,
                              int finalI,
                              int smallIndex) {
        this.aloneActivity = activity;
        this.pickerPopWindow = window;
        this.spinnerView = view;
        this.index = index;
        this.finalI = finalI;
        this.smallIndex = smallIndex;
    }

    @Override
    public void iOpenCancelListener() {
        this.pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String width) {
        // The picker closes first, whether or not the entry turns out complete.
        this.pickerPopWindow.onDismiss();
        ((TextView) this.spinnerView.findViewById(R.id.tv_one)).setText(width);
        // Read from the same entry view after the new width is shown in tv_one.
        String flatRatio = ((TextView) this.spinnerView.findViewById(R.id.tv_two)).getText().toString();
        String diameter = ((TextView) this.spinnerView.findViewById(R.id.tv_three)).getText().toString();
        ((TextView) this.spinnerView.findViewById(R.id.tv_one)).setTextColor(Color.parseColor("#0077ff"));
        this.spinnerView.findViewById(R.id.v_one)
                .setBackgroundColor(Color.parseColor("#0077ff"));
        // The width, flat-ratio and diameter fields must all have left their placeholder strings,
        // the flat-ratio and diameter fields must not be blank,
        // and tyreNum must stay below spinnerList.size() so that get(tyreNum) cannot go out of
        // range.
        if(!(this.aloneActivity.getString(R.string.tyre_width).equals(width)) && !(this.aloneActivity
                .getString(R.string.flat_than).equals(flatRatio)) && !(
                this.aloneActivity.getString(R.string.diameter).equals(diameter))
                && !flatRatio.trim().isEmpty() && !diameter.trim().isEmpty()
                && this.aloneActivity.tyreNum < this.aloneActivity.spinnerList.size()) {
            // Marks the slot at the running count tyreNum, not the one at finalI, and then
            // advances the count.
            this.aloneActivity.spinnerList.get(this.aloneActivity.tyreNum).setSubmit(true);
            ++this.aloneActivity.tyreNum;
            this.aloneActivity.isSave.get(this.index).remove(this.aloneActivity.spinnerList.get(this.finalI).getIndex());
            this.aloneActivity.isSave.get(this.index).add(this.aloneActivity.spinnerList.get(this.finalI).getIndex(), true);
            // Here contentList is updated before showSubmitItem runs, so the redrawn summary
            // already includes the new combined size.
            this.aloneActivity.contentList.get(this.index).remove(this.smallIndex);
            // The parts are joined with no separator, so width 225, ratio 45 and diameter 17 give
            // 2254517.
            this.aloneActivity.contentList.get(this.index).add(this.smallIndex, width + flatRatio + diameter);
            this.aloneActivity.showSubmitItem(this.aloneActivity.aloneNewBeans, this.index, false);
            // The whole row turns green, not only this field.
            this.aloneActivity.tyreViews.get(this.finalI / 3).setBackground(ContextCompat.getDrawable(this.aloneActivity, R.drawable.process_green));
        }
    }

    @Override
    public void iOnShowView(boolean show) {
        // v_bg dims the screen only while the picker is open.
        if(show) {
            this.aloneActivity.v_bg.setVisibility(View.VISIBLE);
        }
        else {
            this.aloneActivity.v_bg.setVisibility(View.GONE);
        }
    }
}
