/*
 * Fetches the system tag list for a given type and hands it to the view's getTagList.
 */
package com.belvivia.bba.mvp.presenter.search;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.search.SearchTagContract;

import java.util.List;

public class SearchTagPresenter extends BasePresenter<SearchTagContract.View> implements SearchTagContract.Presenter {

    @Override
    public void requestTag(int type) {
        // type is passed straight to requestSystemTag, and the returned strings go unchanged to
        // getTagList. A failed request reaches no view method, since showError is empty.
        NetWorkHttp.getApi().requestSystemTag(type)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<String>>() {

                    @Override
                    protected void onDone(List<String> list) {
                        mView.getTagList(list);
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
