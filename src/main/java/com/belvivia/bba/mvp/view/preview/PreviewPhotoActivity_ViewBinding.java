package com.belvivia.bba.mvp.view.preview;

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

/**
 * Binds PreviewPhotoActivity's views and click handlers; unbind clears them so the screen is not held after it
 * is destroyed.
 */
public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  private View tvCancelViewRef;

  private View imgBackViewRef;

  private View tvUpdateViewRef;

  private View tvSureViewRef;

  @UiThread
  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPhotoActivity_ViewBinding(final PreviewPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onViewClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_cancel = null;
    target.img_back = null;
    target.tv_update = null;
    target.rl_parent = null;
    target.tv_sure = null;

    tvCancelViewRef.setOnClickListener(null);
    tvCancelViewRef = null;
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    tvUpdateViewRef.setOnClickListener(null);
    tvUpdateViewRef = null;
    tvSureViewRef.setOnClickListener(null);
    tvSureViewRef = null;
  }
}
