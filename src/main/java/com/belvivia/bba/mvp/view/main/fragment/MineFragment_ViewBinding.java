package com.belvivia.bba.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of MineFragment's layout and routes its nine clickable views to onViewClick;
 * unbind() undoes both and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivCodeView;

  private View llOneView;

  private View llTwoView;

  private View llThreeView;

  private View llFourView;

  private View llFiveView;

  private View llSixView;

  private View tvCheckView;

  private View llRecordView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.sdv_menu_header = Utils.findRequiredViewAsType(source, R.id.sdv_menu_header, "field 'sdv_menu_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_apponint_content = Utils.findRequiredViewAsType(source, R.id.tv_appoint_content, "field 'tv_apponint_content'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_task_content = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tv_task_content'", TextView.class);
    target.tv_work_content = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tv_work_content'", TextView.class);
    target.tv_record_content = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'tv_record_content'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onViewClick'");
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClick'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onViewClick'");
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "method 'onViewClick'");
    llFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five, "method 'onViewClick'");
    llFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_six, "method 'onViewClick'");
    llSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClick'");
    llRecordView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_menu_header = null;
    target.tv_name = null;
    target.tv_top = null;
    target.tv_rank = null;
    target.tv_money = null;
    target.tv_apponint_content = null;
    target.tv_record = null;
    target.tv_task_content = null;
    target.tv_work_content = null;
    target.tv_record_content = null;
    target.tv_five = null;
    target.pb_bar = null;
    target.sl_view = null;

    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
    llFourView.setOnClickListener(null);
    llFourView = null;
    llFiveView.setOnClickListener(null);
    llFiveView = null;
    llSixView.setOnClickListener(null);
    llSixView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
