/*
 * Connects PreviewActivity's annotated view fields to views found by id under a root view, and
 * sends clicks on the back and finish views to onViewClick. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls every field and both click listeners, and it may
 * run only once.
 */
package com.belvivia.bba.mvp.view.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View ivBackView;

  private View tvFinishView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets a rapid double tap on back or finish reach onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RecyclerView.class);
    target.vp_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vp_img'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.il_header = Utils.findRequiredViewAsType(source, R.id.il_header, "field 'il_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind fails here, before any of the already-cleared views are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rl_img = null;
    target.vp_img = null;
    target.tv_num = null;
    target.tv_finish = null;
    target.il_header = null;

    // The anonymous listeners capture target, so clearing them means the views no longer keep the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
