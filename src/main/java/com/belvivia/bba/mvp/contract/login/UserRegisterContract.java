/*
 * Pairs a register Presenter with a View that supplies each form field through a getter. All of
 * these getters return String except getImgQiNiuId, which returns int. The Presenter methods
 * return void, so outcomes come back only through the View callbacks: the timer start, navigation,
 * showRegister, upImageQiNiu with an ImageToken, and alterUserHeadSuccess.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;

public interface UserRegisterContract {

    interface Presenter {
        void register();

        /**
         * 请求验证码
         */
        void requestPhoneCaptcha();


        void preRegister(String phone);

        void requestQiNiuToken(String imgPath,int id);

        void requestUserHead(String path,int id);
    }

    interface View extends IBaseView {
        String getPhone();

        String getPhoneCaptcha();

        /**
         * Returns an int, unlike getImgId, which returns the image id as a String.
         */
        int getImgQiNiuId();

        String getUserName();

        String getPassword();

        String getUserId();

        String getImgId();

        String getSexType();

        String getImgCode();

        void startPhoneCaptchaTimer();

        void navigateToIndex();

        void showRegister();

        void upImageQiNiu(String path, ImageToken token, String key, int type);

        void alterUserHeadSuccess();
    }
}
