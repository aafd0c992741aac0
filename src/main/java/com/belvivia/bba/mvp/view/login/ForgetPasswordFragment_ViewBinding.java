/*
 * Binds the fragment's six view fields from a source view and sends clicks on al_back,
 * btn_get_code and btn_submit to its onViewClick. The three clickable views are also kept in
 * fields of this class. This lets unbind remove their listeners after it has nulled the fragment's
 * own references.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View alBackView;

  private View btnGetCodeView;

  private View btnSubmitView;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.al_back, "field 'al_back' and method 'onViewClick'");
    // castView checks that the found view is a RelativeLayout before storing it in the fragment.
    target.al_back = Utils.castView(view, R.id.al_back, "field 'al_back'", RelativeLayout.class);
    alBackView = view;
    // Every click listener here forwards to the same onViewClick, which tells the buttons apart by
    // view id; debouncing ignores taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The edit fields and the error text are only looked up; no listener is attached to them.
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_back = null;
    target.et_register_phone = null;
    target.et_login_code = null;
    target.btn_get_code = null;
    target.btn_submit = null;
    target.tv_error_tip = null;

    // Listeners are removed through the saved views, so those views stop calling into the fragment
    // after unbind.
    alBackView.setOnClickListener(null);
    alBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
