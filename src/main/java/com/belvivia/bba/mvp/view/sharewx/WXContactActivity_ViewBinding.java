/*
 * Wires WXContactActivity's annotated fields and click handler to its layout. Each view is looked
 * up by id under a root view, cast to the field's type and assigned to the target. The back, save
 * and share views also get a debouncing listener that forwards to onViewClick. Those three views
 * are kept so unbind can detach their listeners after nulling every bound field.
 */
package com.belvivia.bba.mvp.view.sharewx;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class WXContactActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private WXContactActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvBackView;

  private View ivSaveView;

  private View ivShareView;

  @UiThread
  public WXContactActivity_ViewBinding(WXContactActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXContactActivity_ViewBinding(final WXContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout without tv_back fails here, not later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, so a double tap does
    // not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call; a wrong view type fails with
    // the field name in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClick'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXContactActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any later use of
    // them in the activity fails.
    target.tv_back = null;
    target.tv_title = null;
    target.iv_save = null;
    target.iv_share = null;
    target.iv_head = null;
    target.tv_context = null;
    target.rl_parent = null;
    target.iv_qr = null;
    target.iv_icon = null;
    target.rl_share = null;
    target.rl_group = null;
    target.qr_code = null;

    // Detaching listeners stops clicks from reaching an activity that is no longer bound.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
