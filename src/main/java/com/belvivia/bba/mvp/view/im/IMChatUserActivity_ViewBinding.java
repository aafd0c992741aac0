/*
 * Binds IMChatUserActivity's five view fields from a root view and routes back-icon clicks to its
 * onViewClick through a debouncing listener. unbind undoes every assignment and can run only once
 * per binding.
 */
package com.belvivia.bba.mvp.view.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.CircleImageView;
import com.suke.widget.SwitchButton;

public class IMChatUserActivity_ViewBinding implements Unbinder {
  private IMChatUserActivity target;

  private View ivBackView;

  @UiThread
  public IMChatUserActivity_ViewBinding(IMChatUserActivity target) {
    // With no root view given, the activity window's decor view is searched for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMChatUserActivity_ViewBinding(final IMChatUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // view breaks at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The back view is kept so that unbind can detach its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", CircleImageView.class);
    target.sb_black = Utils.findRequiredViewAsType(source, R.id.sb_black, "field 'sb_black'", SwitchButton.class);
    target.sb_top = Utils.findRequiredViewAsType(source, R.id.sb_top, "field 'sb_top'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatUserActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_user_name = null;
    target.iv_user_header = null;
    target.sb_black = null;
    target.sb_top = null;

    // Detaching the listener drops the click callback's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
