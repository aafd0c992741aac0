/*
 * Declares the same mobile-number lookup as the Presenter/View pair in VisitDaigContract, with the
 * presenter interface named Prestener.
 */
package com.belvivia.bba.mvp.contract.visit.tel;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.visit.VisitPhoneBean;

public interface VisitPhoneContract {
    interface Prestener {
        void getCarOwnerUserByMobile(String mobile);
    }

    interface View extends IBaseView {
        void getCarOwnerUserByMobileView(VisitPhoneBean visitPhoneBean);
    }
}
