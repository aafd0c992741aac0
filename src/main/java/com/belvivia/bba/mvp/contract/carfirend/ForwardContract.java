/*
 * Reposts a circle post. The view supplies the repost and circle ids, its own text, a location and
 * a list of Integer image ids. The presenter validates the post, requests an upload token for an
 * image path and saves the repost. The view hears back through validatePostSuccess, upImageQiNiu
 * and saveRepeatPostSuccess.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;

import java.util.List;

public interface ForwardContract {
    interface View extends IBaseView {
        int getRepeatCirclePostId();
        String getLocationAddress();
        String getOneSelfContent();
        void upImageQiNiu(String imagePath, ImageToken token, String token1);
        String[] getAddressLocation();
        int getCircleId();
        void validatePostSuccess();
        List<Integer> getImageList();
        void saveRepeatPostSuccess();
    }
    interface Presenter{
        void validateCirclePost();
        void requestQiNiuToken(String imagePath);
        void saveRepeatPost();
    }
}
