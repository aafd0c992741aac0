/*
 * Finds the video view and the back button in the activity's window and stores them in its fields.
 * unbind clears both fields and the target, so a second unbind throws.
 */
package com.belvivia.bba.mvp.view.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Wires the video view and the back button of ShowVideoActivity.
 */
public class ShowVideoActivity_ViewBinding implements Unbinder {
  private ShowVideoActivity target;

  @UiThread
  public ShowVideoActivity_ViewBinding(ShowVideoActivity target) {
    // With no view given, the search starts from the activity's decor view, which holds the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowVideoActivity_ViewBinding(ShowVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of the wrong type, and names the field
    // in the message.
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", VideoView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv_video = null;
    target.iv_back = null;
  }
}
