/*
 * Supplies a process-record screen with record templates and with procedure entries resolved for
 * the current provider. requestProceTempList loads the template list. obtainProcedureTemplist
 * sends the chosen template identifiers together with a provider id and a standard flag, both read
 * from the view at call time. validProceStepSuccess asks the server whether a procedure step is
 * valid for that provider. Each chain applies the default request composition and the view's
 * lifecycle binding before onDone forwards the result to a view callback.
 */
package com.belvivia.bba.mvp.presenter.custrecord;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.custrecord.RecordTempBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.process.CustRecordContract;

import java.util.List;

public class CustRecordPrestener extends BasePresenter<CustRecordContract.View> implements CustRecordContract.Presenter {
    @Override
    public void requestProceTempList() {
        // Takes no arguments, so which templates come back is decided entirely by the server.
        NetWorkHttp.getApi().requstListProcedureTemp()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<RecordTempBean>>() {
                    @Override
                    protected void onDone(List<RecordTempBean> recordTempBeans) {
                        mView.requestTempListSuccess(recordTempBeans);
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
    public void obtainProcedureTemplist(String[] arrays) {
        // The provider id and the standard flag are read from the view on each call rather than
        // stored, so a change on screen is picked up by the next request.
        int providerId = mView.providerId();
        boolean provideStand = mView.provideStandOrNot();
        NetWorkHttp.getApi().obtainProcedureTemplist(arrays,providerId,provideStand)
        .compose(RxSchedulersHelper.defaultComposeRequest())
        .compose(mView.bindToLife())
        .subscribe(new HttpCallBack<List<ProcessSnBean>>() {
            @Override
            protected void onDone(List<ProcessSnBean> processSnBeans) {
                mView.setNewRecAdapter(processSnBeans);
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

    /**
     * Runs the validity check for procedureSn under the view's current provider id. The Boolean
     * answer, true or false, goes unchanged to the view callback of the same name.
     */
    @Override
    public void validProceStepSuccess(String procedureSn) {
        int providerId = mView.providerId();
        NetWorkHttp.getApi().validProceStep(procedureSn,providerId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean aBoolean) {
                        mView.validProceStepSuccess(aBoolean);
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
}
