/*
 * Connects AloneActivity's view fields to the views in its layout and later detaches them. The
 * constructor looks up each view by resource id under a source view and stores it on the activity.
 * unbind sets those same fields back to null so the activity stops holding the views. Binding must
 * happen before any code reads the fields, and unbind can run only once per binding.
 */
package com.belvivia.bba.mvp.view.alone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.MarqueeText;
import com.gw.swipeback.SwipeBackLayout;

public class AloneActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private AloneActivity target;

    /**
     * Binds against the window's decor view, so each id is searched across the whole activity
     * window.
     */
    @UiThread
    public AloneActivity_ViewBinding(AloneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source or the view is not of the
     * requested class. A layout change therefore fails here rather than as a null field later.
     */
    @UiThread
    public AloneActivity_ViewBinding(AloneActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
        target.btn_keep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'btn_keep'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.al_container = Utils.findRequiredViewAsType(source, R.id.al_container, "field 'al_container'", LinearLayout.class);
        target.iv_light = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
        target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SwipeBackLayout.class);
        target.rl_pop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rl_pop'", RelativeLayout.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        // v_bg is fetched without a type check, so any View subclass is accepted for it.
        target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AloneActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a failure while nulling them still leaves the
        // binding marked as cleared.
        this.target = null;

        target.tv_title = null;
        target.btn_keep = null;
        target.btn_submit = null;
        target.al_container = null;
        target.iv_light = null;
        target.sl_content = null;
        target.rl_view = null;
        target.rl_pop = null;
        target.iv_cancel = null;
        target.v_bg = null;
        target.iv_back = null;
    }
}
