/*
 * Ties IMMessageActivity's mChatLayout to the ChatLayout with id chat_layout in its window and
 * fails at once if that view is absent or of another class. unbind clears the field again.
 */
package com.belvivia.bba.mvp.view.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Binds the chat layout of IMMessageActivity.
 */
public class IMMessageActivity_ViewBinding implements Unbinder {
  private IMMessageActivity target;

  @UiThread
  public IMMessageActivity_ViewBinding(IMMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMMessageActivity_ViewBinding(IMMessageActivity target, View source) {
    this.target = target;

    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMMessageActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
  }
}
