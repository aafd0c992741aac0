package com.belvivia.bba.mvp.view.maintain;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvivia.bba.R;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.TainNewTimeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Wires the views of MainNewTainActivity and routes submit, preview, cancel, start-early and back to onViewClick.
 */
public class MainNewTainActivity_ViewBinding implements Unbinder {
  private MainNewTainActivity target;

  private View viewBtnSubmit;

  private View viewBtnShow;

  private View viewIvCancel;

  private View viewBtnBefore;

  private View viewIvBack;

  @UiThread
  public MainNewTainActivity_ViewBinding(MainNewTainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewTainActivity_ViewBinding(final MainNewTainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TainNewTimeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rlv_main_tain = Utils.findRequiredViewAsType(source, R.id.rlv_main_tain, "field 'rlv_main_tain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btn_show' and method 'onViewClick'");
    target.btn_show = Utils.castView(view, R.id.btn_show, "field 'btn_show'", Button.class);
    viewBtnShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_before, "field 'btn_before' and method 'onViewClick'");
    target.btn_before = Utils.castView(view, R.id.btn_before, "field 'btn_before'", Button.class);
    viewBtnBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.v_bg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'v_bg'", View.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", FrameLayout.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", Toolbar.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewTainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_view = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_notice = null;
    target.iv_cancel = null;
    target.tv_name = null;
    target.rlv_main_tain = null;
    target.btn_submit = null;
    target.btn_show = null;
    target.btn_before = null;
    target.v_bg = null;
    target.iv_photo = null;
    target.tv_photo = null;
    target.ll_header = null;
    target.tb_bar = null;
    target.rl_bg = null;
    target.app_bar = null;
    target.ll_photo = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnShow.setOnClickListener(null);
    viewBtnShow = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewBtnBefore.setOnClickListener(null);
    viewBtnBefore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
