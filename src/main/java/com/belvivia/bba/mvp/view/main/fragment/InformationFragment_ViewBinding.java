/*
 * Binds the views of an InformationFragment from its inflated layout and wires two of them to the
 * fragment's click handler, then undoes all of it on unbind. The constructor looks up each
 * required view by id, assigns it to the fragment's field and, for the two clickable views, also
 * keeps its own reference so their listeners can be detached later. unbind works once: it nulls
 * the fragment's fields and removes both listeners, and a second call throws because the target is
 * already cleared.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings are already cleared.
   */
  private InformationFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view after the fragment's own
   * field has been nulled.
   */
  private View tvTitleTzQyView;

  private View imgTitleTzQyView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    target.rl_title_tz = Utils.findRequiredViewAsType(source, R.id.rl_title_tz, "field 'rl_title_tz'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_tz_qy, "field 'tv_title_tz_qy' and method 'onViewClick'");
    target.tv_title_tz_qy = Utils.castView(view, R.id.tv_title_tz_qy, "field 'tv_title_tz_qy'", TextView.class);
    tvTitleTzQyView = view;
    // Forwards the click to the fragment's onViewClick with the clicked view, so the fragment can
    // switch on its id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_tz_qy, "field 'img_title_tz_qy' and method 'onViewClick'");
    target.img_title_tz_qy = Utils.castView(view, R.id.img_title_tz_qy, "field 'img_title_tz_qy'", ImageView.class);
    imgTitleTzQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.message_no_rl = Utils.findRequiredViewAsType(source, R.id.message_no_rl, "field 'message_no_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // Without this check a second call would reach tvTitleTzQyView.setOnClickListener on a field
    // that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayout = null;
    target.rl_title_tz = null;
    target.tv_title_tz_qy = null;
    target.img_title_tz_qy = null;
    target.message_no_rl = null;

    tvTitleTzQyView.setOnClickListener(null);
    tvTitleTzQyView = null;
    imgTitleTzQyView.setOnClickListener(null);
    imgTitleTzQyView = null;
  }
}
