/*
 * The Presenter loads templates and validates a step as void calls. The View supplies a title, two
 * boolean flags and an int id through its provider methods. validProceStepSuccess appears on both
 * sides: the Presenter version takes a title String, and the View version receives a boolean
 * result.
 */
package com.belvivia.bba.mvp.contract.process;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.custrecord.RecordTempBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;

import java.util.List;

public interface CustRecordContract {

    interface Presenter {

        /**
         * 请求流程模板
         */
        void requestProceTempList();

        /**
         * 请求技工关联技术的通用模板
         */
        void obtainProcedureTemplist(String[] typeIdlist);

        void validProceStepSuccess(String title);

    }

    interface View extends IBaseView {
        void requestTempListSuccess(List<RecordTempBean> tempBeanList);

        void validProceStepSuccess(boolean isValid);

        void setNewRecAdapter(List<ProcessSnBean> procedureTempletEntityList);

        String provideTitle();

        boolean provideStandOrNot();

        boolean provideAnswer();

        int providerId();
    }
}
