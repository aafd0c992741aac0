/*
 * Binds the carfriend contract's view to BasePresenter and adds no behaviour of its own.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.contract.carfirend.CarfriendContract;

public class CarfriendPresenter extends BasePresenter<CarfriendContract.View> implements CarfriendContract.Presenter {

}
