package com.belvivia.bba.mapi.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers results on the Android main thread.
 */
public class RxSchedulersHelper {

    /**
     * Applied with compose(); the upstream subscribes on the io scheduler and every emission,
     * error and completion is delivered on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> defaultComposeRequest(){
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
