/*
 * Binds CustomRecordActivity's views and clicks with ButterKnife. The constructor finds each view
 * by id under source, stores it in the activity's fields, and routes clicks on btn_keep,
 * btn_submit and iv_back to onViewClick. unbind clears those fields and listeners.
 */
package com.belvivia.bba.mvp.view.customrecord;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.MarqueeText;

public class CustomRecordActivity_ViewBinding implements Unbinder {
  private CustomRecordActivity target;

  /**
   * Kept so that unbind can remove the listeners set on these views.
   */
  private View btnKeepView;

  private View btnSubmitView;

  private View ivBackView;

  @UiThread
  public CustomRecordActivity_ViewBinding(CustomRecordActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRecordActivity_ViewBinding(final CustomRecordActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView fails with the given description when the id is absent from
    // the layout.
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btn_keep' and method 'onViewClick'");
    target.btn_keep = Utils.castView(view, R.id.btn_keep, "field 'btn_keep'", Button.class);
    btnKeepView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another click
    // on any debounced view, so rapid taps do not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_list = null;
    target.btn_keep = null;
    target.btn_submit = null;
    target.tv_title = null;
    target.iv_back = null;

    btnKeepView.setOnClickListener(null);
    btnKeepView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
