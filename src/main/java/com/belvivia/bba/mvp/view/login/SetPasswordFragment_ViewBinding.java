/*
 * Connects SetPasswordFragment's annotated fields and click handler to views found in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view, casts it to the
 * field type and, for the back area and submit button, installs a debouncing listener that
 * forwards to onViewClick. Those two views are kept so unbind can detach their listeners. Unbind
 * works only once, because a second call finds target null and throws.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the already-unbound flag.
   */
  private SetPasswordFragment target;

  /**
   * Held only so unbind can remove the listener installed on this view.
   */
  private View view7f0a0047;

  private View view7f0a0090;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from source, so the layout and the
    // bound fields must stay in step.
    view = Utils.findRequiredView(source, R.id.al_back, "field 'al_back' and method 'onViewClick'");
    target.al_back = Utils.castView(view, R.id.al_back, "field 'al_back'", RelativeLayout.class);
    view7f0a0047 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_set_password = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'et_set_password'", EditText.class);
    target.et_set_again_password = Utils.findRequiredViewAsType(source, R.id.et_set_again_password, "field 'et_set_again_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0a0090 = view;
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
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment stops holding the views.
    target.al_back = null;
    target.et_set_password = null;
    target.et_set_again_password = null;
    target.btn_submit = null;

    // Listeners are removed so the held views can no longer call into the fragment.
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
