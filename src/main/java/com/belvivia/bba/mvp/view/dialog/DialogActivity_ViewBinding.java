/*
 * Connects DialogActivity to its layout. It finds the dialog box and the text view by id and
 * assigns them to the activity's fields. It also routes clicks on the cancel and confirm views to
 * onViewClick. unbind reverses all of this and may run only once.
 */
package com.belvivia.bba.mvp.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * Cancel view, kept so that unbind can remove its listener.
   */
  private View view7f0a03d6;

  /**
   * Confirm view, kept for the same reason.
   */
  private View view7f0a03c4;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // Without a source view, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must keep these ids and types.
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view7f0a03d6 = view;
    // The debouncing listener ignores clicks that follow one another in quick succession, so a
    // double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onViewClick'");
    view7f0a03c4 = view;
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
    DialogActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dialog = null;
    target.tv_content = null;

    view7f0a03d6.setOnClickListener(null);
    view7f0a03d6 = null;
    view7f0a03c4.setOnClickListener(null);
    view7f0a03c4 = null;
  }
}
