/*
 * Loads the option lists for a customer filter screen: all car brands, the styles of one brand,
 * mileage ranges and car age ranges. Each method sends one request through NetWorkHttp, using the
 * view's bindToLife and the default request transformer, and gives the result to its own view
 * callback. No state is kept between calls, so the methods can run in any order. showCarStyle is
 * the only method that filters its result before passing it on.
 */
package com.belvivia.bba.mvp.presenter.main;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.main.CrmContract;

import java.util.List;

public class CrmPresenter extends BasePresenter<CrmContract.View> implements CrmContract.Prestener {
    @Override
    public void showCarBrand() {
        // The brand list goes to the view as received, whether it is null or empty.
        NetWorkHttp.getApi().showCarBrand()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MapCarBrandBean>>() {
                    @Override
                    protected void onDone(List<MapCarBrandBean> response) {
                        mView.getAllBrand(response);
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
    public void showCarStyle(int brandId) {
        NetWorkHttp.getApi().showCarStyle(brandId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MapCarBrandBean>>() {
                    @Override
                    protected void onDone(List<MapCarBrandBean> response) {
                        try {
                            // Only a non-null list with at least one entry reaches the view; a
                            // null or empty style list causes no view call at all.
                            if (response != null && response.size() != 0) {
                                mView.getShowCarStyle(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
    public void showCarMileRange() {
        // Mileage ranges come back as CarBrandBean items and go to the view unchanged.
        NetWorkHttp.getApi().showCarMileRange()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<CarBrandBean>>() {
                    @Override
                    protected void onDone(List<CarBrandBean> response) {
                        mView.getshowCarMileRange(response);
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
    public void showCarAgeRange() {
        // Car age ranges use the same CarBrandBean type and are also passed through unchanged.
        NetWorkHttp.getApi().showCarAgeRange()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<CarBrandBean>>() {
                    @Override
                    protected void onDone(List<CarBrandBean> response) {
                        mView.getShowCarAgeRange(response);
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
