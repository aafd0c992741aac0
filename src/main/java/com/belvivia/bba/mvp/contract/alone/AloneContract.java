/*
 * Edits and saves a grouped set of service items for a car. The presenter fetches service
 * categories, services by category key, tyre lists and an image upload token, and submits the item
 * list. The view supplies the car, work base, technic and template ids and the current selection
 * that those requests need. Results come back through view callbacks such as getServiceCategory,
 * showAloneTyre, getQiNiuToken and submitAlone.
 */
package com.belvivia.bba.mvp.contract.alone;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTyreBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.alone.ServiceCategory;

import java.util.HashMap;
import java.util.List;

public interface AloneContract {
    interface View extends IBaseView {
        void back();

        void switchClickItem();

        void showNotClickItem();

        /**
         * 获取配套项目当前选中的Item
         */
        int providerBtnStatus();

        void keepAlone(boolean saved);

        /**
         * 选择某一项配套编辑里面全部的服务项目
         *
         * @param flagCore
         */
        void showServiceCategory(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> flagCore);


        /**
         * 获取服务品类列表
         *
         * @param data
         */
        void getServiceCategory(List<ServiceCategory> data);

        /**
         * The Android type is written as android.view.View because the nested View interface
         * shadows the simple name. This method takes the same id, isMain and view parameters as
         * requestAloneTyre.
         */
        void showAloneTyre(List<AloneTyreBean> resultList, int touchCycleBaseId, int isMain, android.view.View view);


        /**
         * 保存配套成功之后调用该方法
         *
         * @param touchCycleBaseServiceEntityList
         */
        void submitAlone(List<AloneNewBean.ItemQuestionListBean> touchCycleBaseServiceEntityList);

        String providerToSystem();

        String providerContent();

        int prviderCarId();

        int providerWorkBaseId();

        String[] providerTechnic();

        int providerProcedureTempletId();

        String providerTechnicTempletId();

        void getQiNiuToken(ImageToken token);

        void showSuccessDialog();

        /**
         * Returns service entity lists in a HashMap keyed by Integer, so a lookup with a missing
         * key yields null.
         */
        HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> providerTouchCycleList();

        /**
         * Shares the oldSelection int with submitAloneData, which takes the same item list plus a
         * String array.
         */
        void switchAloneSystem(List<AloneNewBean.ItemQuestionListBean> touchCycleBaseServiceEntityList, int oldSelection);
    }


    interface Presenter {
        //获取服务品类
        void getServiceCategory();

        //按品类获取服务项目
        void getServiceByCategory(String key);

        /**
         * The android.view.View parameter is written out in full for the same shadowing reason as
         * in showAloneTyre.
         */
        void requestAloneTyre(int id, int isMain, android.view.View view);

        //保存所有配套多系统
        void submitAloneData(List<AloneNewBean.ItemQuestionListBean> touchCycleBaseServiceEntityList, String[] byCarData, int oldSelection);

        void completeWork();

        void providerAloneBean();

        void requestQiNiuToken(String fileName);

        void start();
    }
}
