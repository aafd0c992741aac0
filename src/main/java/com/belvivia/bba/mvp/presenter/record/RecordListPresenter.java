/*
 * Backs the recording list screen: it fetches the list of recordings, deletes one by id, and
 * downloads a recording's file as text through OkHttp. The first two calls go through
 * NetWorkHttp's API with the defaultComposeRequest and bindToLife transformers and report success
 * to the view through HttpCallBack.onDone. The download builds its own Observable and Observer
 * instead. Every result goes back to mView, the view held by BasePresenter, which each method
 * dereferences.
 */
package com.belvivia.bba.mvp.presenter.record;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.record.RecordListContract;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;
import com.belvivia.bba.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RecordListPresenter extends BasePresenter<RecordListContract.View> implements RecordListContract.Presenter {

    @Override
    public void loadAudioList() {
        // Fetches the recording list; the whole list goes unchanged to showAudioList, and a
        // failure reaches no view method because showError is empty.
        NetWorkHttp.getApi().listSound()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<RecordKeyBean>>() {

                    @Override
                    protected void onDone(List<RecordKeyBean> bean) {
                        //取到录音文件list
                        mView.showAudioList(bean);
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
    public void delSound(int id, String str) {
        // Only the id is sent to the server; str is echoed back to delSoundSuccess on success, and
        // failures are ignored.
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

    @Override
    public void downSoundFile(String str,int position) {
        //下载音频文件
        Observable.create((ObservableEmitter<String> emitter) -> {
                    // A new client is built for each download, and execute() runs the request
                    // synchronously inside the emitter, on whatever thread the Observable is
                    // subscribed on.
                    OkHttpClient httpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(StringUtils.getImageUrl(str)).build();
                    try {
                        Response response = httpClient.newCall(request).execute();
                        // Only a successful status emits a value; otherwise nothing is emitted, no
                        // error is raised and the view is not called. onComplete is not signalled
                        // in either case.
                        if (response.isSuccessful()) {
                            String responseResult = response.body().string();
                            emitter.onNext(responseResult);
                        }
                    } catch (Exception e) {
                        // Network or I/O failures go to onError, which only logs them.
                        emitter.onError(e);
                    }
                }
        ).compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String responseResult) {
                        // Every CR and LF is stripped, so "ab\r\ncd\n" becomes "abcd"; trim() then
                        // drops leading and trailing spaces, and the view gets the text together
                        // with the position it passed in.
                        if (!StringUtils.isEmpty(responseResult)) {
                            responseResult = responseResult.replaceAll("\r|\n", "");
                        }
                        mView.getSoundFile(
                                responseResult.trim(),
                                position
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SSSS", "下载失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
