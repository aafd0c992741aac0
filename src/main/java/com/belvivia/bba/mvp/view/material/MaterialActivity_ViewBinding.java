package com.belvivia.bba.mvp.view.material;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MaterialActivity's views and click handlers; unbind clears them so the screen is not held after it
 * is destroyed.
 */
public class MaterialActivity_ViewBinding implements Unbinder {
  private MaterialActivity target;

  private View imgBackViewRef;

  private View imgEdiViewRef;

  private View tvMsgViewRef;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_edi, "field 'img_edi' and method 'onViewClick'");
    target.img_edi = Utils.castView(view, R.id.img_edi, "field 'img_edi'", ImageView.class);
    imgEdiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onViewClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    tvMsgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.lb_btn = Utils.findRequiredViewAsType(source, R.id.lb_btn, "field 'lb_btn'", LikeButton.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_list = null;
    target.img_back = null;
    target.iv_bg = null;
    target.img_icon = null;
    target.toolbar = null;
    target.app_bar = null;
    target.img_edi = null;
    target.tv_join = null;
    target.tv_style = null;
    target.tv_sign = null;
    target.tv_msg = null;
    target.lb_btn = null;
    target.tv_name = null;
    target.tv_like_count = null;
    target.refreshLayout = null;

    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    imgEdiViewRef.setOnClickListener(null);
    imgEdiViewRef = null;
    tvMsgViewRef.setOnClickListener(null);
    tvMsgViewRef = null;
  }
}
