/*
 * Looks up the picture view in the activity's window and stores it in the activity's field. unbind
 * clears the field and may run only once.
 */
package com.belvivia.bba.mvp.view.show;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Wires the picture view of ShowImageActivity.
 */
public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, and names the field in the
    // message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
  }
}
