/*
 * Binds the views of a SendActivity. Each required child is looked up by id under a root view,
 * cast to its declared type and stored in the activity's field. Nine of them also get click
 * listeners that forward to the activity's onViewClick, and those nine views are kept in the
 * view7f0a… fields so unbind can later detach their listeners. unbind clears the activity's
 * fields, removes the listeners and drops target, so a binding can be released once and a second
 * call throws.
 */
package com.belvivia.bba.mvp.view.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class SendActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is the check
     * that rejects a second unbind.
     */
    private SendActivity target;

    /**
     * Each of these holds one clickable view until unbind. The activity's own field is cleared
     * first, and the listener still has to be removed from the view itself.
     */
    private View view7f0a01ca;
    private View view7f0a040f;
    private View view7f0a03c4;
    private View view7f0a01ce;
    private View view7f0a01f5;
    private View view7f0a01dd;
    private View view7f0a008c;
    private View view7f0a01b6;
    private View view7f0a01d9;

    /**
     * Uses the window's decor view as the search root, so the activity's layout has to be in place
     * already or the first required lookup fails.
     */
    @UiThread
    public SendActivity_ViewBinding(SendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendActivity_ViewBinding(final SendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id lies under source. The description
        // string only names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a01ca = view;
        // The debouncing listener ignores a click that arrives before the re-enable posted by an
        // earlier click has run, so a quick double tap on these views reaches onViewClick once.
        // The anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
        // step. No extra reference is kept, since there is no listener to detach.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        view7f0a040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClick'");
        target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
        view7f0a01ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
        target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        view7f0a01f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
        target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
        view7f0a01dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
        target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
        // tv_affirm's view is stored in view7f0a03c4, and unbind uses the same pairing. Adding a
        // clickable view therefore means adding a field here and a matching clear there.
        view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
        target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
        view7f0a03c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClick'");
        target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", Button.class);
        view7f0a008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view7f0a01d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_remind, "field 'img_remind' and method 'onViewClick'");
        target.img_remind = Utils.castView(view, R.id.img_remind, "field 'img_remind'", ImageView.class);
        view7f0a01b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendActivity target = this.target;
        // A repeat call throws IllegalStateException instead of running on released fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a later call fails the check above even if a
        // step below throws.
        this.target = null;

        // Nulling the activity's fields lets it drop its references to the views.
        target.iv_back = null;
        target.tv_title = null;
        target.et_content = null;
        target.mRootView = null;
        target.rl_bottom = null;
        target.tv_location = null;
        target.iv_camera = null;
        target.iv_photo = null;
        target.iv_expre = null;
        target.rlv_photo = null;
        target.tv_look = null;
        target.tv_affirm = null;
        target.rlv_view = null;
        target.btn_release = null;
        target.iv_delete = null;
        target.emojicons = null;
        target.img_remind = null;
        target.sl_content = null;

        // Detaching each listener removes the reference from the view to the listener, and through
        // it to the activity. Each field is then cleared too.
        view7f0a01ca.setOnClickListener(null);
        view7f0a01ca = null;
        view7f0a040f.setOnClickListener(null);
        view7f0a040f = null;
        view7f0a01ce.setOnClickListener(null);
        view7f0a01ce = null;
        view7f0a01f5.setOnClickListener(null);
        view7f0a01f5 = null;
        view7f0a01dd.setOnClickListener(null);
        view7f0a01dd = null;
        view7f0a03c4.setOnClickListener(null);
        view7f0a03c4 = null;
        view7f0a008c.setOnClickListener(null);
        view7f0a008c = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
        view7f0a01b6.setOnClickListener(null);
        view7f0a01b6 = null;
    }
}
