/*
 * Loads the data for the home screen: the work and appointment lists for a date, a count of the
 * same items for a dialog, the staff member's latest work and the car brand list.
 * requestHomeListWorkBase and requestHomeListWorkBaseDialog call the same endpoint with the date
 * read from the view at call time and the caller's map. They differ only in what reaches the view:
 * the full HomeListWorkBean, or just one number. Every request uses the view's bindToLife and the
 * default request transformer, and the presenter keeps no state between calls.
 */
package com.belvivia.bba.mvp.presenter.main;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.main.BottomShowBean;
import com.belvivia.bba.bean.main.HomeListWorkBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.main.HomeContract;
import com.belvivia.bba.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void requestHomeListWorkBase(Map<String, Object> map) {
        // The date text comes from the view on each call and is sent together with the caller's
        // map of extra parameters.
        String s = mView.giveInputDate();
        NetWorkHttp.getApi().listWorkBaseAndAppoint(s, map)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<HomeListWorkBean>() {
                    @Override
                    protected void onDone(HomeListWorkBean response) {
                        mView.getHomeListWorkBase(response);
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
    public void requestHomeListWorkBaseDialog(Map<String, Object> map) {
        // Same request as requestHomeListWorkBase; only the handling of the result differs.
        String s = mView.giveInputDate();
        NetWorkHttp.getApi().listWorkBaseAndAppoint(s, map)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<HomeListWorkBean>() {
                    @Override
                    protected void onDone(HomeListWorkBean response) {
                        // Adds up the sizes of the four lists, skipping any that StringUtils
                        // reports as empty. For example, 2 appointments, 1 arrival, 3 work items
                        // and no completed ones give 6. A null response means showDialogNum is not
                        // called.
                        if (response != null) {
                            int num = 0;
                            if (!StringUtils.isListEmpty(response.getResultAppointmentClue())) {
                                num += response.getResultAppointmentClue().size();
                            }
                            if (!StringUtils.isListEmpty(response.getResultAppointmentClueArrive())) {
                                num += response.getResultAppointmentClueArrive().size();
                            }
                            if (!StringUtils.isListEmpty(response.getResultWorkBase())) {
                                num += response.getResultWorkBase().size();
                            }
                            if (!StringUtils.isListEmpty(response.getResultWorkBaseComplete())) {
                                num += response.getResultWorkBaseComplete().size();
                            }
                            mView.showDialogNum(num);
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
    public void requestLastWork() {
        // The latest work entries go to the view as a list, without any filtering.
        NetWorkHttp.getApi().obtainStaffBaseWork()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<BottomShowBean>>() {
                    @Override
                    protected void onDone(List<BottomShowBean> response) {
                        mView.getLastWork(response);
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
    public void requestAllBrand() {
        // This uses the listCarBrand endpoint, unlike CrmPresenter's showCarBrand, but it fills
        // the same List<MapCarBrandBean> type passed to getAllBrand.
        NetWorkHttp.getApi().listCarBrand()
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
}
