/*
 * Pairs a Presenter whose methods all return void with a View that extends IBaseView, so any
 * result of a presenter request can reach the screen only through the View callbacks declared
 * here. The View also hands input back, as providerWorkBaseId returns the work order id as an int.
 * Requests and callbacks carry matching data; for example, requestQiNiuToken takes a file path, an
 * int type, an int index and a string, and upImageQiNiu receives a path, an ImageToken, an int
 * type and an int index alongside two strings.
 */
package com.belvivia.bba.mvp.contract.intentsive;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;

import java.util.List;

public interface IntentSiveContract {

    interface Presenter {
        void requestTainMain();

        void getCancelWork();

        void completeWork(String[] technicList);

        //提早完工
        void updateAdavancService(int advcanceId);

        void submitProceStepList(List<ProcessSnBean.ProcedureTempletEntityListBean> procedureTempletEntityListBeans, int itemId);

        /**
         * 七牛上传
         *
         * @param filePath
         */
        void requestQiNiuToken(String filePath, int type, int index, String before);

        //是否提早返回的判断
        void requestAdavance();

        // 是否可以确认取消维修
        void affirmCancelWork(long workId, boolean isConfirm, String confirmMsg, int reason); // 是否是取消维修

    }

    interface View extends IBaseView {

        void getWorkBaseHeaderInfo(WorkBaseHeaderBean workBaseHeaderBean);

        int providerWorkBaseId(); // 提供工单ID

        void changeServiceName(String title, int isAdvanceFlage); // 改变service信息

        /**
         * Receives the flag and the AdvanceTimeBean in a single call, so the View has both values
         * at hand when it decides what to show.
         */
        void updateAfterWork(boolean isShowAdvanceDialong, AdvanceTimeBean advanceTimeBean);

        void navigateCompleteWork(boolean isShowWatch); // 跳转到完工界面 是否显示看图功能

        void requestCancelWorkSuccess(List<CancelWorkBean> cancelWorkBeanList); // 取消工单回调成功

        // 成功提交流程后跳转
        void finishCurrent();

        // 流程失败
        void submitStepFail(String message);

        void submitStepSuccess(int submitType); // 成功回传数据

        void saveTechnicsTempletList(List<ProcessSiveTempLetBean> processSiveTempLetBeanList);

        //上传照片七牛
        void upImageQiNiu(String path, ImageToken token, String file, int type, int index, String names);

        void showNotWatch(); // 显示footer

        void showAdvanceWork(); // 显示不需要 第二个对话框

        void switchWorkDef(boolean isDef, String technicWorkDef); // 判断是否维修检测项跟改

        void cancelButton();

        void showAdvanceNoWork(); // 显示 第二个对话框
    }
}
