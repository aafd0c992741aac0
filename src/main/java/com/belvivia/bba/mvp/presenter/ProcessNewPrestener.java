/*
 * Fetches a procedure template list and validates a procedure step for an electronic-signature
 * string. Both methods read ids from the view held in mView at call time and compose the request
 * with RxSchedulersHelper.defaultComposeRequest() and the view's bindToLife(). Each passes its
 * successful result straight to one view method, and neither calls the view when the request
 * fails.
 */
package com.belvivia.bba.mvp.presenter;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.ProcessNewContract;

import java.util.List;

public class ProcessNewPrestener extends BasePresenter<ProcessNewContract.View> implements ProcessNewContract.Presenter {

    @Override
    public void obtainProcedureTemplist(String[] url) {
        // The URL array is sent together with the view's providerId() and provideStandOrNot()
        // values; the returned list goes to setNewRecAdapter.
        NetWorkHttp.getApi().obtainProcedureTemplist(url, mView.providerId(), mView.provideStandOrNot())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<ProcessSnBean>>() {
                    @Override
                    protected void onDone(List<ProcessSnBean> entity) {
                        mView.setNewRecAdapter(entity);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void validProceStep(String electronicSignature) {
        // providerId is read once before the request, and the Boolean result is forwarded to
        // validProceStepSuccess unchanged, false included.
        int providerId = mView.providerId();
        NetWorkHttp.getApi().validProceStep(electronicSignature, providerId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean entity) {
                        mView.validProceStepSuccess(entity);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

}
