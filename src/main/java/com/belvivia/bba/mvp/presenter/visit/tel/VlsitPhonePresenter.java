/*
 * Performs the same mobile-number owner lookup as VisitDaigPrestener, against its own contract,
 * and gives the VisitPhoneBean to the view; failures are ignored.
 */
package com.belvivia.bba.mvp.presenter.visit.tel;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.visit.VisitPhoneBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.visit.tel.VisitPhoneContract;

public class VlsitPhonePresenter extends BasePresenter<VisitPhoneContract.View> implements VisitPhoneContract.Prestener {
    @Override
    public void getCarOwnerUserByMobile(String phone) {
        // bindToLife is composed before the shared scheduler composer, matching VisitDaigPrestener
        // rather than the other presenters.
        NetWorkHttp.getApi().getCarOwnerUserByMobile(phone)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<VisitPhoneBean>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(VisitPhoneBean data) {
                        // The bean reaches the view unchanged, and the presenter keeps no state
                        // between lookups.
                        mView.getCarOwnerUserByMobileView(data);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
