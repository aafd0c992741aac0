/*
 * Connects views in a HomeSearchActivity layout to fields of that activity and sends clicks on
 * seven views to its onViewClcik method. The constructor finds each id under a source view and
 * stores the typed view in the target's field. For clickable views it also keeps the view here, so
 * unbind can later remove that view's listener. unbind may be called only once; it clears the
 * target's view fields and all seven listeners.
 */
package com.belvivia.bba.mvp.view.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that is already
   * unbound.
   */
  private HomeSearchActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivCleanView;

  private View tvBrandView;

  private View tvStoreTimeView;

  private View tvTalkTimeView;

  private View tvFindView;

  private View ivChangeView;

  private View tvCancelView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field being bound and appears in the error raised when the
    // id is missing or has the wrong type.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // Lookup and cast are done as separate steps because the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onViewClcik'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // DebouncingOnClickListener passes on one click and drops others that follow right after it.
    // It hands over the clicked view, so onViewClcik can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", ScrollView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.rlv_save = Utils.findRequiredViewAsType(source, R.id.rlv_save, "field 'rlv_save'", RecyclerView.class);
    target.rlv_car = Utils.findRequiredViewAsType(source, R.id.rlv_car, "field 'rlv_car'", RecyclerView.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onViewClcik'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_time, "field 'tv_store_time' and method 'onViewClcik'");
    target.tv_store_time = Utils.castView(view, R.id.tv_store_time, "field 'tv_store_time'", TextView.class);
    tvStoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk_time, "field 'tv_talk_time' and method 'onViewClcik'");
    target.tv_talk_time = Utils.castView(view, R.id.tv_talk_time, "field 'tv_talk_time'", TextView.class);
    tvTalkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tv_find' and method 'onViewClcik'");
    target.tv_find = Utils.castView(view, R.id.tv_find, "field 'tv_find'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onViewClcik'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
    target.rl_screening = Utils.findRequiredViewAsType(source, R.id.rl_screening, "field 'rl_screening'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.v_screening = Utils.findRequiredView(source, R.id.v_screening, "field 'v_screening'");
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    // tv_cancel is only a click source; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClcik'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind fails with an exception instead of silently clearing an activity that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    // Removes the activity's references to the bound views.
    target.edt_search = null;
    target.iv_clean = null;
    target.sl_search = null;
    target.tv_save = null;
    target.tv_car = null;
    target.rlv_save = null;
    target.rlv_car = null;
    target.cl_layout = null;
    target.tv_brand = null;
    target.tv_store_time = null;
    target.tv_talk_time = null;
    target.tv_find = null;
    target.iv_change = null;
    target.rl_screening = null;
    target.v_screening = null;
    target.tv_new = null;

    // Removing the listeners breaks each view's link back to target, which every anonymous
    // listener holds.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvStoreTimeView.setOnClickListener(null);
    tvStoreTimeView = null;
    tvTalkTimeView.setOnClickListener(null);
    tvTalkTimeView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
