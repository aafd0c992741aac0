/*
 * Binds the views of GroupActivity's layout into its fields, wires six of them to its onViewClick
 * method, and undoes both in unbind. The constructor looks up each id in the given root, checks
 * that the view exists and has the expected type, and assigns it to the matching target field.
 * Clickable views are also stored here so their listeners can be removed later. unbind may run
 * only once, after which the activity holds no view from this binding.
 */
package com.belvivia.bba.mvp.view.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.utils.RefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private GroupActivity target;

  /**
   * These six references exist only so unbind can detach the click listeners. Each listener
   * captures target, so leaving them attached would keep the activity reachable from its views.
   */
  private View postViewRef;
  private View introViewRef;
  private View sendViewRef;
  private View addViewRef;
  private View backViewRef;
  private View repeatViewRef;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw an IllegalStateException naming the field when the id
    // is absent, and castView throws when the view has another type. A layout change therefore
    // fails here at bind time instead of leaving a null field.
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onViewClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    postViewRef = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClick once. All six clickable views share that one method,
    // which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intr, "field 'tv_intr' and method 'onViewClick'");
    target.tv_intr = Utils.castView(view, R.id.tv_intr, "field 'tv_intr'", TextView.class);
    introViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CollapsingToolbarLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // v_line is bound as a plain View, so no cast check applies to it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    addViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rl_join = Utils.findRequiredViewAsType(source, R.id.rl_join, "field 'rl_join'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat, "field 'll_repeat' and method 'onViewClick'");
    target.ll_repeat = Utils.castView(view, R.id.ll_repeat, "field 'll_repeat'", LinearLayout.class);
    repeatViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_read_list = Utils.findRequiredViewAsType(source, R.id.tv_read_list, "field 'tv_read_list'", TextView.class);
    target.iv_new_bg = Utils.findRequiredViewAsType(source, R.id.iv_new_bg, "field 'iv_new_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.vp_view = null;
    target.tv_post = null;
    target.tv_intr = null;
    target.app_layout = null;
    target.tb_bar = null;
    target.cl_layout = null;
    target.iv_header = null;
    target.tv_num = null;
    target.tv_name = null;
    target.tv_content = null;
    target.v_line = null;
    target.tv_send = null;
    target.btn_add = null;
    target.rl_join = null;
    target.iv_back = null;
    target.iv_user_header = null;
    target.tv_join = null;
    target.sl_view = null;
    target.ll_repeat = null;
    target.tv_read_list = null;
    target.iv_new_bg = null;

    // The listeners are removed through the stored references because the target fields were just
    // set to null and can no longer reach the views.
    postViewRef.setOnClickListener(null);
    postViewRef = null;
    introViewRef.setOnClickListener(null);
    introViewRef = null;
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    addViewRef.setOnClickListener(null);
    addViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    repeatViewRef.setOnClickListener(null);
    repeatViewRef = null;
  }
}
