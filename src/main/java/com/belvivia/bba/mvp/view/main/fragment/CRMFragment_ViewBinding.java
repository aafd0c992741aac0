/*
 * Binds a CRMFragment's views from its layout root into the fragment's fields and routes clicks on
 * six of them (tv_search, tv_brand, tv_store_time, tv_talk_time, tv_find and iv_change) through
 * debounced listeners to OnViewClick. The constructor does all the binding at once on the UI
 * thread. An id missing from the root, or a view of the wrong class, stops it with an exception
 * whose text names the field. The clickable views are also kept here, so unbind can detach their
 * listeners after nulling the fragment's fields. unbind may run only once.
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
import com.belvivia.bba.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class CRMFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CRMFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this same view instance after the
   * fragment's own field has been nulled.
   */
  private View tvSearchView;

  private View tvBrandView;

  private View tvStoreTimeView;

  private View tvTalkTimeView;

  private View tvFindView;

  private View ivChangeView;

  @UiThread
  public CRMFragment_ViewBinding(final CRMFragment target, View source) {
    this.target = target;

    // Holds each clickable view between the lookup and the cast, so one lookup serves both the
    // fragment field and the listener.
    View view;
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", CustomViewPager.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TabLayout.class);
    // The description names both the field and the method because this view feeds both. That text
    // appears only in the exception thrown when the id is absent from the root.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnViewClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // Debounced, so a click that arrives while an earlier click is still being handled is dropped
    // instead of calling OnViewClick twice. The clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'OnViewClick'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_time, "field 'tv_store_time' and method 'OnViewClick'");
    target.tv_store_time = Utils.castView(view, R.id.tv_store_time, "field 'tv_store_time'", TextView.class);
    tvStoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk_time, "field 'tv_talk_time' and method 'OnViewClick'");
    target.tv_talk_time = Utils.castView(view, R.id.tv_talk_time, "field 'tv_talk_time'", TextView.class);
    tvTalkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tv_find' and method 'OnViewClick'");
    target.tv_find = Utils.castView(view, R.id.tv_find, "field 'tv_find'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'OnViewClick'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rl_screening = Utils.findRequiredViewAsType(source, R.id.rl_screening, "field 'rl_screening'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.v_screening = Utils.findRequiredView(source, R.id.v_screening, "field 'v_screening'");
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CRMFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_view = null;
    target.tb_bar = null;
    target.tv_search = null;
    target.tv_brand = null;
    target.tv_store_time = null;
    target.tv_talk_time = null;
    target.tv_find = null;
    target.iv_change = null;
    target.rl_screening = null;
    target.v_screening = null;
    target.tv_new = null;

    // The anonymous listeners each hold the fragment. Detaching them here stops the views from
    // keeping the fragment reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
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
  }
}
