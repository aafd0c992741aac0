/*
 * The Presenter calls for the work order header, cancellation, completion, checks, image upload,
 * picture saving and the advance-service update all return void. The View supplies the work order
 * id through providerWorkBaseId and a String array through providerTechnicList. It receives
 * results through callbacks such as getCancelWorkList, getAlone and getQiNiuToken.
 */
package com.belvivia.bba.mvp.contract.maintain;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;

import java.util.List;

public interface MainNewTainContract {

    interface Presenter {
        /**
         * Takes no arguments, so the work order id has to come from elsewhere, such as the View's
         * providerWorkBaseId.
         */
        void getWorkBaseHeader();

        void getCancelWork();

        /**
         * Takes a long, a boolean and a String, whereas the IntentSive affirmCancelWork has a
         * different parameter list that ends with an extra int reason.
         */
        void affirmCancelWork(long methodWay, boolean isCustomer, String reason);

        // 完成该次工单

        void completeWork();

        void getAllCheck();

        /**
         * 七牛图片上传
         *
         * @param filePath
         */
        void requestQiNiuToken(String filePath, int picType, int timeType);

        /**
         * 保存自存管的图片上传回后台
         *
         * @param aloneNewBeanArrayList
         * @param technicsTempId
         */
        void saveWorkPicture(List<AloneNewBean.ItemQuestionListBean> aloneNewBeanArrayList, int technicsTempId);

        /**
         * 是否可以修复
         */
        void updateAdavancService();
    }

    interface View extends IBaseView {
        void getWorkBaseHeaderInfo(WorkBaseHeaderBean workBaseHeaderBean);

        /**
         * 提供workBaseId
         *
         * @return
         */
        int providerWorkBaseId(); // 提供工单ID

        // 取消工单需要

        void getCancelWorkList(List<CancelWorkBean> cancelWorkBeanList);

        void navigateCompleteWork();// 完整跳转完成界面  提供 CompleteWork同一个ID

        /**
         * Receives a list and a String array of titles in one call, and nothing here ties their
         * lengths together.
         */
        void getAlone(List<AloneTitleBean> aloneTitleBeanList, String[] titles);

        /**
         * 关闭页面
         */
        void finishCurrent();

        // 更新底部
        void updateAfterWork(AdvanceTimeBean advanceTimeBean);

        // 显示完成工单
        void showExitPager();

        /**
         * 跳转到维修界面
         *
         * @param workId
         */
        void navigateTain(String workId);

        /**
         * 显示维修界面
         *
         * @param commitQuestion
         */
        void showPointDialog(String commitQuestion);

        void savePictureSuccess();

        // 提供维度列表
        String[] providerTechnicList();

        // 获得七牛的token
        void getQiNiuToken(ImageToken imageToken, String path, String before, int index, int changeFloor);

        void showAdvanceWork();
    }
}
