/*
 * Feeds the view three server lookups: a list of receive entries filtered by a caller-supplied
 * map, a list of HomeColorBean durations, and an upload check for one id. Each call runs through
 * NetWorkHttp's API and hands its result straight to the matching view method. Failures are
 * dropped because every showError here is empty.
 */
package com.belvivia.bba.mvp.presenter.record;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.record.RecordRelateContract;
import com.belvivia.bba.mvp.view.record.bean.ReceiveListBean;

import java.util.List;
import java.util.Map;

public class RecordRelatePresenter extends BasePresenter<RecordRelateContract.View> implements RecordRelateContract.Presenter {

    @Override
    public void requestReceiveList(Map map) {
        // The raw Map goes untyped to listReceiveBase, so its keys and values are whatever the
        // caller built. Here bindToLife is applied before defaultComposeRequest, the reverse of
        // the record presenters.
        NetWorkHttp.getApi().listReceiveBase(map)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<ReceiveListBean>>() {

                    @Override
                    protected void onDone(List<ReceiveListBean> en) {
                        mView.getReceiveList(en);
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
    public void showDuration() {
        // This call takes no arguments; the HomeColorBean list from showDuration goes unchanged to
        // getDuration.
        NetWorkHttp.getApi().showDuration()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<HomeColorBean>>() {
                    @Override
                    protected void onDone(List<HomeColorBean> bean) {
                        mView.getDuration(bean);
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
    public void validUploadWorkBase(int id) {
        // The id is sent to validUploadReceiveBase, and the returned list of strings is passed
        // whole to validUploadWorkBaseSuccess; a failure produces no view callback.
        NetWorkHttp.getApi().validUploadReceiveBase(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<String>>() {

                    @Override
                    protected void onDone(List<String> result) {
                        mView.validUploadWorkBaseSuccess(result);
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
}
