/*
 * Holds empty view and presenter interfaces; the view inherits only what IBaseView declares.
 */
package com.belvivia.bba.mvp.contract.im;

import com.belvivia.bba.base.IBaseView;

public interface IMChatUserContract {
    interface View extends IBaseView {


    }

    interface Presenter {

    }
}
