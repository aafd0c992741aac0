/*
 * Sends the create-task screen's network calls: a paged owner search, saving, loading and updating
 * a to-do, and marking one as read. Each method builds one request, applies the shared request
 * composer, binds it to the view's lifecycle and subscribes with an HttpCallBack whose onDone
 * hands the result to the view. The error callbacks are all empty, so a failed request leaves the
 * view without any callback.
 */
package com.belvivia.bba.mvp.presenter.task;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.bean.task.SaveTodoBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.task.CreateTaskContract;

/**
 * Every method dereferences mView when it builds the request, so the view must be attached first.
 */
public class CreateTaskPresenter extends BasePresenter<CreateTaskContract.View> implements CreateTaskContract.Prestener {
    @Override
    public void requestUser(String keyword, int pageIndex) {
        // Page size is fixed at 20, and keyword and pageIndex are passed through unchanged; the
        // presenter keeps no paging state, so the caller tracks which page comes next.
        NetWorkHttp.getApi().pageCarOwnerUser(keyword, pageIndex, 20)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<FollowCarAllBean>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(FollowCarAllBean followCarAllBean) {
                        // Only the list from the page bean reaches the view; any other fields of
                        // the response are dropped here.
                        mView.getUserList(followCarAllBean.getList());
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void saveToDo(SaveTodoBean saveTodoBean) {
        NetWorkHttp.getApi().saveToDo(saveTodoBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {
                        // Save and update both report through saveToDoSuccess, so the view gets
                        // the same signal for a new and an edited to-do.
                        mView.saveToDoSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void getToDo(int id) {
        NetWorkHttp.getApi().getToDo(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<SaveTodoBean>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(SaveTodoBean saveTodoBean) {
                        // The loaded bean has the same type that saveToDo and updateToDo send, so
                        // the view can edit it and pass it back to updateToDo.
                        mView.getToDoSuccess(saveTodoBean);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void updateToDo(SaveTodoBean saveTodoBean) {
        NetWorkHttp.getApi().updateToDo(saveTodoBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {
                        mView.saveToDoSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void updateToDoRead(int id) {
        NetWorkHttp.getApi().updateToDoRead(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    // Marking as read is fire-and-forget: neither callback tells the view, and the
                    // result is discarded.
                    @Override
                    protected void onDone(Object data) {

                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
