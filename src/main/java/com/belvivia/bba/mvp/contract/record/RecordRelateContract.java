/*
 * Presenter requests a receive list from a raw Map of parameters, durations, and an upload check
 * for a work-base id; the view gets ReceiveListBean items, HomeColorBean items and URL strings.
 */
package com.belvivia.bba.mvp.contract.record;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.mvp.view.record.bean.ReceiveListBean;

import java.util.List;
import java.util.Map;

public interface RecordRelateContract {
    interface Presenter {
        void requestReceiveList(Map map);

        void showDuration();

        void validUploadWorkBase(int workBaseId);
    }

    interface View extends IBaseView {
        void getReceiveList(List<ReceiveListBean> receiveListBeans);

        void getDuration(List<HomeColorBean> homeColorBeans);

        void validUploadWorkBaseSuccess(List<String> urls);
    }
}
