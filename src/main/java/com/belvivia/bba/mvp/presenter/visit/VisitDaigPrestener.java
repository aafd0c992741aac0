/*
 * Looks up a car owner by mobile number and hands the returned VisitPhoneBean to the view; a
 * failed lookup produces no view callback.
 */
package com.belvivia.bba.mvp.presenter.visit;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.visit.VisitPhoneBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.visit.VisitDaigContract;

public class VisitDaigPrestener extends BasePresenter<VisitDaigContract.View> implements VisitDaigContract.Presenter {
    @Override
    public void getCarOwnerUserByMobile(String phone) {
        // Lifecycle binding is composed before the shared request composer here, the reverse of
        // the order used in CreateTaskPresenter and SetContainerPresenter.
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
                        // The bean is passed to the view as received, with no check in the
                        // presenter.
                        mView.getCarOwnerUserByMobileView(data);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
