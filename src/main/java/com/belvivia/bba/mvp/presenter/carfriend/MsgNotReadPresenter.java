/*
 * Loads the list of unread-message counts for a user and passes it to the view, using the shared
 * request, transformer and HttpCallBack pattern.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.MsgNoReadBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.MsgNotReadContract;

import java.util.List;

public class MsgNotReadPresenter extends BasePresenter<MsgNotReadContract.View> implements MsgNotReadContract.Presenter {
    /**
     * userId goes straight to getCountNotReadList, and the whole List<MsgNoReadBean> reaches
     * requestNotReadListSuccess as received. Failures are forwarded as text through showFaild.
     */
    @Override
    public void getCountNotReadList(int userId) {
        NetWorkHttp.getApi().getCountNotReadList(userId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MsgNoReadBean>>() {
                    @Override
                    protected void onDone(List<MsgNoReadBean> data) {
                        mView.requestNotReadListSuccess(data);
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.showFaild(msg);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }
}
