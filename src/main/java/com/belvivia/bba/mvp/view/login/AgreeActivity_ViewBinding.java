/*
 * Connects the back icon in an AgreeActivity's layout to the activity's onViewClick handler, and
 * removes that link again in unbind.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  private View ivBackView;

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target) {
    // With no source view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeActivity_ViewBinding(final AgreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // does not run onViewClick twice.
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
    AgreeActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
