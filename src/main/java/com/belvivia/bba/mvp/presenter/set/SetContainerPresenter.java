/*
 * Sends the server logout request, then on both the success and the error callback blanks the four
 * stored login values, signs out through the IM controller and calls the app-wide logout. The
 * request runs through the shared request composer and is bound to the view's lifecycle.
 */
package com.belvivia.bba.mvp.presenter.set;

import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.set.SetContainerContract;
import com.belvivia.bba.mvp.view.im.controller.TencentIMController;
import com.belvivia.bba.utils.SharedPreferencesHelper;

/**
 * Presenter for the settings screen; its only job is ending the session on the server and
 * clearing local login state, also when the server cannot be reached.
 */
public class SetContainerPresenter extends BasePresenter<SetContainerContract.View> implements SetContainerContract.Presenter {


    @Override
    public void exitLogin() {
        // mView is dereferenced here when the request is built, so a view must be attached before
        // exitLogin is called.
        NetWorkHttp.getApi().obtainLogout()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object o) {
                        // Credentials are cleared before the IM and app logout calls, and each key
                        // is overwritten with an empty string instead of being removed.
                        SharedPreferencesHelper.getInstance().saveData("name", "");
                        SharedPreferencesHelper.getInstance().saveData("token", "");
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", "");
                        SharedPreferencesHelper.getInstance().saveData("userSig", "");
                        TencentIMController.getInstance().tencentLogout();
                        MyApp.logout();
                    }

                    @Override
                    protected void showError(String message) {
                        // Errors reuse the success path with a null argument; onDone never reads
                        // its argument, so the same cleanup runs.
                        onDone(null);
                    }
                });
    }
}
