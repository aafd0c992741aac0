/*
 * Ties GroundPushActivity's layout field to the RelativeLayout with id layout in its window and
 * clears it again on unbind. The one-argument constructor searches the decor view, so the
 * activity's content must be set first.
 */
package com.belvivia.bba.mvp.view.groundpush;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Binds the container of GroundPushActivity that the web page view is added to.
 */
public class GroundPushActivity_ViewBinding implements Unbinder {
  private GroundPushActivity target;

  @UiThread
  public GroundPushActivity_ViewBinding(GroundPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroundPushActivity_ViewBinding(GroundPushActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroundPushActivity target = this.target;
    // unbind works once; a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
