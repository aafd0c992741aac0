package com.belvivia.bba.mvp.view.notReadMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Binds MsgNotReadActivity's views and the back click; unbind clears them.
 */
public class MsgNotReadActivity_ViewBinding implements Unbinder {
  private MsgNotReadActivity target;

  private View ivBackViewRef;

  @UiThread
  public MsgNotReadActivity_ViewBinding(MsgNotReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgNotReadActivity_ViewBinding(final MsgNotReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_msg = Utils.findRequiredViewAsType(source, R.id.rlv_msg, "field 'rlv_msg'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNotReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rlv_msg = null;
    target.tv_empty = null;

    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
  }
}
