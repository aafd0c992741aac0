/*
 * BaseActivity and BaseFragment both show failure and success messages as the same plain toast.
 */
package com.belvivia.bba.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * What every view offers its presenter: a transformer that ends a request with the view's life,
 * and the two plain messages.
 */
public interface IBaseView {
    <T> LifecycleTransformer<T> bindToLife();

    void showFaild(String message);

    void showSuccess(String message);
}
