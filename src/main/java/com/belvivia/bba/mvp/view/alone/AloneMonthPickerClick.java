/*
 * Handles the month picker's buttons for one year/month entry in AloneActivity, working directly
 * on the activity's shared lists. On confirm it writes the month into tv_two and colours that
 * field blue. When both year and month hold real values, it also marks the entry submitted, counts
 * it in tyreNum, flags its slot in isSave, stores the combined text in contentList and turns its
 * row green. Cancel only closes the picker, and iOnShowView toggles the dimming view v_bg while
 * the picker is open.
 */
package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;


/**
 * Confirm handler for the month field of the same year/month entry. The year is read back from
 * tv_one, and the stored value is year + month with no separator, for example "2012" + "3" gives
 * "20123".
 */
class AloneMonthPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    /**
     * index selects this entry's lists in isSave and contentList. smallIndex is the value's
     * position inside the contentList list. finalI2 is the field's position in yearList.
     */
    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final View spinnerView;
    final int finalI2;
    final int index;
    final int smallIndex;

    AloneMonthPickerClick(AloneActivity activity,
                          NumberPrecentPickerPopWindow window,
                          View view,
                          int finalI2,
                          int index,
                          int smallIndex) {
        this.aloneActivity = activity;
        this.pickerPopWindow = window;
        this.spinnerView = view;
        this.finalI2 = finalI2;
        this.index = index;
        this.smallIndex = smallIndex;
    }

    @Override
    public void iOpenCancelListener() {
        this.pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String month) {
        // The picker closes first, so it goes away even when the entry is still incomplete.
        this.pickerPopWindow.onDismiss();
        // A picker value of "0" is replaced by month "1", so a zero month is never stored.
        if("0".equals(month)) {
            month = "1";
        }

        ((TextView) this.spinnerView.findViewById(R.id.tv_two)).setText(month);
        // The year is read from the sibling field of the same entry view after the month text has
        // been set.
        String year = ((TextView) this.spinnerView.findViewById(R.id.tv_one)).getText().toString();
        ((TextView) this.spinnerView.findViewById(R.id.tv_two)).setTextColor(Color.parseColor("#0077ff"));
        this.spinnerView.findViewById(R.id.v_two)
                .setBackgroundColor(Color.parseColor("#0077ff"));
        // Unlike the year handler, this also rejects a null or empty year before the placeholder
        // checks, because the year field may never have been filled.
        if(year != null && !"".equals(year) && month != null && !"".equals(month) && !"年份".equals(year)
                && !"月份".equals(month)) {
            this.aloneActivity.yearList.get(this.finalI2 / 2).setSubmit(true);
            ++this.aloneActivity.tyreNum;
            // Removing and then adding at the same position replaces that flag with true and keeps
            // the list's length.
            this.aloneActivity.isSave.get(this.index).remove(this.aloneActivity.yearList.get(this.finalI2).getIndex());
            this.aloneActivity.isSave.get(this.index).add(this.aloneActivity.yearList.get(this.finalI2).getIndex(), true);
            // Here the summary is refreshed before contentList is updated, so showSubmitItem still
            // sees the previous combined value for this slot.
            this.aloneActivity.showSubmitItem(this.aloneActivity.aloneNewBeans, this.index, false);
            this.aloneActivity.contentList.get(this.index).remove(this.smallIndex);
            // Replacing in place keeps contentList's size and the order of the other values.
            this.aloneActivity.contentList.get(this.index).add(this.smallIndex, year + month);
            // yearViews holds one row per two-field entry, hence finalI2 / 2: for example, finalI2
            // 5 gives row 2.
            this.aloneActivity.yearViews.get(this.finalI2 / 2).setBackground(ContextCompat.getDrawable(this.aloneActivity, R.drawable.process_green));
        }
    }

    @Override
    public void iOnShowView(boolean show) {
        // v_bg is shown while the picker is open and hidden when it closes.
        if(show) {
            this.aloneActivity.v_bg.setVisibility(View.VISIBLE);
        }
        else {
            this.aloneActivity.v_bg.setVisibility(View.GONE);
        }
    }
}
