/*
 * Presenter requests a record key or deletes a sound; the view receives the RecordKeyBean, a
 * deletion result as a String, or showError.
 */
package com.belvivia.bba.mvp.contract.record;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

public interface RecordMonitContract {
    interface Presenter {
        void requestRecordKey();
        void delSound(int soundId, String audioName);
    }

    interface View extends IBaseView {

        void getRecordKey(RecordKeyBean recordKeyBean);

        void delSoundSuccess(String url);

        void showError();

    }
}
