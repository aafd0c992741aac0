/*
 * Binds the views and the header click of PhoneContactActivity through ButterKnife. The
 * constructor looks up each field by id in the given root view and attaches a debouncing click
 * listener that forwards header taps to onViewClick. unbind clears those fields and removes the
 * listener. It may run only once per binding.
 */
package com.belvivia.bba.mvp.view.phonecontact;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class PhoneContactActivity_ViewBinding implements Unbinder {
    private PhoneContactActivity target;

    /**
     * Keeps the header view so unbind can remove the click listener it attached.
     */
    private View view7f0a02eb;

    @UiThread
    public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneContactActivity_ViewBinding(final PhoneContactActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is absent or
        // the view has another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rlv_contact = Utils.findRequiredViewAsType(source, R.id.rlv_contact, "field 'rlv_contact'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header' and method 'onViewClick'");
        target.rl_header = Utils.castView(view, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        view7f0a02eb = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
        target.tv_nodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tv_nodate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneContactActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rlv_contact = null;
        target.rl_header = null;
        target.ed_input = null;
        target.ll_parent = null;
        target.tv_nodate = null;

        // Removing the listener drops its reference to the activity.
        view7f0a02eb.setOnClickListener(null);
        view7f0a02eb = null;
    }
}
