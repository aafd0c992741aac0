/*
 * mView is null before attachView and after detachView, so a presenter must check it before
 * calling the view.
 */
package com.belvivia.bba.base;

/**
 * Holds the view a presenter talks to; the view attaches itself when it is created and detaches
 * when it is destroyed.
 */
public class BasePresenter<V extends IBaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
