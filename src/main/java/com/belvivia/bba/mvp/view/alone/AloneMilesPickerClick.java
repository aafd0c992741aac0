/*
 * Handles the percentage-style picker that sets a mileage value for one service. On confirm it
 * shows the value in the tapped km label and records it in the activity's snResetMap. It copies
 * the value to each slider item whose first service matches this service's first base entity. It
 * also stores the value as restSafeMilesKm in the activity's aloneServiceList. tIndex and index
 * locate the tapped item, and sn identifies the service in the map key.
 */
package com.belvivia.bba.mvp.view.alone;

import android.view.View;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;

import java.util.List;

class AloneMilesPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {

    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final TextView tv_km;
    final String sn;
    final AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean entityBean;
    final int tIndex;
    final int index;

    AloneMilesPickerClick(AloneActivity aloneActivity, NumberPrecentPickerPopWindow pickerPopWindow, TextView tv_km, String sn, AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean entityBean, int tIndex, int index) {
        this.aloneActivity = aloneActivity;
        this.pickerPopWindow = pickerPopWindow;
        this.tv_km = tv_km;
        this.sn = sn;
        this.entityBean = entityBean;
        this.tIndex = tIndex;
        this.index = index;
    }

    @Override
    public void iOpenCancelListener() {
        pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String arr) {
        pickerPopWindow.onDismiss();
        // parseInt throws on text that is not an integer, before any view or map is touched.
        int miles = Integer.parseInt(arr);
        tv_km.setText(miles + aloneActivity.getString(R.string.miles_text));
        // The key joins providerWorkBaseId() and sn, so the same sn under a different base id gets
        // its own entry. A later confirm for the same key overwrites the entry.
        aloneActivity.snResetMap.put(aloneActivity.providerWorkBaseId() + sn, miles + "");
        List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean> serviceBaseEntityList = entityBean.getServiceBaseEntityList();
        // Propagate the new mileage to every slider item showing the same service
        for (Integer integer : aloneActivity.sliderMap.keySet()) {
            // A key whose list is null is skipped, as is an item with no km views.
            List<AloneServiceListBean> serviceListBeans = aloneActivity.sliderMap.get(integer);
            if (serviceListBeans != null) {
                for (int j = 0; j < serviceListBeans.size(); j++) {
                    List<TextView> kmViews = serviceListBeans.get(j).getTv_km();
                    if (kmViews != null) {
                        List<AloneServiceListBean.ServiceItemBean> serviceItemBeans = serviceListBeans.get(j).getServiceItemBeans();
                        // Matching compares only the first service item's serviceSn with the first
                        // base entity's sn. With miles of 0 nothing propagates: tv_km and the map
                        // still take 0, but no other slider item changes.
                        if (miles > 0 && serviceItemBeans != null && serviceItemBeans.size() > 0
                                && serviceBaseEntityList.size() > 0
                                && serviceItemBeans.get(0).getServiceSn().equals(serviceBaseEntityList.get(0).getSn())) {
                            for (TextView textView : kmViews) {
                                textView.setText(miles + aloneActivity.getString(R.string.miles_text));
                            }
                            // aloneServiceList is read at the same key and position j as
                            // sliderMap. The bounds check skips positions that list does not have.
                            if (aloneActivity.aloneServiceList.get(integer) != null && j < aloneActivity.aloneServiceList.get(integer).size()) {
                                aloneActivity.aloneServiceList.get(integer).get(j).setRestSafeMilesKm((double) miles);
                            }
                        }
                    }
                }
            }
        }
        // Passes true, where the four number-picker handlers pass false.
        aloneActivity.showSubmitItem(aloneActivity.aloneNewBeans, tIndex, true);
        // The tapped item's restSafeMilesKm is set even when miles is 0, unlike the propagated
        // ones.
        if (aloneActivity.aloneServiceList.get(tIndex) != null && index < aloneActivity.aloneServiceList.get(tIndex).size()) {
            aloneActivity.aloneServiceList.get(tIndex).get(index).setRestSafeMilesKm((double) miles);
        }
    }

    @Override
    public void iOnShowView(boolean arr) {
        // Shows v_bg while the picker is open and sets it to GONE once the picker closes.
        if (arr) {
            aloneActivity.v_bg.setVisibility(View.VISIBLE);
        } else {
            aloneActivity.v_bg.setVisibility(View.GONE);
        }
    }
}
