package com.belvivia.bba.mvp.view.material;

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

/**
 * Binds PostDetailMaterilActivity's views and click handlers; unbind clears them so the screen is not held after it
 * is destroyed.
 */
public class PostDetailMaterilActivity_ViewBinding implements Unbinder {
  private PostDetailMaterilActivity target;

  private View ivExpreViewRef;

  private View tvPraiseViewRef;

  private View tvForwardViewRef;

  private View ivBackViewRef;

  @UiThread
  public PostDetailMaterilActivity_ViewBinding(PostDetailMaterilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailMaterilActivity_ViewBinding(final PostDetailMaterilActivity target, View source) {
    this.target = target;

    View view;
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CollapsingToolbarLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rlv_comment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlv_comment'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    ivExpreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.tv_comment_notice = Utils.findRequiredViewAsType(source, R.id.tv_comment_notice, "field 'tv_comment_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'onViewClick'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    tvPraiseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'tv_forward' and method 'onViewClick'");
    target.tv_forward = Utils.castView(view, R.id.tv_forward, "field 'tv_forward'", TextView.class);
    tvForwardViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlv_img = Utils.findRequiredViewAsType(source, R.id.rlv_img, "field 'rlv_img'", RecyclerView.class);
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", LinearLayout.class);
    target.il_repeat = Utils.findRequiredViewAsType(source, R.id.il_repeat, "field 'il_repeat'", RelativeLayout.class);
    target.rlv_repeat_content = Utils.findRequiredViewAsType(source, R.id.rlv_repeat_content, "field 'rlv_repeat_content'", RecyclerView.class);
    target.tv_repeat_name = Utils.findRequiredViewAsType(source, R.id.tv_repeat_name, "field 'tv_repeat_name'", TextView.class);
    target.tv_repeat_content = Utils.findRequiredViewAsType(source, R.id.tv_repeat_content, "field 'tv_repeat_content'", TextView.class);
    target.tv_show_all = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tv_show_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailMaterilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_header = null;
    target.tb_bar = null;
    target.cl_layout = null;
    target.tv_user_name = null;
    target.app_layout = null;
    target.tv_car_name = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_comment = null;
    target.rlv_comment = null;
    target.rl_bottom = null;
    target.iv_expre = null;
    target.emojicons = null;
    target.et_input = null;
    target.tv_send = null;
    target.mRootView = null;
    target.tv_comment_notice = null;
    target.tv_praise = null;
    target.tv_forward = null;
    target.scrollview = null;
    target.tv_space = null;
    target.iv_back = null;
    target.rlv_img = null;
    target.ll_evaluation = null;
    target.il_repeat = null;
    target.rlv_repeat_content = null;
    target.tv_repeat_name = null;
    target.tv_repeat_content = null;
    target.tv_show_all = null;

    ivExpreViewRef.setOnClickListener(null);
    ivExpreViewRef = null;
    tvPraiseViewRef.setOnClickListener(null);
    tvPraiseViewRef = null;
    tvForwardViewRef.setOnClickListener(null);
    tvForwardViewRef = null;
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
  }
}
