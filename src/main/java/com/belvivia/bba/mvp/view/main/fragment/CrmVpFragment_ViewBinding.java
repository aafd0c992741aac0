/*
 * Binds the RecyclerView and the SmartRefreshLayout of a CrmVpFragment's layout into its two
 * fields, and nulls them again on unbind. No click listeners are bound here.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CrmVpFragment_ViewBinding implements Unbinder {
  private CrmVpFragment target;

  @UiThread
  public CrmVpFragment_ViewBinding(CrmVpFragment target, View source) {
    this.target = target;

    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmVpFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_view = null;
    target.sl_view = null;
  }
}
