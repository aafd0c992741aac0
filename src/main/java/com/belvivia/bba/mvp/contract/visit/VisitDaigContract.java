/*
 * Presenter looks up a car owner by a mobile number string; the view receives the matching
 * VisitPhoneBean.
 */
package com.belvivia.bba.mvp.contract.visit;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.visit.VisitPhoneBean;

public interface VisitDaigContract {
    interface Presenter {
        void getCarOwnerUserByMobile(String mobile);
    }

    interface View extends IBaseView {
        void getCarOwnerUserByMobileView(VisitPhoneBean visitPhoneBean);
    }
}
