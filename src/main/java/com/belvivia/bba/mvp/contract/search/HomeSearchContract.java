/*
 * Declares six presenter requests for a search screen: service cars, service users, car age and
 * mileage ranges, all brands, and the styles of one brand id. Each has a matching view callback
 * that receives a list, and the age and mileage ranges both arrive as CarBrandBean lists.
 */
package com.belvivia.bba.mvp.contract.search;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.bean.search.SearchCarBean;

import java.util.List;

public interface HomeSearchContract {
    interface Presenter {
        void requestServiceCar();
        void requestServiceUser();
        void showCarAgeRange();
        void showCarMileRange();
        void showCarBrand();
        void showCarStyle(int brandId);
    }

    interface View extends IBaseView {
        void getSericeCarList(List<String> list);
        void getServiceUserList(List<SearchCarBean> list);
        void getShowCarAgeRange(List<CarBrandBean> list);
        void getshowCarMileRange(List<CarBrandBean> list);
        void getAllBrand(List<MapCarBrandBean> mapCarBrandBeanList);
        void getShowCarStyle(List<MapCarBrandBean> mapCarBrandBeanList);
    }
}
