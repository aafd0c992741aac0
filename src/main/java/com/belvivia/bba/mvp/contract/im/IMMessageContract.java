/*
 * Loads chat data. getMobileVisitConnect takes a user id string, and its IMGetUserDataBen result
 * arrives at the view. listCommunication takes an int type and returns a VisitTextBean list.
 */
package com.belvivia.bba.mvp.contract.im;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.im.IMGetUserDataBen;
import com.belvivia.bba.bean.visit.VisitTextBean;

import java.util.List;

public interface IMMessageContract {
    interface View extends IBaseView {
        void getMobileVisitConnectAmountView(IMGetUserDataBen data);
        void listCommunicationView(List<VisitTextBean> data);
    }
    interface Presenter {
        void getMobileVisitConnect(String userId);
        void listCommunication(int type);
    }
}
