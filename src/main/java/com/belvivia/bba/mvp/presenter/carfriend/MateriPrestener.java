/*
 * Fetches one car-circle post's detail for the view and relays delete, like and thumb actions on
 * it to the network API. Every method follows one pattern: build an API observable, apply the
 * shared scheduling transformer and the view's bindToLife transformer, then subscribe with an
 * HttpCallBack whose onDone passes the result to mView. The methods are independent of each other,
 * and no state is held besides the inherited mView.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.MaterlContract;

public class MateriPrestener extends BasePresenter<MaterlContract.View> implements MaterlContract.Presenter {
    /**
     * Requests the post by postId and type, both passed unchanged to obtainCarCirclrDetail, and
     * hands the parsed MateriPostBean to getCirclePostSuccess. mView is dereferenced before any
     * request is built, so it must be set when this is called.
     */
    @Override
    public void requestPostDeatil(int postId, String type) {
        NetWorkHttp.getApi().obtainCarCirclrDetail(postId, type)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<MateriPostBean>() {
                    @Override
                    protected void onDone(MateriPostBean data) {
                        mView.getCirclePostSuccess(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    // On failure no view method is called, so the screen keeps whatever it showed
                    // before the request.
                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * Deletes the post with this id. The response body is ignored, and delPostSuccess is called
     * with no arguments once the request completes.
     */
    @Override
    public void delCarCircle(int id) {
        NetWorkHttp.getApi().delCirclrPost(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.delPostSuccess();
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
     * Sends resourceCode and groupId to saveLikeStatus. onDone is empty, so no change shown on
     * screen is driven from here.
     */
    @Override
    public void saveLikeStatus(String resourceCode, int groupId) {
        NetWorkHttp.getApi().saveLikeStatus(resourceCode, groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {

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
     * Counterpart of saveLikeStatus, taking the same two arguments and also leaving onDone empty.
     */
    @Override
    public void cancelLikeStatus(String resourceCode, int groupId) {
        NetWorkHttp.getApi().cancelLikeStatus(resourceCode, groupId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {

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
     * Adds a thumb to discussion discussId. position is never sent to the server; it is only
     * echoed back to saveLikeSuccess together with true.
     */
    @Override
    public void saveThumbs(int discussId, int position) {
        // Here bindToLife is applied before the scheduling transformer, the reverse of the order
        // used by the first three methods of this class.
        NetWorkHttp.getApi().saveThumbs(discussId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.saveLikeSuccess(position, true);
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
     * Mirrors saveThumbs but calls delThumbs. It reports through the same saveLikeSuccess callback
     * with false as the flag, so one view method receives both outcomes.
     */
    @Override
    public void delThumbs(int discussId, int position) {
        NetWorkHttp.getApi().delThumbs(discussId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.saveLikeSuccess(position, false);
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
