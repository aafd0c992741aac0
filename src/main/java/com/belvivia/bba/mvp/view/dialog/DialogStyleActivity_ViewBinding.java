/*
 * Connects DialogStyleActivity to its layout. It looks up the dialog box and the content text view
 * and stores them in the activity. It also sends taps on the cancel and confirm views to
 * onViewClick. unbind detaches everything and throws if called a second time.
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

public class DialogStyleActivity_ViewBinding implements Unbinder {
  private DialogStyleActivity target;

  /**
   * Cancel view, held only so that unbind can clear its click listener.
   */
  private View view7f0a03d6;

  /**
   * Confirm view, held for the same purpose.
   */
  private View view7f0a03c4;

  @UiThread
  public DialogStyleActivity_ViewBinding(DialogStyleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogStyleActivity_ViewBinding(final DialogStyleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this call throw, so the layout must keep these
    // ids and types.
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view7f0a03d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onViewClick'");
    view7f0a03c4 = view;
    // Debouncing means repeated fast taps on confirm start at most one lookup through onViewClick.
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
    DialogStyleActivity target = this.target;
    // Guards against clearing the bindings twice.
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
