/*
 * Fills a HomeFragment's view fields from its layout root and attaches debounced click listeners
 * to nine views, all of which call the fragment's onViewClick. Eighteen views are stored in
 * fragment fields. Three of the clickable views (iv_left, iv_right and ll_after) get only a
 * listener and no field. Each clickable view is also held here so that unbind can remove its
 * listener. Binding happens once in the constructor on the UI thread and throws if a required id
 * is absent or of the wrong class. unbind clears every field and listener and throws if called
 * again.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what the check at the top of unbind relies on.
   */
  private HomeFragment target;

  /**
   * These nine references exist only to detach listeners in unbind, including for the three views
   * the fragment never receives as fields.
   */
  private View llAfterView;

  private View llCheckView;

  private View rlShowView;

  private View llWorkView;

  private View ivChangeView;

  private View tvAllTypeView;

  private View tvAllBrandView;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The field name differs from the id: rlv_main is looked up under R.id.rv_main, so renaming
    // either side must keep this pairing.
    target.rlv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rlv_main'", RecyclerView.class);
    // One lookup per clickable view; the same object becomes the fragment field, the stored
    // reference here and the owner of the listener.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onViewClick'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    llCheckView = view;
    // Every listener in this constructor forwards the clicked view to the same onViewClick.
    // Debouncing drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    // The view under cv_view must be a CalendarView from the calendar library, or the lookup
    // throws.
    target.cv_view = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cv_view'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.rl_show, "field 'rl_show' and method 'onViewClick'");
    target.rl_show = Utils.castView(view, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    rlShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.iv_after = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'iv_after'", ImageView.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", SwipeRefreshLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_work = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'iv_work'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onViewClick'");
    target.ll_work = Utils.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onViewClick'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'tv_all_type' and method 'onViewClick'");
    target.tv_all_type = Utils.castView(view, R.id.tv_all_type, "field 'tv_all_type'", TextView.class);
    tvAllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_brand, "field 'tv_all_brand' and method 'onViewClick'");
    target.tv_all_brand = Utils.castView(view, R.id.tv_all_brand, "field 'tv_all_brand'", TextView.class);
    tvAllBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.rlv_bottom = Utils.findRequiredViewAsType(source, R.id.rlv_bottom, "field 'rlv_bottom'", RecyclerView.class);
    // Click-only binding: the fragment gets no field for this view, so the reference stored below
    // is the only handle to it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same click-only binding as iv_left and iv_right.
    view = Utils.findRequiredView(source, R.id.ll_after, "method 'onViewClick'");
    llAfterView = view;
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
    HomeFragment target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first. The stored view references below stay valid for detaching
    // listeners afterwards.
    target.rlv_main = null;
    target.ll_check = null;
    target.iv_check = null;
    target.cv_view = null;
    target.rl_show = null;
    target.app_bar = null;
    target.iv_after = null;
    target.sl_view = null;
    target.rl_top = null;
    target.tv_date = null;
    target.iv_icon = null;
    target.iv_work = null;
    target.ll_work = null;
    target.iv_change = null;
    target.tv_all_type = null;
    target.tv_all_brand = null;
    target.tv_new = null;
    target.rlv_bottom = null;

    llCheckView.setOnClickListener(null);
    llCheckView = null;
    rlShowView.setOnClickListener(null);
    rlShowView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    tvAllTypeView.setOnClickListener(null);
    tvAllTypeView = null;
    tvAllBrandView.setOnClickListener(null);
    tvAllBrandView = null;
    // The click-only views are released here too, even though no fragment field ever pointed at
    // them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llAfterView.setOnClickListener(null);
    llAfterView = null;
  }
}
