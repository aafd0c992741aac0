/*
 * Loads data for the instant-message screen. Each method starts one API request and ties it to the
 * view's lifecycle through bindToLife. It schedules the request with the shared composer, and the
 * callback passes the parsed result straight to a matching view method. The two requests are
 * independent and can be called in any order. Their error callbacks are empty, so a failed request
 * leaves the view unchanged and gives no feedback.
 */
package com.belvivia.bba.mvp.presenter.im;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.im.IMGetUserDataBen;
import com.belvivia.bba.bean.visit.VisitTextBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.im.IMMessageContract;

import java.util.List;

public class IMMessagePresenter extends BasePresenter<IMMessageContract.View> implements IMMessageContract.Presenter {
    @Override
    public void getMobileVisitConnect(String carOwnerId) {
        NetWorkHttp.getApi().getMobileVisit(carOwnerId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<IMGetUserDataBen>() {
                    @Override
                    protected void onDone(IMGetUserDataBen datas) {
                        mView.getMobileVisitConnectAmountView(datas);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void listCommunication(int visitId) {
        NetWorkHttp.getApi().listCommunication(visitId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<VisitTextBean>>() {
                    @Override
                    protected void onDone(List<VisitTextBean> datas) {
                        mView.listCommunicationView(datas);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }
}
