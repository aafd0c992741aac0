/*
 * Backs a post detail screen: it loads one circle post, saves top-level comments and replies, adds
 * or removes thumbs on the post, and deletes comments. Each method sends one API request through
 * the view's bindToLife transformer and then the shared scheduling transformer, and reports
 * success through its own view callback. The two saveDiscuss overloads check the content locally
 * first and make no request when it is empty.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.PostDetailContract;
import com.belvivia.bba.utils.ToastUtils;

public class PostDetailPresenter extends BasePresenter<PostDetailContract.View> implements PostDetailContract.Presenter {
    /**
     * Fetches post id and passes a single PostBean.ListBean, not a whole PostBean, to
     * getCirclePostSuccess.
     */
    @Override
    public void getCirclePostInfo(int id) {
        NetWorkHttp.getApi().getCirclePostInfo(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<PostBean.ListBean>() {
                    @Override
                    protected void onDone(PostBean.ListBean data) {
                        mView.getCirclePostSuccess(data);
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

    @Override
    public void saveDiscuss(int circlePostId, String content) {
        // Only null and the empty string are rejected here. A string of spaces passes this check
        // and is sent as it is.
        if (content != null && !"".equals(content)) {
            NetWorkHttp.getApi().saveDiscuss(circlePostId, content)
                    .compose(mView.bindToLife())
                    .compose(RxSchedulersHelper.defaultComposeRequest())
                    .subscribe(new HttpCallBack<Object>() {
                        @Override
                        protected void onDone(Object data) {
                            mView.saveDiscussSuccess();
                        }

                        @Override
                        protected String LoadingMessage() {
                            return null;
                        }

                        @Override
                        protected void showError(String msg) {
                            // Concatenating with an empty string turns a null msg into the text
                            // null, so ToastUtils always receives a non-null string.
                            ToastUtils.showMessage(msg + "");
                        }
                    });

        } else {
            // Rejection happens before any request is built, so no network call is made and the
            // view shows a fixed message through showFaild.
            mView.showFaild("不能发送空内容");
        }
    }

    /**
     * Reply variant, with the same empty-content check plus the replied-to nickname and replyId.
     */
    @Override
    public void saveDiscuss(int circlePostId, String content, String reUserNikeName, int replyId) {
        if (content != null && !"".equals(content)) {
            // The API takes replyId before reUserNikeName, the reverse of this method's parameter
            // order, so keep these arguments in this position when editing.
            NetWorkHttp.getApi().saveDiscuss(circlePostId, content, replyId, reUserNikeName)
                    .compose(mView.bindToLife())
                    .compose(RxSchedulersHelper.defaultComposeRequest())
                    .subscribe(new HttpCallBack<Object>() {
                        @Override
                        protected void onDone(Object data) {
                            mView.saveDiscussSuccess();
                        }

                        @Override
                        protected String LoadingMessage() {
                            return null;
                        }

                        // Unlike the one-argument overload, a failed reply shows no toast.
                        @Override
                        protected void showError(String msg) {

                        }
                    });
        } else {
            mView.showFaild("不能发送空内容");
        }
    }

    /**
     * Adds a thumb to post circlePostId and calls thumbSuccess, with no arguments, once the
     * request completes.
     */
    @Override
    public void saveThumbs(int circlePostId) {
        NetWorkHttp.getApi().saveThumbs(circlePostId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.thumbSuccess();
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
     * Reports through the same argument-less thumbSuccess as saveThumbs, so the callback alone
     * does not say which of the two requests finished.
     */
    @Override
    public void delThumbs(int circlePostId) {
        NetWorkHttp.getApi().delThumbs(circlePostId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.thumbSuccess();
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
     * Deletes one comment by discussId. delDiscussSuccess carries no id back to the view.
     */
    @Override
    public void delDiscuss(int discussId) {
        NetWorkHttp.getApi().delDiscuss(discussId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.delDiscussSuccess();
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
