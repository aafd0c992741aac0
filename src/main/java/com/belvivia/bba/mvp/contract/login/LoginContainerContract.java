/*
 * Declares only a View, which extends IBaseView and has one parameterless showRegister callback.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;

public interface LoginContainerContract {

    interface View extends IBaseView {
        void showRegister();
    }
}
