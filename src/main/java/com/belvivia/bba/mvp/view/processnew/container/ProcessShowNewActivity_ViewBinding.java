/*
 * Looks up the activity's views, assigns its fields and attaches click listeners that forward to
 * onViewClick; unbind reverses this. The views are bound on construction and released once in
 * unbind.
 */
package com.belvivia.bba.mvp.view.processnew.container;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class ProcessShowNewActivity_ViewBinding implements Unbinder {
    private ProcessShowNewActivity target;

    private View btnKeepView;
    private View btnSubmitView;
    private View ivBackView;

    @UiThread
    public ProcessShowNewActivity_ViewBinding(ProcessShowNewActivity target) {
        // The one-argument form searches the window's decor view, so it must run after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProcessShowNewActivity_ViewBinding(final ProcessShowNewActivity target, View source) {
        this.target = target;

        // The "required" lookups throw an exception with the given description if the id is
        // missing or has the wrong type.
        target.rlv_work = Utils.findRequiredViewAsType(source, R.id.rlv_work, "field 'rlv_work'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btn_keep' and method 'onViewClick'");
        target.btn_keep = Utils.castView(view, R.id.btn_keep, "field 'btn_keep'", Button.class);
        btnKeepView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessShowNewActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_work = null;
        target.tv_title = null;
        target.btn_keep = null;
        target.btn_submit = null;
        target.iv_back = null;

        // Listeners are removed before the views are dropped, so the views no longer reference the
        // activity.
        btnKeepView.setOnClickListener(null);
        btnKeepView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
