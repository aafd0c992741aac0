/*
 * Template that every screen extends: onCreate wraps the subclass layout in a SwipeBackLayout
 * before setContentView, binds views with ButterKnife only once that layout is in place, then
 * creates and attaches the presenter ahead of initView so initView may already use it. onDestroy
 * undoes this in reverse, dismissing the loading dialog, detaching the presenter and unbinding the
 * views before the platform teardown. Touch dispatch hides the keyboard when a tap lands outside
 * the focused text field, and one loading dialog is made lazily and reused.
 */
package com.belvivia.bba.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.LoadingDialog;
import com.gw.swipeback.SwipeBackLayout;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: lays out getLayoutId inside a swipe-back frame, binds its views,
 * creates and attaches the presenter, then calls initView. Requests composed with bindToLife end
 * when the screen is destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {

    /**
     * Null when createPresenter returns null, which every use must allow for.
     */
    protected P mPresenter;
    /** The view side that screens call for the loading dialog; the screen itself. */
    protected BaseActivity<P> viewProxy = this;

    protected SwipeBackLayout swipeBackLayout;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        // Inflating with the frame as parent but not attached gives the root the frame's layout
        // params; addView then attaches it.
        swipeBackLayout.addView(LayoutInflater.from(this).inflate(getLayoutId(), swipeBackLayout, false));
        setContentView(swipeBackLayout);
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
    }

    /**
     * A touch outside the focused input field hides the soft keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is tested, so moves and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideKeyboard(getCurrentFocus(), ev)) {
            hintKeyBoard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether the touch lies outside v, the focused input field.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            // Edges count as outside: with the field at x 100 and width 200, taps at x 100 or 300
            // hide the keyboard and a tap at 150 does not.
            return event.getX() <= leftTop[0] || event.getX() >= leftTop[0] + v.getWidth()
                    || event.getY() <= leftTop[1] || event.getY() >= leftTop[1] + v.getHeight();
        }
        return false;
    }

    /**
     * Hides the soft keyboard, whichever view of the screen holds it.
     */
    protected void hintKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void showLoading(String message) {
        // The message only matters on the first call, which creates the dialog; later calls show
        // that same dialog with its first text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(this, message);
        }
        // A closing screen gets no dialog, and a dialog already up is not shown again.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showFaild(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
