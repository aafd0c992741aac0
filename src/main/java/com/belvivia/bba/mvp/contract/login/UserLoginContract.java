/*
 * The Presenter actions take no arguments and return void. Any input they need must come from View
 * getters such as getUserId and getPassword, and any result goes back through the View's void
 * navigation callbacks.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;

public interface UserLoginContract {

    interface Presenter {
        void forgetPassword();

        void login();

        void changeAccount();


    }

    interface View extends IBaseView {
        String getUserId();

        String getPassword();

        void navigateToForgetPassword();

        void navigateToChangeAccount();

        void navigateToIndex(String myWorkCount);

        void showHaveAccount(String heardPath, String name);

        String providerDownUrl();
    }
}
