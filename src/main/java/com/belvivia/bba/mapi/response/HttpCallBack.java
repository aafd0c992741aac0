/*
 * Acts as the RxJava observer for API calls that return a BaseCallModel envelope. Subclasses
 * supply the loading text, the success handler and the error handler. onSubscribe opens the
 * dialog, and onError or onComplete closes it. The loading field holds one dialog at a time, so an
 * instance handles one request at a time.
 */
package com.belvivia.bba.mapi.response;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.base.BaseCallModel;
import com.belvivia.bba.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the server's envelope: a successful answer goes to onDone with its data, a refused one
 * or a failed request to showError with the message to show. While LoadingMessage gives a text, a
 * loading dialog covers the top screen until the request ends.
 */
public abstract class HttpCallBack<T> implements Observer<BaseCallModel<T>> {

    private Dialog loading;
    /** Names the request in the log when it fails. */
    private final String tag;

    public HttpCallBack() {
        this("");
    }

    public HttpCallBack(String tag) {
        this.tag = tag;
    }

    protected abstract void onDone(T data);

    /**
     * Returning null means no dialog is shown.
     */
    protected abstract String LoadingMessage();

    protected abstract void showError(String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
        String message = LoadingMessage();
        Activity top = MyApp.getTopActivity();
        // No dialog is created when there is no foreground activity or that activity is finishing,
        // because a dialog needs a live window.
        if (message != null && top != null && !top.isFinishing()) {
            loading = LoadingDialog.createLoadingDialog(top, message);
            loading.show();
        }
    }

    @Override
    public void onNext(BaseCallModel<T> model) {
        // A refused answer goes to showError but leaves the dialog open; the dialog closes only in
        // onComplete.
        if (model.isSuccess()) {
            onDone(model.getData());
        } else {
            showError(model.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Log.e("HttpCallBack", tag + " failed: " + e);
        // Falls back to a fixed message when the throwable carries none.
        showError(e.getMessage() == null ? "网络异常" : e.getMessage());
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next request
        // starts without a stale dialog.
        loading = null;
    }
}
