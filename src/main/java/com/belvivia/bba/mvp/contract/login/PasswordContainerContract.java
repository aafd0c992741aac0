/*
 * Pairs presenter methods that take the phone, message id and captcha as three strings with a View
 * whose navigateToSetPassword accepts the same three strings. Because every method returns void,
 * results reach the screen only through callbacks such as showError.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;

public interface PasswordContainerContract {

    interface Presenter {
        void submitNewPassword(String password, String newPassword);

        void providerFindPassword(String phone, String msgId, String captcha);
        void providerSetPasswordnavigateToFindPassword(String phone, String msgId, String captcha);
    }

    interface View extends IBaseView {
        void navigateToSetPassword(String phone, String msgId, String captcha);

        void navigateToFindPassword();

        void back();

        void showError(String errorMsg);
    }
}
