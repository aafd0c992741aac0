/*
 * Binds the activity's view fields by id and wires the login, register and agreement views to
 * onViewClick, then clears all of it on unbind. Lookups fail with an exception naming the field
 * when an id is absent, and the clickable views are kept so their listeners can be removed later.
 */
package com.belvivia.bba.mvp.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class LoginContainerActivity_ViewBinding implements Unbinder {
  private LoginContainerActivity target;

  private View tvLoginView;

  private View tvRegisterView;

  private View tvAgreeView;

  @UiThread
  public LoginContainerActivity_ViewBinding(LoginContainerActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginContainerActivity_ViewBinding(final LoginContainerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id isn't in the layout; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    // Kept only so unbind can detach the listener.
    tvLoginView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.v_login = Utils.findRequiredView(source, R.id.v_login, "field 'v_login'");
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_take_photo = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'iv_take_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_register = null;
    target.tv_name = null;
    target.iv_header = null;
    target.v_login = null;
    target.vp_container = null;
    target.ll_header = null;
    target.rl_parent = null;
    target.tv_code = null;
    target.iv_take_photo = null;
    target.tv_agree = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
