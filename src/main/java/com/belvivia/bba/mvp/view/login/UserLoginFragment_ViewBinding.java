/*
 * Connects UserLoginFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id and casts it to its
 * field type. The forget-password text, switch-account button and login button also get a
 * debouncing listener that forwards to onViewClick, and those three views are kept so unbind can
 * detach the listeners. Unbind nulls every bound field and may run only once.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the already-unbound flag.
   */
  private UserLoginFragment target;

  /**
   * Held only so unbind can remove its click listener; the two fields below serve the same
   * purpose.
   */
  private View view7f0a03ff;

  private View view7f0a0080;

  private View view7f0a0088;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from source, so the layout must contain
    // every bound view.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClick'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    view7f0a03ff = view;
    // Debounced so rapid repeat taps are filtered before reaching onViewClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_account, "field 'btn_change_account' and method 'onViewClick'");
    target.btn_change_account = Utils.castView(view, R.id.btn_change_account, "field 'btn_change_account'", Button.class);
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views only need a typed lookup because they have no click handler.
    target.vs_first_login = Utils.findRequiredViewAsType(source, R.id.vs_first_login, "field 'vs_first_login'", LinearLayout.class);
    target.vs_login = Utils.findRequiredViewAsType(source, R.id.vs_login, "field 'vs_login'", LinearLayout.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.et_first_login_password = Utils.findRequiredViewAsType(source, R.id.et_first_login_password, "field 'et_first_login_password'", EditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f0a0088 = view;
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
    UserLoginFragment target = this.target;
    // A second unbind throws here rather than dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the layout's views.
    target.tv_forget_password = null;
    target.btn_change_account = null;
    target.vs_first_login = null;
    target.vs_login = null;
    target.et_login_password = null;
    target.et_first_login_password = null;
    target.et_login_phone = null;
    target.btn_login = null;

    // Detaching the listeners stops later clicks from calling into an unbound fragment.
    view7f0a03ff.setOnClickListener(null);
    view7f0a03ff = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
  }
}
