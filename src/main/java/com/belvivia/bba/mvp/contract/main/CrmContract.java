/*
 * Each of the four requests in the interface named Prestener has a matching View callback. Car age
 * ranges and mileage ranges arrive as CarBrandBean lists. All brands, and the styles requested for
 * an int id, arrive as MapCarBrandBean lists.
 */
package com.belvivia.bba.mvp.contract.main;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;

import java.util.List;

public interface CrmContract {
    interface Prestener{
        void showCarAgeRange();

        void showCarBrand();

        /**
         * 得到车型
         * @param id
         */
        void showCarStyle(int id);

        void showCarMileRange();
    }

    interface View extends IBaseView {

        void getAllBrand(List<MapCarBrandBean> mapCarBrandBeanList); // 得到所有车型的排列

        void getShowCarAgeRange(List<CarBrandBean> showCarAgeRangeList); // 得到车龄

        void getShowCarStyle(List<MapCarBrandBean> showCarStyleList); // 得到车型

        void getshowCarMileRange(List<CarBrandBean> showCarMileRangeList); // 得到里程
    }
}
