/*
 * Prestener loads assistant data, submits a CarOwnerDaoBean visit two ways, asks for a mobile
 * number by car-owner id, and requests a QiNiu token for a URL and position. The view gets the
 * assistant list, submit success, a car-owner id, and the URL, ImageToken, file path and position
 * for an upload.
 */
package com.belvivia.bba.mvp.contract.visit;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;

import java.util.List;

public interface VisitContract {
    interface Prestener {
        void getLittleAssistantData();
        void submitCarOwnerVisitWx(CarOwnerDaoBean carOwnerDaoBean);
        void submitCarOwnerVisit(CarOwnerDaoBean carOwnerDaoBean);
        void requestMobileNum(int carOwnerId);
        void requestQiNiuToken(String url,int position);
    }

    interface View extends IBaseView {
        void getLittleAssistantDataView(List<LittleAssistantBean> list);
        void submitCarOwnerSuccess();
        void getMobileNum(int carOwnerId);
        void upImageQiNiu(String url,ImageToken imageToken,String filePath,int position);
    }
}
