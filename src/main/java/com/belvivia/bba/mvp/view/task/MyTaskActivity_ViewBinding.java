/*
 * Binds MyTaskActivity's views in ButterKnife's binding style. The constructor finds each required
 * view in the source view, casts it into the activity's fields and routes clicks on the back, add
 * and filter views to onViewClick. The three clicked views are kept in fields so unbind can detach
 * their listeners. unbind also nulls the activity's fields and can run only once.
 */
package com.belvivia.bba.mvp.view.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.MyRecyclerview;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  private View viewIvBack;

  private View viewIvAdd;

  private View viewIvBottom;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", SwipeRefreshLayout.class);
    target.rlv_task = Utils.findRequiredViewAsType(source, R.id.rlv_task, "field 'rlv_task'", MyRecyclerview.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_add and iv_bottom have no field on the activity; only their click listeners are wired.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "method 'onViewClick'");
    viewIvBottom = view;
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
    MyTaskActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.sl_view = null;
    target.rlv_task = null;
    target.pb_bar = null;
    target.tv_title = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvBottom.setOnClickListener(null);
    viewIvBottom = null;
  }
}
