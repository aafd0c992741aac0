/*
 * Handles the three callbacks of the tyre-size picker for one row's diameter field. Cancel only
 * dismisses the window. Confirm writes the picked value into the row, turns its third field blue,
 * and, once width, flat ratio and diameter are all real values, updates the activity's shared
 * state: tyreNum, spinnerList, isSave, contentList, the submit item and tyreViews. Width and flat
 * ratio are not passed in; they are read back from the row view's text, so they must have been set
 * there before. The show callback toggles the activity's dimming background v_bg.
 */
package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;


/**
 * Confirm handler for the diameter field, the third part. The stored value is width + flatRatio +
 * diameter, and its tyre row is found at finalI2 / 3.
 */
class AloneTyreDiameterPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    /**
     * The activity whose package-visible fields this handler reads and changes directly.
     */
    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final View spinnerView;
    /**
     * Position of the row's group in isSave and contentList.
     */
    final int index;
    final int finalI2;
    /**
     * Slot in the group's contentList that receives the joined size text.
     */
    final int smallIndex;

    AloneTyreDiameterPickerClick(AloneActivity activity,
                                 NumberPrecentPickerPopWindow window,
                                 View view,
                                 int index,
                                 int finalI2,
                                 int smallIndex) {
        this.aloneActivity = activity;
        this.pickerPopWindow = window;
        this.spinnerView = view;
        this.index = index;
        this.finalI2 = finalI2;
        this.smallIndex = smallIndex;
    }

    @Override
    public void iOpenCancelListener() {
        this.pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String diameter) {
        // The window closes before any check, so it also closes when the row is still incomplete.
        this.pickerPopWindow.onDismiss();
        ((TextView) this.spinnerView.findViewById(R.id.tv_three)).setText(diameter);
        String width = ((TextView) this.spinnerView.findViewById(R.id.tv_one)).getText().toString();
        String flatRatio = ((TextView) this.spinnerView.findViewById(R.id.tv_two)).getText().toString();
        ((TextView) this.spinnerView.findViewById(R.id.tv_three)).setTextColor(Color.parseColor("#0077ff"));
        this.spinnerView.findViewById(R.id.v_three)
                .setBackgroundColor(Color.parseColor("#0077ff"));
        // All three parts must be non-empty and not placeholders, and tyreNum must be below
        // spinnerList.size() before anything is counted or stored.
        if(width != null && !"".equals(width) && flatRatio != null && !"".equals(flatRatio) && diameter != null && !"".equals(diameter) && !(this.aloneActivity
                .getString(R.string.tyre_width).equals(width)) && !(this.aloneActivity
                .getString(R.string.flat_than).equals(flatRatio)) && !(
                this.aloneActivity.getString(R.string.diameter).equals(diameter)) && this.aloneActivity.tyreNum < this.aloneActivity.spinnerList.size()) {
            // The entry marked as submitted is chosen by the running count tyreNum, not by
            // finalI2; the increment right after makes the next completed row mark the next entry.
            this.aloneActivity.spinnerList.get(this.aloneActivity.tyreNum).setSubmit(true);
            ++this.aloneActivity.tyreNum;
            // Removing and then adding at the same position replaces that slot in the group's
            // isSave list with true, leaving its length unchanged.
            this.aloneActivity.isSave.get(this.index).remove(this.aloneActivity.spinnerList.get(this.finalI2).getIndex());
            this.aloneActivity.isSave.get(this.index).add(this.aloneActivity.spinnerList.get(this.finalI2).getIndex(), true);
            // Same replace pattern for the text: with width "225", ratio "45" and diameter "17",
            // the slot holds "2254517", joined with no separator.
            this.aloneActivity.contentList.get(this.index).remove(this.smallIndex);
            this.aloneActivity.contentList.get(this.index).add(this.smallIndex, width + flatRatio + diameter);
            // Redraws the group's submit item from the lists just updated.
            this.aloneActivity.showSubmitItem(this.aloneActivity.aloneNewBeans, this.index, false);
            // Integer division: finalI2 of 6, 7 or 8 all select tyreViews index 2.
            this.aloneActivity.tyreViews.get(this.finalI2 / 3).setBackground(ContextCompat.getDrawable(this.aloneActivity, R.drawable.process_green));
        }
    }

    /**
     * Called with true when the picker shows and false when it hides, so v_bg follows the window.
     */
    @Override
    public void iOnShowView(boolean show) {
        if(show) {
            this.aloneActivity.v_bg.setVisibility(View.VISIBLE);
        }
        else {
            this.aloneActivity.v_bg.setVisibility(View.GONE);
        }
    }
}
