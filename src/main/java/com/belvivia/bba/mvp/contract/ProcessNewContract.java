/*
 * Connects a process step screen to its presenter. obtainProcedureTemplist takes an array of
 * technic ids and validProceStep takes a single id. The view gets a ProcessSnBean list through
 * setNewRecAdapter and a boolean through validProceStepSuccess.
 */
package com.belvivia.bba.mvp.contract;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.processsive.ProcessSnBean;

import java.util.List;

public interface ProcessNewContract {
    interface View extends IBaseView {
        int providerId();
        void setNewRecAdapter(List<ProcessSnBean> processSnBeans);
        /**
         * The view also returns an id, a title, a technic string and two boolean flags through its
         * provider methods.
         */
        void validProceStepSuccess(boolean action);
        boolean provideAnswer();
        String provideTitle();
        boolean provideStandOrNot();
        String providerTechnic();
    }

    interface Presenter {
        void obtainProcedureTemplist(String[] technicIds);
        void validProceStep(String technicId);
    }
}
