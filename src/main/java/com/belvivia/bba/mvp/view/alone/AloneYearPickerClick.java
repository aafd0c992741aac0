/*
 * Drives the year popup of one year/month entry on AloneActivity: cancel only closes the popup,
 * and confirm closes it, writes the year into the entry's first text view and turns that field
 * blue. When the month field already holds a value too, confirm also marks the entry submitted,
 * counts it, records it in the activity's isSave and contentList rows and refreshes the submit
 * view. The handler edits the activity's lists directly, so they must already hold the entries
 * these indexes point at, and iOnShowView shows v_bg while the popup is open.
 */
package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;


/**
 * Confirm handler for the year field of a two-field year/month entry. Its item in yearList and
 * yearViews is found at finalI / 2, for example finalI 5 maps to item 2.
 */
class AloneYearPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final View spinnerView;
    /**
     * Position of this field among the entry fields; the year item sits at finalI / 2.
     */
    final int finalI;
    final int index;
    /**
     * index picks the row in isSave and contentList; smallIndex picks this entry's slot inside
     * that row of contentList.
     */
    final int smallIndex;

    AloneYearPickerClick(AloneActivity activity,
                         NumberPrecentPickerPopWindow window,
                         View view,
                         int finalI,
                         int index,
                         int smallIndex) {
        this.aloneActivity = activity;
        this.pickerPopWindow = window;
        this.spinnerView = view;
        this.finalI = finalI;
        this.index = index;
        this.smallIndex = smallIndex;
    }

    @Override
    public void iOpenCancelListener() {
        this.pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String year) {
        // The popup is closed first, so it goes away whether or not the entry becomes complete.
        this.pickerPopWindow.onDismiss();
        // A picker value of "0" is replaced by the fixed default year "2012" before it is shown or
        // stored.
        if("0".equals(year)) {
            year = "2012";
        }

        Log.e("SSSS", "滑动点击确定：" + year);
        ((TextView) this.spinnerView.findViewById(R.id.tv_one)).setText(year);
        // The month is read from the second field, which keeps the "月份" placeholder until a month
        // is chosen.
        String month = ((TextView) this.spinnerView.findViewById(R.id.tv_two)).getText().toString();
        ((TextView) this.spinnerView.findViewById(R.id.tv_one)).setTextColor(Color.parseColor("#0077ff"));
        this.spinnerView.findViewById(R.id.v_one)
                .setBackgroundColor(Color.parseColor("#0077ff"));
        // The entry counts as complete only when neither field still shows its placeholder text;
        // until then only the colour of the tapped field changes.
        if(!"年份".equals(year) && !"月份".equals(month)) {
            this.aloneActivity.yearList.get(this.finalI / 2).setSubmit(true);
            // tyreNum rises on every confirmed completion, so confirming the same entry again
            // counts it again.
            ++this.aloneActivity.tyreNum;
            this.aloneActivity.isSave.get(this.index).remove(this.aloneActivity.yearList.get(this.finalI).getIndex());
            // Same remove-then-insert at one position as below, here setting the entry's saved
            // flag to true in row index.
            this.aloneActivity.isSave.get(this.index).add(this.aloneActivity.yearList.get(this.finalI).getIndex(), true);
            this.aloneActivity.contentList.get(this.index).remove(this.smallIndex);
            this.aloneActivity.contentList.get(this.index).add(this.smallIndex, year + month);
            // The removal and insertion at smallIndex replace one slot in place, so the list keeps
            // its length and the other slots keep their positions.
            this.aloneActivity.showSubmitItem(this.aloneActivity.aloneNewBeans, this.index, false);
            // The green background marks the entry as complete and is only set inside this branch.
            this.aloneActivity.yearViews.get(this.finalI / 2).setBackground(ContextCompat.getDrawable(this.aloneActivity, R.drawable.process_green));
        }
    }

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
