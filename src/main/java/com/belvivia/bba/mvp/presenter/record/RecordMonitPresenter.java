/*
 * Backs the recording screen with two server calls. requestRecordKey asks the saveSound endpoint
 * for a RecordKeyBean, and delSound removes a recording by id. Both use the same transformer chain
 * and report success to mView through HttpCallBack.onDone.
 */
package com.belvivia.bba.mvp.presenter.record;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.record.RecordMonitContract;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

public class RecordMonitPresenter extends BasePresenter<RecordMonitContract.View> implements RecordMonitContract.Presenter {

    @Override
    public void requestRecordKey() {
        // Unlike the list presenter, a failure here is forwarded: showError calls the view's
        // showError without the message text.
        NetWorkHttp.getApi().saveSound()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<RecordKeyBean>() {

                    @Override
                    protected void onDone(RecordKeyBean bean) {
                        mView.getRecordKey(bean);
                    }

                    @Override
                    protected void showError(String str) {
                        mView.showError();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void delSound(int id, String str) {
        // This works like the list presenter's delete: the id goes to the server, str is only
        // echoed back to delSoundSuccess, and failures are ignored.
        NetWorkHttp.getApi().delSound(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    protected void onDone(Object bean) {
                        mView.delSoundSuccess(str);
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
