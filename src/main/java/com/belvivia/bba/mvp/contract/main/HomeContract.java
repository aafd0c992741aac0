/*
 * The Presenter requests return void, and results arrive through View callbacks as BottomShowBean
 * lists, a HomeListWorkBean or MapCarBrandBean lists. Both work-list requests take the same kind
 * of map from String keys to Object values. The View also supplies a date string through
 * giveInputDate and receives an int count through showDialogNum.
 */
package com.belvivia.bba.mvp.contract.main;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.BottomShowBean;
import com.belvivia.bba.bean.main.HomeListWorkBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;

import java.util.List;
import java.util.Map;

public interface HomeContract {

    interface Presenter {
        /**
         * 近一周完成工单
         */
        void requestLastWork();

        /**
         * 首页显示国家
         */
        void requestAllBrand();

        /**
         * 请求首页维护单
         *
         * @param map
         */
        void requestHomeListWorkBase(Map<String, Object> map);
        /**
         * 请求首页维护单
         *
         * @param map
         */
        void requestHomeListWorkBaseDialog(Map<String, Object> map);

    }

    interface View extends IBaseView {
        void getLastWork(List<BottomShowBean> bottomShowBeanList);

        void getHomeListWorkBase(HomeListWorkBean receiveBaseList);


        void getAllBrand(List<MapCarBrandBean> mapCarBrandBeanList);

        String giveInputDate();
        void showDialogNum(int num);
    }
}
