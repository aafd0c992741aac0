/*
 * Binds the annotated fields of HomeCameraActivity to views in its layout. Clicks on the capture
 * button, the gallery thumbnail and the back button are all routed to onViewClick. The
 * one-argument constructor binds against the activity's decor view. unbind clears the fields and
 * click listeners and can succeed only once.
 */
package com.belvivia.bba.mvp.view.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.ViewFinderView;
import com.otaliastudios.cameraview.CameraView;

public class HomeCameraActivity_ViewBinding implements Unbinder {
  private HomeCameraActivity target;

  /**
   * Holds the btn_take view so that unbind can detach its click listener.
   */
  private View view2131361938;

  /**
   * Holds the iv_back view, which has no field in the activity, only a click handler.
   */
  private View view2131362250;

  /**
   * Holds the iv_img view so that unbind can detach its click listener.
   */
  private View view2131362279;

  @UiThread
  public HomeCameraActivity_ViewBinding(HomeCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCameraActivity_ViewBinding(final HomeCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cv_view = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cv_view'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.btn_take, "field 'btn_take' and method 'onViewClick'");
    target.btn_take = Utils.castView(view, R.id.btn_take, "field 'btn_take'", Button.class);
    view2131361938 = view;
    // The debouncing listener drops rapid repeat clicks before delegating, so a double tap does
    // not request two snapshots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onViewClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.vf_view = Utils.findRequiredViewAsType(source, R.id.vf_view, "field 'vf_view'", ViewFinderView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131362250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCameraActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_view = null;
    target.btn_take = null;
    target.iv_img = null;
    target.vf_view = null;

    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362250.setOnClickListener(null);
    view2131362250 = null;
  }
}
