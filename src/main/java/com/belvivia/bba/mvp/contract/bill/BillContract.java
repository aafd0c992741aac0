/*
 * Loads the user's bill. requestBill takes no arguments, and the loaded UserBillBean arrives
 * through getBillSuccess.
 */
package com.belvivia.bba.mvp.contract.bill;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.mvp.view.bill.bean.UserBillBean;

public interface BillContract {

    interface View extends IBaseView {
        void getBillSuccess(UserBillBean userBill);

    }
    interface Presenter {
      void requestBill();
    }
}
