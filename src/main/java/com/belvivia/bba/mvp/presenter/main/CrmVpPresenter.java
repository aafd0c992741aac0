/*
 * Backs a page that lists customers and their cars and lets the user change flags on them.
 * requestUser and requestCar send the same UserBodyBean filter to two endpoints and hand the
 * returned page to the view. saveHasMark, saveMakeTobView and saveCarMakeTobView send one flag
 * change each; on success the first two report back the value they sent, not anything read from
 * the response. All requests use the view's bindToLife and the default request transformer. The
 * presenter keeps no state of its own, so it is the view's job to show the new flag value once it
 * gets the callback.
 */
package com.belvivia.bba.mvp.presenter.main;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.crm.MartTopForCarBena;
import com.belvivia.bba.bean.main.HomeCarBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.bean.main.UserBodyBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.main.CrmVpContract;

public class CrmVpPresenter extends BasePresenter<CrmVpContract.View> implements CrmVpContract.Presenter {
    @Override
    public void requestUser(UserBodyBean formBody, boolean isgoTo) {
        // The filter body is sent unchanged, and the whole HomeUserBean response goes to the view.
        NetWorkHttp.getApi().requestUserForMechanic(formBody)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeUserBean>() {
                    @Override
                    protected void onDone(HomeUserBean response) {
                        mView.getUserList(response);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void requestCar(UserBodyBean formBody, boolean isgoTo) {
        // Same pattern as requestUser, but this uses the car endpoint and a HomeCarBean result.
        NetWorkHttp.getApi().requestCarForMechanic(formBody)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeCarBean>() {
                    @Override
                    protected void onDone(HomeCarBean response) {

                        mView.getCarList(response);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveHasMark(int carId, final boolean asMark) {
        // asMark is final so the callback can give the requested value back to the view; the
        // response body itself is ignored.
        NetWorkHttp.getApi().saveHasMark(carId, asMark)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object response) {
                        mView.saveHasMarkSuccess(asMark);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveMakeTobView(final int carId, final boolean topStatus, final int carOwnerUserId) {
        // The body carries carId, topStatus and carOwnerUserId. saveCarMakeTobView builds the same
        // body but sends it to markTopForCar, while this method uses markTopForCarOwnerUser.
        MartTopForCarBena martTopForCarBena = new MartTopForCarBena();
        martTopForCarBena.setCarId(carId);
        martTopForCarBena.setTopStatus(topStatus);
        martTopForCarBena.setCarOwnerUserId(carOwnerUserId);
        NetWorkHttp.getApi().markTopForCarOwnerUser(martTopForCarBena)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object response) {
                        // The view receives the topStatus that was sent, so for example a request
                        // with true reports true on success.
                        mView.saveMakeTobView(topStatus);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveCarMakeTobView(int carId, boolean topStatus, int carOwnerUserId) {
        MartTopForCarBena martTopForCarBena = new MartTopForCarBena();
        martTopForCarBena.setCarId(carId);
        martTopForCarBena.setTopStatus(topStatus);
        martTopForCarBena.setCarOwnerUserId(carOwnerUserId);
        // Same body as saveMakeTobView, sent to the car endpoint.
        NetWorkHttp.getApi().markTopForCar(martTopForCarBena)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object response) {
                        // This success callback has no argument, so the view is not told which
                        // status was set.
                        mView.saveCarMakeTobView();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }
}
