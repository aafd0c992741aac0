/*
 * Butter Knife binding for UserRegisterFragment. The constructor looks up each annotated view by
 * id in the inflated layout and stores it in the fragment's field. For the five clicked views it
 * also attaches a listener that forwards to onViewCllick. unbind reverses that work by nulling the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class UserRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private UserRegisterFragment target;

  /**
   * Clicked views are kept here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View btnGetCodeView;

  private View ivImgCodeView;

  private View btnSubmitView;

  private View tvManView;

  private View tvWomanView;

  /**
   * Must run on the UI thread with source as the fragment's root view; a missing id or wrong view
   * type makes the required-view lookups throw, with the field name in the message.
   */
  @UiThread
  public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.et_register_id = Utils.findRequiredViewAsType(source, R.id.et_register_id, "field 'et_register_id'", EditText.class);
    target.et_register_name = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'et_register_name'", EditText.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.et_img_code = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'et_img_code'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    // The raw view is found first and cast afterwards, so the plain View can be kept for listener
    // removal and the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewCllick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its posted reset, so a fast double tap calls onViewCllick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each click handler passes the clicked view, and onViewCllick switches on its id.
        target.onViewCllick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'iv_img_code' and method 'onViewCllick'");
    target.iv_img_code = Utils.castView(view, R.id.iv_img_code, "field 'iv_img_code'", ImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCllick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewCllick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCllick(clicked);
      }
    });
    target.ll_next_id = Utils.findRequiredViewAsType(source, R.id.ll_next_id, "field 'll_next_id'", LinearLayout.class);
    target.ll_next_register = Utils.findRequiredViewAsType(source, R.id.ll_next_register, "field 'll_next_register'", LinearLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_man = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'rl_man'", RelativeLayout.class);
    target.rl_woman = Utils.findRequiredViewAsType(source, R.id.rl_woman, "field 'rl_woman'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tv_man' and method 'onViewCllick'");
    target.tv_man = Utils.castView(view, R.id.tv_man, "field 'tv_man'", TextView.class);
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCllick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tv_woman' and method 'onViewCllick'");
    target.tv_woman = Utils.castView(view, R.id.tv_woman, "field 'tv_woman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCllick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_register_id = null;
    target.et_register_name = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.et_img_code = null;
    target.et_register_password = null;
    target.btn_get_code = null;
    target.iv_img_code = null;
    target.btn_submit = null;
    target.ll_next_id = null;
    target.ll_next_register = null;
    target.rl_sex = null;
    target.rl_man = null;
    target.rl_woman = null;
    target.tv_man = null;
    target.tv_woman = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
  }
}
