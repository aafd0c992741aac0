/*
 * Binds PostDetailActivity's view fields to views in a layout. Each view is looked up by id in the
 * source view, cast to its field's type and assigned to the target. Five of them (iv_back,
 * iv_expre, tv_comment_notice, tv_praise, tv_forward) also get a DebouncingOnClickListener that
 * forwards the click to target.onViewClick. The constructor must run on the UI thread after the
 * layout holding all these ids exists. unbind reverses the work once, nulling the target's fields
 * and removing the five listeners, and a second call throws IllegalStateException.
 */
package com.belvivia.bba.mvp.view.postdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private PostDetailActivity target;

  /**
   * This and the next four fields hold the five clickable views themselves, so unbind can remove
   * their listeners after the target's fields are nulled.
   */
  private View view7f0a01ca;

  private View view7f0a01dd;

  private View view7f0a03e6;

  private View view7f0a0435;

  private View view7f0a0400;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must already be
    // in the activity's content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, kept in
    // its own field, then given a click listener.
    View view;
    // The description string only feeds the error message that ButterKnife raises when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a01ca = view;
    // All five clickable views call the same onViewClick, which receives the clicked view as its
    // only way to tell them apart; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views with no click handling are found and type-checked in one call, with no extra field
    // kept for them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CollapsingToolbarLayout.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rlv_comment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlv_comment'", RecyclerView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // Same pattern as iv_back: find, cast, remember in view7f0a01dd, then forward clicks to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same find, cast, remember and listener steps, kept in view7f0a03e6.
    view = Utils.findRequiredView(source, R.id.tv_comment_notice, "field 'tv_comment_notice' and method 'onViewClick'");
    target.tv_comment_notice = Utils.castView(view, R.id.tv_comment_notice, "field 'tv_comment_notice'", TextView.class);
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same steps for tv_praise, kept in view7f0a0435.
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'onViewClick'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view7f0a0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same steps for tv_forward, kept in view7f0a0400.
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'tv_forward' and method 'onViewClick'");
    target.tv_forward = Utils.castView(view, R.id.tv_forward, "field 'tv_forward'", TextView.class);
    view7f0a0400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on, lookups only assign fields, and none of these views gets a listener.
    target.il_repeat = Utils.findRequiredViewAsType(source, R.id.il_repeat, "field 'il_repeat'", RelativeLayout.class);
    target.tv_repeat_name = Utils.findRequiredViewAsType(source, R.id.tv_repeat_name, "field 'tv_repeat_name'", TextView.class);
    target.tv_repeat_content = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tv_repeat_content'", TextView.class);
    target.tv_show_all = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tv_show_all'", TextView.class);
    target.rlv_repeat_content = Utils.findRequiredViewAsType(source, R.id.rlv_repeat_content, "field 'rlv_repeat_content'", RecyclerView.class);
    target.rlv_img = Utils.findRequiredViewAsType(source, R.id.rlv_img, "field 'rlv_img'", RecyclerView.class);
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", LinearLayout.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.il_qr_share = Utils.findRequiredViewAsType(source, R.id.il_qr_share, "field 'il_qr_share'", RelativeLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    // v_span and v_line are bound as plain View, so there is no cast check beyond the id lookup.
    target.v_span = Utils.findRequiredView(source, R.id.v_span, "field 'v_span'");
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared before any other work, so a
    // repeated unbind hits the null check and throws instead of running again.
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity holds no view references after
    // unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.et_input = null;
    target.rl_bottom = null;
    target.mRootView = null;
    target.app_layout = null;
    target.tb_bar = null;
    target.cl_layout = null;
    target.iv_user_header = null;
    target.tv_user_name = null;
    target.tv_car_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_comment = null;
    target.rlv_comment = null;
    target.tv_space = null;
    target.tv_send = null;
    target.iv_expre = null;
    target.tv_comment_notice = null;
    target.tv_praise = null;
    target.tv_forward = null;
    target.il_repeat = null;
    target.tv_repeat_name = null;
    target.tv_repeat_content = null;
    target.tv_show_all = null;
    target.rlv_repeat_content = null;
    target.rlv_img = null;
    target.ll_evaluation = null;
    target.emojicons = null;
    target.scrollview = null;
    target.il_qr_share = null;
    target.rl_header = null;
    target.qr_code = null;
    target.v_span = null;
    target.v_line = null;
    target.rl_title = null;

    // Listeners are removed through the saved view fields, because the target's fields were nulled
    // just above and can no longer reach these views.
    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
    view7f0a0435.setOnClickListener(null);
    view7f0a0435 = null;
    view7f0a0400.setOnClickListener(null);
    view7f0a0400 = null;
  }
}
