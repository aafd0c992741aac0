/*
 * The Presenter sends a File to obtain a VIN or a plate number, looks a car up by plate, and loads
 * colors and properties. It also creates, updates, fetches or deletes a receive-base record, and
 * every one of these calls returns void. The View returns each result through its own callback,
 * for example getVin and getCarNum for the two file-based requests. It also provides an Android
 * Context through provideContext.
 */
package com.belvivia.bba.mvp.contract.main;

import android.content.Context;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.ValidCarBean;

import java.io.File;
import java.util.List;

public interface MainContract {

    interface Presenter {
        /**
         * 根据车牌号请求vin
         *
         * @param file
         */
        void requestVin(File file);

        /**
         * 根据车架号请求车牌号
         *
         * @param file
         */
        void requestCarNum(File file);

        void searchByCarNum(String carNum);

        void requestNewApp();

        void requestCarColor(int carId);


        /**
         * 车辆信息缓存
         *
         * @param json
         */
        void saveReceiveBase(String json);


        /**
         * This method is overloaded: this version takes nothing, while the next one takes the
         * current CarSelectBean and CarPropertiesBean.
         */
        void requestCarProperties();

        void requestCarProperties(CarSelectBean carSelectBean, CarPropertiesBean carPropertiesBean);


        /**
         * 接待车辆请求ReceiveBase接口
         *
         * @param selectBean
         * @param carPropertiesBean
         * @param items
         */
        void updateReceiveCar(CarSelectBean selectBean, CarPropertiesBean carPropertiesBean, String items);


        void getReceiveBase(int receiveBaseId);

        void deleteReceiveCar(int reasonId);
    }

    interface View extends IBaseView {

        Context provideContext();

        void getVin(String vin);


        void getCarNum(String carNum);

        void getNewCarProperties(CarPropertiesBean carPropertiesBean);

        void getCarColor(List<HomeColorBean> homeColorBeanList);

        void getCarInfo(ValidCarBean validCarBean);

        void getCarProperties(CarPropertiesBean carPropertiesBean);

        void updateReceiveBaseSuccess();

        void getReceiveBase(HomeMainCarBean receiveCarBean);

        /**
         * Hands back the new record's id as an int, the same type that the Presenter's
         * getReceiveBase takes.
         */
        void createReceiveSuccess(int receiveBaseId);
    }
}
