/*
 * Template every fragment extends: onCreateView inflates the layout, binds its views against that
 * root, creates and attaches the presenter and only then calls initView, so initView can use both.
 * onDestroyView detaches the presenter and unbinds, so a fragment kept on the back stack repeats
 * the whole setup when its view is rebuilt.
 */
package com.belvivia.bba.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvivia.bba.utils.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of the app's fragments: inflates getLayoutId, binds its views, creates and attaches the
 * presenter, then calls initView with the inflated view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IBaseView {

    protected P mPresenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract P createPresenter();

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
        return view;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // rxlifecycle's automatic binding ends a stream at the event matching the one it started
        // in; started after onResume, it ends at onPause.
        return bindToLifecycle();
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
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
