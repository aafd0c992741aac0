/*
 * Connects MainNewSiveTainActivity to its layout. The constructor looks up each view by resource
 * id, casts it and stores it in the activity's fields. It routes clicks on the cancel, complete
 * and back views to the one handler onMainNewViewClick. Those three views are also kept here so
 * that unbind can detach their listeners. unbind may run only once; afterwards the activity's
 * bound fields are null.
 */
package com.belvivia.bba.mvp.view.intensivetain;

import android.view.View;
import android.widget.Button;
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

public class MainNewSiveTainActivity_ViewBinding implements Unbinder {

  private MainNewSiveTainActivity target;

  private View ivCancelView;
  private View btnCompleteView;
  private View ivBackView;

  @UiThread
  public MainNewSiveTainActivity_ViewBinding(MainNewSiveTainActivity target) {
    // The window's decor view is the search root, so every bound id must exist in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewSiveTainActivity_ViewBinding(final MainNewSiveTainActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView and its typed form throw when the id is missing from source, using
    // the quoted description in the message. The typed form also fails when the view is not of the
    // given class.
    target.rlv_main_tain = Utils.findRequiredViewAsType(source, R.id.rlv_main_tain, "field 'rlv_main_tain'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onMainNewViewClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    // Kept because unbind nulls the activity field iv_cancel but still has to remove this view's
    // listener.
    ivCancelView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onMainNewViewClick once. The handler tells the three views apart by the View
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNewViewClick(p0);
      }
    });
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TainNewTimeView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onMainNewViewClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNewViewClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
    // v_bg is bound as a plain View, so no cast is made.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    // iv_back is bound only for its click; the activity has no field for it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onMainNewViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNewViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewSiveTainActivity target = this.target;
    // A second call throws rather than passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_main_tain = null;
    target.iv_cancel = null;
    target.ll_photo = null;
    target.tv_photo = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_view = null;
    target.btn_complete = null;
    target.tv_start_time = null;
    target.rl_info = null;
    target.toobar = null;
    target.iv_photo = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.img_one = null;
    target.img_two = null;
    target.v_bg = null;
    target.app_bar = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer to
    // target.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
