/*
 * Drives a to-do list screen: it fetches a user's to-do entries, deletes one, marks one complete
 * and reverts completion, each through one server call. Every method builds the same chain: the
 * API observable, the shared default request composition, then the view's bindToLife so the
 * subscription follows the view's lifecycle, and finally a HttpCallBack whose onDone forwards the
 * result to a view callback. The presenter keeps no state between calls, so they can be issued in
 * any order.
 */
package com.belvivia.bba.mvp.presenter.crm;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.task.MapToDoList;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.task.TaskSelfContract;

public class TaskSelfPrestener extends BasePresenter<TaskSelfContract.View> implements TaskSelfContract.Prestener   {
    @Override
    public void listToDoList(String ownerUserId) {
        NetWorkHttp.getApi().listToDoList(ownerUserId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<MapToDoList>() {
                    @Override
                    protected void onDone(MapToDoList mapToDoList) {
                        mView.toDoListSuccess(mapToDoList);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void delToDo(int toDoId) {
        // The response body is discarded and only success is reported through delToDoSuccess, so
        // the view must refresh or drop the entry itself.
        NetWorkHttp.getApi().delToDo(toDoId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object object) {
                        mView.delToDoSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void completeToDo(int toDoId) {
        // As with delete, the response body is discarded and the view only learns that marking the
        // entry complete succeeded.
        NetWorkHttp.getApi().completeToDo(toDoId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object object) {
                        mView.completeToDoSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void cancelCompleteToDo(int toDoId) {
        // Success is reported through completeToDoSuccess, the callback completeToDo also uses, so
        // the view handles both toggles in that one method.
        NetWorkHttp.getApi().cancelCompleteToDo(toDoId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object object) {
                        mView.completeToDoSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

}
