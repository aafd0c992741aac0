/*
 * Handles the mileage picker for one service of a maintenance cycle in AloneActivity. On confirm
 * it parses the chosen value and records it in snResetMap. It then copies the value to every
 * matching slider row and its aloneServiceList entry, sets it on the cycle at finalK, and stores
 * cycleList back under index. The lists are raw types, so each element is cast to the bean class
 * the code expects; an element of another type fails with a ClassCastException when used.
 */
package com.belvivia.bba.mvp.view.alone;

import android.view.View;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;

import java.util.Iterator;
import java.util.List;

/**
 * Confirm handler for a mileage picker. The chosen value is shown on this row and propagated to
 * every slider row with the same service sn.
 */
class AloneRecommendedMilesPickerClick implements NumberPrecentPickerPopWindow.IOpenNumberClick {
    final AloneActivity aloneActivity;
    final NumberPrecentPickerPopWindow pickerPopWindow;
    final TextView tv_km;
    /**
     * serviceList holds the cycle's services, and finalL picks the one whose sn this picker edits.
     */
    final List serviceList;
    final int finalL;
    /**
     * cycleList holds the cycles stored under index, and finalK picks the one that receives the
     * mileage.
     */
    final List cycleList;
    final int finalK;
    final int index;

    AloneRecommendedMilesPickerClick(AloneActivity activity,
                                     NumberPrecentPickerPopWindow window,
                                     TextView tvKm,
                                     List serviceList,
                                     int finalL,
                                     List cycleList,
                                     int finalK,
                                     int index) {
        this.aloneActivity = activity;
        this.pickerPopWindow = window;
        this.tv_km = tvKm;
        this.serviceList = serviceList;
        this.finalL = finalL;
        this.cycleList = cycleList;
        this.finalK = finalK;
        this.index = index;
    }

    @Override
    public void iOpenCancelListener() {
        this.pickerPopWindow.onDismiss();
    }

    @Override
    public void iOpenAffirmListener(String value) {
        int miles;
        List serviceItemBeans;
        List sliderList;
        // The picker closes before parsing, so it goes away even if parseInt throws.
        this.pickerPopWindow.onDismiss();
        // Integer.parseInt throws on text that is not an integer. The picker is expected to return
        // digits only.
        miles = Integer.parseInt(value);
        // For example, the value 5000 is shown as 5000 followed by the miles_text string.
        this.tv_km.setText(miles + this.aloneActivity.getString(R.string.miles_text));
        // The key is the work base id concatenated with the service sn, so each service keeps one
        // reset value per work record.
        this.aloneActivity.snResetMap.put(this.aloneActivity.providerWorkBaseId() + ((AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean) this.serviceList.get(this.finalL)).getSn(), miles + "");
        // Walks every slider group in sliderMap. The same key selects the parallel list in
        // aloneServiceList.
        for(Object key : this.aloneActivity.sliderMap.keySet()) {
            sliderList = (List) this.aloneActivity.sliderMap.get(key);
            if(sliderList != null) {
                int i;
                for(i = 0; i < sliderList.size(); ++i) {
                    List kmViews = ((AloneServiceListBean) sliderList.get(i)).getTv_km();
                    // Rows with no mileage views are skipped entirely.
                    if(kmViews != null) {
                        // Because of the miles >= 0 test, a negative value is shown on this row
                        // and stored in snResetMap but not copied to other rows.
                        serviceItemBeans = ((AloneServiceListBean) sliderList.get(i)).getServiceItemBeans();
                        // Only the first bean's serviceSn is compared. An empty serviceItemBeans
                        // list would throw here. Every slider row showing this service gets the
                        // new mileage.
                        if(miles >= 0 && serviceItemBeans != null && this.serviceList != null && ((AloneServiceListBean.ServiceItemBean) serviceItemBeans.get(0))
                                .getServiceSn()
                                .equals(((AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean) this.serviceList.get(this.finalL)).getSn())) {
                            // Every mileage view of a matching row gets the same text.
                            Iterator kmIterator = kmViews.iterator();
                            while(kmIterator.hasNext()) {
                                ((TextView) kmIterator.next()).setText(((miles + this.aloneActivity.getString(R.string.miles_text))));
                            }

                            // The bounds check keeps slider row i from indexing past the matching
                            // aloneServiceList entry, because the two lists may differ in length.
                            if(this.aloneActivity.aloneServiceList.get(key) != null && i < this.aloneActivity.aloneServiceList
                                    .get(key)
                                    .size()) {
                                // Stored as a double, so 5000 becomes 5000.0.
                                this.aloneActivity.aloneServiceList.get(key)
                                        .get(i)
                                        .setRestSafeMilesKm((double) miles);
                            }
                        }
                    }
                }
            }
        }

        ((AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean) this.cycleList.get(this.finalK)).setRestSafeMilesKm((double) miles);
        // The edited cycleList is written back under index, replacing what was stored there, and
        // the summary is then redrawn with true.
        this.aloneActivity.aloneServiceList.put(this.index, this.cycleList);
        // Runs last, after every list already holds the new mileage.
        this.aloneActivity.showSubmitItem(this.aloneActivity.aloneNewBeans, this.index, true);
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
