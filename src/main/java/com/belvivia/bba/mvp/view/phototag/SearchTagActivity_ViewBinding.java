/*
 * Connects SearchTagActivity's annotated fields to views in its layout and routes clicks on the
 * cancel, confirm, custom and delete views to onViewClick. The constructor looks up each id under
 * a source view, fails with a message naming the field when a view is missing or has the wrong
 * type, and assigns the view directly to the activity's package-visible field. unbind reverses
 * this once: it nulls the fields, detaches the four listeners and refuses a second call.
 */
package com.belvivia.bba.mvp.view.phototag;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class SearchTagActivity_ViewBinding implements Unbinder {
  private SearchTagActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from the same views they were set on.
   */
  private View tvCancelView;
  private View tvAffirmView;
  private View tvSelfView;
  private View tvDelView;

  @UiThread
  public SearchTagActivity_ViewBinding(SearchTagActivity target) {
    // With no explicit source, the window's whole decor view is searched, so the activity's
    // content must already be set before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTagActivity_ViewBinding(final SearchTagActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // it calls onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv_add = Utils.findRequiredViewAsType(source, R.id.rlv_add, "field 'rlv_add'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_self, "field 'tv_self' and method 'onViewClick'");
    target.tv_self = Utils.castView(view, R.id.tv_self, "field 'tv_self'", TextView.class);
    tvSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.ed_add = Utils.findRequiredViewAsType(source, R.id.ed_add, "field 'ed_add'", EditText.class);
    target.tv_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tv_notice1'", TextView.class);
    // The field rlv_use is bound to the layout id rlv_user; because the names differ, a rename
    // must keep both sides in step.
    target.rlv_use = Utils.findRequiredViewAsType(source, R.id.rlv_user, "field 'rlv_use'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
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
    SearchTagActivity target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_affirm = null;
    target.rlv_add = null;
    target.tv_self = null;
    target.tv_notice = null;
    target.rl_add = null;
    target.ed_add = null;
    target.tv_notice1 = null;
    target.rlv_use = null;
    target.tv_del = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
    tvSelfView.setOnClickListener(null);
    tvSelfView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
