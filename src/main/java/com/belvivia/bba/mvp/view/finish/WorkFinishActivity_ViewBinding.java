/*
 * Binds five views of WorkFinishActivity; only the title and content views get no listener. Each
 * lookup fails with the quoted field name if an id is missing or the type differs. unbind clears
 * fields and listeners once, and a second call throws.
 */
package com.belvivia.bba.mvp.view.finish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Wires the views of WorkFinishActivity and routes back, report and home to onViewClick.
 */
public class WorkFinishActivity_ViewBinding implements Unbinder {
  private WorkFinishActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View viewBack;

  private View viewReport;

  private View viewHome;

  @UiThread
  public WorkFinishActivity_ViewBinding(WorkFinishActivity target) {
    // Uses the window's decor view as root, so it must run after the layout is set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFinishActivity_ViewBinding(final WorkFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // The anonymous listener holds the activity, and the debounce drops a tap that arrives before
    // the previous one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'onViewClick'");
    target.btn_report = Utils.castView(view, R.id.btn_report, "field 'btn_report'", Button.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btn_home' and method 'onViewClick'");
    target.btn_home = Utils.castView(view, R.id.btn_home, "field 'btn_home'", Button.class);
    viewHome = view;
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
    WorkFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind hit the guard above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_content = null;
    target.btn_report = null;
    target.btn_home = null;

    // Listeners are removed so the views stop holding the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
