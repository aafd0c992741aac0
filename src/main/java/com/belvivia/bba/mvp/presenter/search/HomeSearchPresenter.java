/*
 * Supplies the home search screen's filter data: service car-owner users, service cars, all car
 * brands, the styles of one brand, and mileage and age ranges. Each method makes one NetWorkHttp
 * API call, passes it through the bindToLife and defaultComposeRequest transformers, and forwards
 * the list from onDone to one view method. No showError here calls the view, so failures leave the
 * view unchanged. The methods share no state besides mView, so each can be called on its own and
 * in any order.
 */
package com.belvivia.bba.mvp.presenter.search;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.bean.search.SearchCarBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.search.HomeSearchContract;

import java.util.List;

public class HomeSearchPresenter extends BasePresenter<HomeSearchContract.View> implements HomeSearchContract.Presenter {

    @Override
    public void requestServiceUser() {
        // The transformer order is not uniform: the first two methods apply defaultComposeRequest
        // before bindToLife, and the other four apply bindToLife first.
        NetWorkHttp.getApi().showServcieCarownerUser()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<SearchCarBean>>() {

                    @Override
                    protected void onDone(List<SearchCarBean> en) {
                        mView.getServiceUserList(en);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String str) {

                    }
                });
    }

    @Override
    public void requestServiceCar() {
        // The result is a plain list of strings, handed to getSericeCarList as received.
        NetWorkHttp.getApi().showServiceCar()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<String>>() {

                    @Override
                    protected void onDone(List<String> en) {
                        mView.getSericeCarList(en);
                    }

                    @Override
                    protected void showError(String str) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void showCarBrand() {
        // Loads every brand as MapCarBrandBean entries for getAllBrand. Unlike showCarStyle, this
        // forwards a null or empty list too.
        NetWorkHttp.getApi().showCarBrand()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MapCarBrandBean>>() {

                    @Override
                    protected void onDone(List<MapCarBrandBean> bean) {
                        mView.getAllBrand(bean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {
                    }
                });
    }

    @Override
    public void showCarStyle(int brandId) {
        // brandId is the only parameter sent, and it selects which brand's styles come back.
        NetWorkHttp.getApi().showCarStyle(brandId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MapCarBrandBean>>() {

                    @Override
                    protected void onDone(List<MapCarBrandBean> bean) {
                        try {
                            // A null or empty list returns early, so getShowCarStyle is only
                            // called with at least one style, and the view keeps whatever it
                            // showed before.
                            if (bean == null || bean.size() == 0) {
                                return;
                            }
                            mView.getShowCarStyle(bean);
                        } catch (Exception e) {
                            // Any exception thrown inside getShowCarStyle is caught and printed
                            // here, so it does not propagate out of onDone.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String str) {

                    }
                });
    }

    @Override
    public void showCarMileRange() {
        // Mileage ranges arrive as a CarBrandBean list and go unchanged to getshowCarMileRange.
        NetWorkHttp.getApi().showCarMileRange()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<CarBrandBean>>() {

                    @Override
                    protected void onDone(List<CarBrandBean> en) {
                        mView.getshowCarMileRange(en);
                    }

                    @Override
                    protected void showError(String str) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void showCarAgeRange() {
        // Age ranges use the same CarBrandBean type as the mileage ranges and go unchanged to
        // getShowCarAgeRange.
        NetWorkHttp.getApi().showCarAgeRange()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<CarBrandBean>>() {

                    @Override
                    protected void onDone(List<CarBrandBean> en) {
                        mView.getShowCarAgeRange(en);
                    }

                    @Override
                    protected void showError(String str) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

}
