/*
 * Handles the number picker's buttons for one slider item whose reference data comes from twoList.
 * When confirmed, it parses the picked number and has the activity's showcolour judge it against
 * the item's start and end. It recolors the status, number and line views by that judgement. It
 * then saves the number into the activity's shared isSave and contentList and triggers refreshes
 * of the submit view and the slider. The indices passed in at construction say which slider and
 * content slot are updated.
 */
package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.widget.NumberPickerPopWindow;

class AloneTwoListNumberClick implements NumberPickerPopWindow.IOpenNumberClick {

    final AloneActivity aloneActivity;
    final View vShape;
    final AloneSliderBean aloneSliderBean;
    final int contentIndex;
    final int sliderIndex;

    AloneTwoListNumberClick(AloneActivity aloneActivity, View vShape, AloneSliderBean aloneSliderBean, int contentIndex, int sliderIndex) {
        this.aloneActivity = aloneActivity;
        this.vShape = vShape;
        this.aloneSliderBean = aloneSliderBean;
        this.contentIndex = contentIndex;
        this.sliderIndex = sliderIndex;
    }

    @Override
    public void iOpenCancelListener() {
        aloneActivity.numberPickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener() {
        aloneActivity.numberPickerPopWindow.onDismiss();
        // Every confirm sets the process_green drawable on the shape view, independent of
        // showcolour's result.
        vShape.setBackground(ContextCompat.getDrawable(aloneActivity, R.drawable.process_green));
        String qq1 = aloneActivity.numberPickerPopWindow.getNumArr();
        // parseInt throws NumberFormatException on non-integer text, and the exception is not
        // caught here.
        int qq = Integer.parseInt(qq1);
        int i = aloneActivity.showcolour(aloneSliderBean.getStart(), aloneSliderBean.getEnd(), contentIndex, qq, aloneActivity.twoList.get(sliderIndex));
        // If showcolour returns 0 or 2 the item gets the error_notice label in the first color.
        // Otherwise, e.g. on 1, it gets normal_notice in the second color.
        if (i == 0 || i == 2) {
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_status))
                    .setText("（" + aloneActivity.getString(R.string.error_notice) + "）");
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#F64458"));
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#F64458"));
            aloneSliderBean.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F64458"));
        } else {
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_status)).setText("（" + aloneActivity.getString(R.string.normal_notice) + "）");
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_status)).setTextColor(Color.parseColor("#0077ff"));
            ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#0077ff"));
            aloneSliderBean.getSlideView().findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#0077ff"));
        }
        // The label is made visible last, so it shows even if it started hidden.
        aloneSliderBean.getSlideView().findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
        ((TextView) aloneSliderBean.getSlideView().findViewById(R.id.tv_num)).setText(qq + "");
        // Inserts true at the item's own index to record that this slider item is saved.
        aloneActivity.isSave.get(sliderIndex).remove(aloneSliderBean.getIndex());
        aloneActivity.isSave.get(sliderIndex).add(aloneSliderBean.getIndex(), true);
        // Remove followed by insert at contentIndex replaces that slot with the number as text,
        // keeping the list length. The index must already exist, or this throws.
        aloneActivity.contentList.get(sliderIndex).remove(contentIndex);
        aloneActivity.contentList.get(sliderIndex).add(contentIndex, qq + "");
        // Runs after both shared lists are updated, so the refreshed views reflect the new number.
        aloneActivity.showSubmitItem(aloneActivity.aloneNewBeans, sliderIndex, false);
        aloneActivity.cuteSliderAlone(sliderIndex);
    }

    @Override
    public void iOnShowView(boolean arr) {
        // v_bg becomes visible while the picker is showing and GONE, out of layout, after it
        // closes.
        if (arr) {
            aloneActivity.v_bg.setVisibility(View.VISIBLE);
        } else {
            aloneActivity.v_bg.setVisibility(View.GONE);
        }
    }
}
