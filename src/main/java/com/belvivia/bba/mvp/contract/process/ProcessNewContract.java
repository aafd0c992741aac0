/*
 * Has the same shape as CustRecordContract, except that there is no template-list request and the
 * View also supplies providerTechnic as a String. validProceStep takes the title.
 */
package com.belvivia.bba.mvp.contract.process;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.processsive.ProcessSnBean;

import java.util.List;

public interface ProcessNewContract {

    interface Presenter {


        /**
         * 请求技工关联技术的通用模板
         */
        void obtainProcedureTemplist(String[] typeIdlist);

        void validProceStep(String title);
    }

    interface View extends IBaseView {
        /**
         * Receives the result as a plain Object, so an implementation must cast it before reading
         * any specific field.
         */
        void validProceStepSuccess(Object csErrorsBean);

        String provideTitle();

        boolean provideStandOrNot();

        boolean provideAnswer();

        int providerId();

        String providerTechnic();

        void setNewRecAdapter(List<ProcessSnBean> procedureTempletEntityList);
    }
}
