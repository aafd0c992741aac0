/*
 * Serves a process screen with two requests: loading the check items of a process for a work-base
 * detail, and asking whether a procedure step may be selected. Both read the id from the view when
 * called, apply the default request transformer and the view's lifecycle binding, and pass the
 * response straight to a view callback. Neither method keeps state between calls, so they can be
 * called in any order.
 */
package com.belvivia.bba.mvp.presenter.process;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.process.ProcessNewContract;

import java.util.List;

public class ProcessNewPrestener extends BasePresenter<ProcessNewContract.View> implements ProcessNewContract.Presenter {

    @Override
    public void obtainProcedureTemplist(String[] snBos) {//获取新流程检查项
        // The detail id and the standard flag are read from the view at call time, not stored.
        int workBaseDetailsId = mView.providerId();
        mView.providerTechnic();
        boolean standOrNot = mView.provideStandOrNot();
        // snBos is passed on unchanged, and the returned list goes straight into the view's
        // adapter.
        NetWorkHttp.getApi().obtainProcedureTemplist(snBos, workBaseDetailsId,  standOrNot)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<ProcessSnBean>>() {
                    @Override
                    protected void onDone(List<ProcessSnBean> list) {
                        mView.setNewRecAdapter(list);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void validProceStep(String deviceProcedureId) {//验证工位是否可点击
        // The id used as snId is the same one that obtainProcedureTemplist sends as the work-base
        // detail id.
        int snId = mView.providerId();
        // deviceProcedureId is sent along with the view's id.
        NetWorkHttp.getApi().validProceStep(deviceProcedureId, snId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        // The result is logged and then passed unchanged to the view, which
                        // decides what true or false means for the step.
                        Log.e("pnDone", result.toString()+"-");
                        mView.validProceStepSuccess(result);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
