/*
 * Changes the user's phone number in two steps. The presenter methods take no arguments, and the
 * view exposes getPhone and getSmsCode. Outcomes arrive through showError, startPhoneCaptchaTimer
 * and alterPhoneSuccess.
 */
package com.belvivia.bba.mvp.contract.alterphone;

import com.belvivia.bba.base.IBaseView;

public interface AlterPhoneContract {
    interface View extends IBaseView {
        String getPhone();

        String getSmsCode();
        void showError( String msg);
        void startPhoneCaptchaTimer();
        void alterPhoneSuccess();
    }
    interface Presenter {
        void requestPhoneCaptcha();
        void alterPhone();
    }
}
