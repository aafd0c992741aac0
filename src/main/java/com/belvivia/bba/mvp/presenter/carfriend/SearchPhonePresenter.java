/*
 * Runs three independent lookups for a view: a phone contact search by keyword, sending a text
 * message to a phone number, and loading the team list of a circle. Each method applies the shared
 * scheduling transformer and then the view's bindToLife transformer, and passes the parsed body to
 * one view callback. Failures reach no view method.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.PostTeamBean;
import com.belvivia.bba.bean.carfriend.SearchPhoneBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.SearchPhoneContract;

import java.util.List;

public class SearchPhonePresenter extends BasePresenter<SearchPhoneContract.View> implements SearchPhoneContract.Presenter {
    /**
     * keyWord goes unchanged to searchPhoneContract, and the resulting List<SearchPhoneBean> is
     * passed whole to searchPhoneSuccess.
     */
    @Override
    public void searchPhone(String keyWord) {
        NetWorkHttp.getApi().searchPhoneContract(keyWord)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<SearchPhoneBean>>() {
                    @Override
                    protected void onDone(List<SearchPhoneBean> data) {
                        mView.searchPhoneSuccess(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * Sends phone to sendEms. The response body is ignored, and sendSmsSuccess is called with no
     * arguments once the request completes.
     */
    @Override
    public void sendSms(String phone) {
        NetWorkHttp.getApi().sendEms(phone)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.sendSmsSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * circleId is the only argument to requestCarFriendDetail, and the resulting
     * List<PostTeamBean> goes to requestTeamSuccess unchanged.
     */
    @Override
    public void requestTeam(int circleId) {
        NetWorkHttp.getApi().requestCarFriendDetail(circleId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<PostTeamBean>>() {
                    @Override
                    protected void onDone(List<PostTeamBean> data) {
                        mView.requestTeamSuccess(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }
}
