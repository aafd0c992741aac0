/*
 * Binds SearchPhoneActivity's annotated view fields to views found under a source view, and routes
 * clicks on the cancel view to onViewClick. The constructor needs the activity's layout in place,
 * because each lookup requires its view to exist. unbind clears everything exactly once.
 */
package com.belvivia.bba.mvp.view.searchphone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class SearchPhoneActivity_ViewBinding implements Unbinder {
  private SearchPhoneActivity target;

  private View cancelView;

  @UiThread
  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPhoneActivity_ViewBinding(final SearchPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the view is missing, naming the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    cancelView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession and passes
    // the first one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.ll_edi = Utils.findRequiredViewAsType(source, R.id.ll_edi, "field 'll_edi'", LinearLayout.class);
    target.tv_no_date = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'tv_no_date'", TextView.class);
    // line is bound as a plain View, so no type cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.ed_input = null;
    target.rlv_list = null;
    target.ll_edi = null;
    target.tv_no_date = null;
    target.line = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
