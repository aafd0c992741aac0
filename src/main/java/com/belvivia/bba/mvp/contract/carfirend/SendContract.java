/*
 * Publishes a new circle post. The view supplies the circle id, content, location, publisher and a
 * list of Integer image ids. The presenter validates, requests upload tokens and sends the
 * message.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;

import java.util.List;

public interface SendContract {
    interface View extends IBaseView{
        int getCircleId();
        String getContent();
        String getLocationAddress();
        /**
         * Unlike the repost contract, this upload callback carries a msgType and an index, and
         * requestQiNiuToken also takes an index.
         */
        void upImageQiNiu(String imagePath, ImageToken token, String msgType,int index);
        String[] getAddressLocation();
        void validatePostSuccess();
        String sendPublishUser();
        void sendMessageSuccess();
        List<Integer> getImageList();
    }
    interface Presenter{
        void sendMessage();
        void validateCirclePost();
        void requestQiNiuToken(String imagePath, int index);

    }
}
