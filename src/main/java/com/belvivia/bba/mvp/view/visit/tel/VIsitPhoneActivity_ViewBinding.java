/*
 * Connects VIsitPhoneActivity's layout to its fields and sends clicks on the back, clear and
 * button views to its onClick. The constructor finds each required view by id, checks its type and
 * assigns it to the activity. It keeps the three clickable views so that unbind can null every
 * field and remove those listeners.
 */
package com.belvivia.bba.mvp.view.visit.tel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class VIsitPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private VIsitPhoneActivity target;

    /**
     * Views that received a click listener, kept only so unbind can detach the listeners again.
     */
    private View view7f0a0088;
    private View view7f0a03b0;
    private View view7f0a04ba;

    @UiThread
    public VIsitPhoneActivity_ViewBinding(VIsitPhoneActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity has set its
        // content view or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VIsitPhoneActivity_ViewBinding(final VIsitPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is not the declared type; the text argument names the field for that error message.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
        target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        view7f0a03b0 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.phone_visit_edt = Utils.findRequiredViewAsType(source, R.id.phone_visit_edt, "field 'phone_visit_edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.visit_delect_img, "field 'visit_delect_img' and method 'onClick'");
        target.visit_delect_img = Utils.castView(view, R.id.visit_delect_img, "field 'visit_delect_img'", ImageView.class);
        view7f0a04ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.visit_ts_tv = Utils.findRequiredViewAsType(source, R.id.visit_ts_tv, "field 'visit_ts_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        view7f0a0088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.visit_data_ll = Utils.findRequiredViewAsType(source, R.id.visit_data_ll, "field 'visit_data_ll'", LinearLayout.class);
        // These two views are bound as plain View, so no type cast is needed.
        target.vlsit_view_leng2 = Utils.findRequiredView(source, R.id.vlsit_view_leng2, "field 'vlsit_view_leng2'");
        target.vlsit_view_leng = Utils.findRequiredView(source, R.id.vlsit_view_leng, "field 'vlsit_view_leng'");
        target.tv_visit_first_name = Utils.findRequiredViewAsType(source, R.id.tv_visit_first_name, "field 'tv_visit_first_name'", TextView.class);
        target.iv_icon_img = Utils.findRequiredViewAsType(source, R.id.iv_icon_img, "field 'iv_icon_img'", ImageView.class);
        target.visit_name_tv = Utils.findRequiredViewAsType(source, R.id.visit_name_tv, "field 'visit_name_tv'", TextView.class);
        target.visit_car_tv = Utils.findRequiredViewAsType(source, R.id.visit_car_tv, "field 'visit_car_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIsitPhoneActivity target = this.target;
        // Calling unbind a second time fails here instead of running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this instance unusable, even if a later step throws.
        this.target = null;

        target.title_back_img = null;
        target.phone_visit_edt = null;
        target.visit_delect_img = null;
        target.visit_ts_tv = null;
        target.btn_login = null;
        target.visit_data_ll = null;
        target.vlsit_view_leng2 = null;
        target.vlsit_view_leng = null;
        target.tv_visit_first_name = null;
        target.iv_icon_img = null;
        target.visit_name_tv = null;
        target.visit_car_tv = null;

        // Detaching the listeners drops their reference to the activity, so the views no longer
        // keep it reachable.
        view7f0a03b0.setOnClickListener(null);
        view7f0a03b0 = null;
        view7f0a04ba.setOnClickListener(null);
        view7f0a04ba = null;
        view7f0a0088.setOnClickListener(null);
        view7f0a0088 = null;
    }
}
