/*
 * The presenter declares only exitLogin; the view declares three callbacks, one taking an SD data
 * string.
 */
package com.belvivia.bba.mvp.contract.set;

import com.belvivia.bba.base.IBaseView;

public interface SetContainerContract {
    interface Presenter {
        void exitLogin();
    }

    interface View extends IBaseView {

        void startGetData();

        void getSdData(String sdData);

        void showIsClearData();

    }
}
