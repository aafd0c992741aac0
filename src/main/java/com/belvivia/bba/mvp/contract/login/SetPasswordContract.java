/*
 * Declares only a View, which returns the password and its repeated entry as two strings.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;

public interface SetPasswordContract {

    interface View extends IBaseView {
        String getPassword();

        String getAgainPassword();

    }
}
