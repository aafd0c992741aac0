/*
 * Binds CameraPhotoActivity's pager, tab bar and add-tag bar fields by view id, and routes clicks
 * on the add-tag bar and on sp_view to onViewClick through debouncing listeners. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.belvivia.bba.mvp.view.camera;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class CameraPhotoActivity_ViewBinding implements Unbinder {
  private CameraPhotoActivity target;

  private View rlAddTagView;

  private View spView;

  @UiThread
  public CameraPhotoActivity_ViewBinding(CameraPhotoActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPhotoActivity_ViewBinding(final CameraPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong view type throws here instead of leaving the field null.
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", CustomViewPager.class);
    target.tb_bottom = Utils.findRequiredViewAsType(source, R.id.tb_bottom, "field 'tb_bottom'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_tag, "field 'rl_add_tag' and method 'onViewClick'");
    target.rl_add_tag = Utils.castView(view, R.id.rl_add_tag, "field 'rl_add_tag'", RelativeLayout.class);
    rlAddTagView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_view, "method 'onViewClick'");
    spView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPhotoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_view = null;
    target.tb_bottom = null;
    target.rl_add_tag = null;

    rlAddTagView.setOnClickListener(null);
    rlAddTagView = null;
    spView.setOnClickListener(null);
    spView = null;
  }
}
