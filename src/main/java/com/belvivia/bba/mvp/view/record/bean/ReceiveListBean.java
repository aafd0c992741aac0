/*
 * Holds the data of one receive record shown by the selection list.
 */
package com.belvivia.bba.mvp.view.record.bean;

public class ReceiveListBean {

        public int receiveBaseId;
        public String receiveBaseKey;
        public String mgtCreate;
        public String carNum;
        public int carId;

}
