/*
 * Looks up the preview screen's pager and counter views and assigns them to the activity's fields.
 * The one-argument constructor searches the window's decor view.
 */
package com.belvivia.bba.mvp.view.preview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Binds PreviewShowActivity's pager and page count; unbind clears them.
 */
public class PreviewShowActivity_ViewBinding implements Unbinder {
  private PreviewShowActivity target;

  @UiThread
  public PreviewShowActivity_ViewBinding(PreviewShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewShowActivity_ViewBinding(final PreviewShowActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws, naming the field, when the id is missing or the view
    // has another type.
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewShowActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_view = null;
    target.tv_num = null;
  }
}
