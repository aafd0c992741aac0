/*
 * Registers and manages a customer's car. The presenter reads a plate number and a VIN from files,
 * lists the user's cars by status, and loads colours and properties. It also creates, reads,
 * updates and deletes a receive record, saves an appointment clue and searches by plate. Most
 * requests answer through a named view callback, and there is also a no-argument getError.
 */
package com.belvivia.bba.mvp.contract.ground;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.ValidCarBean;

import java.io.File;
import java.util.List;

public interface GroundPushContract {
    interface View extends IBaseView{
        void getError();
        void getCarNum(String carBean);
        void getMyCarList(List<UserCarInfoBean> rows, int status);
        void getCarInfo(ValidCarBean carBean);
        void getNewCarProperties(CarPropertiesBean data);
        void createReceiveSuccess(int data);
        void getCarColor(List<HomeColorBean> data);
        void getCarProperties(CarPropertiesBean data);
        void getVin(String vin);
        void updateReceiveBaseSuccess();
        void getReceiveBase(HomeMainCarBean data);
        void saveAppointClueSuccess();
    }
    interface Presenter {
        /**
         * Takes a File, and the plate number result reaches the view as a String through
         * getCarNum.
         */
        void requestCarNum(File file);
        void getCarList(int status);
        void requestCarColor(int id);
        void requestVin(File file);
        void getReceiveBase(int receiveId);
        /**
         * The receive id here is a String, while getReceiveBase and deleteReceiveCar take an int
         * id.
         */
        void updateReceiveCar(CarSelectBean car, CarPropertiesBean carOrg, String id);
        void requestCarProperties(CarSelectBean car, CarPropertiesBean carOrg);
        void saveAppointClue(AppointClueBean clue);
        /**
         * requestCarProperties is overloaded with a no-argument form. The view has two callbacks
         * that take a CarPropertiesBean, getCarProperties and getNewCarProperties.
         */
        void requestCarProperties();
        /**
         * Takes the record as a JSON string, and createReceiveSuccess hands back an int.
         */
        void saveReceiveBase(String fromJson);
        void deleteReceiveCar(int receiveId);
        void searchByCarNum(String carNum);
    }
}
