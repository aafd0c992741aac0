/*
 * Holds empty view and presenter interfaces, and the view adds nothing beyond IBaseView.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;

public interface CarfriendContract {
    interface View extends IBaseView {

    }

    interface Presenter{

    }
}
