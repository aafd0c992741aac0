/*
 * Binds AlterPhoneActivity's views by id to its fields and sends clicks on the back, get-code and
 * submit views to onCLickView through ButterKnife's DebouncingOnClickListener. The one-argument
 * constructor looks views up under the activity window's decor view. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException.
 */
package com.belvivia.bba.mvp.view.alterphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class AlterPhoneActivity_ViewBinding implements Unbinder {
  private AlterPhoneActivity target;

  /**
   * Holds the three clickable views so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View view7f0a01ae;

  private View view7f0a0086;

  private View view7f0a0090;

  @UiThread
  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPhoneActivity_ViewBinding(final AlterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and castView throws if the view has the wrong type. The message
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onCLickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a01ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    // Views without clicks are only looked up and cast.
    target.et_alter_phone = Utils.findRequiredViewAsType(source, R.id.et_alter_phone, "field 'et_alter_phone'", EditText.class);
    target.et_alter_code = Utils.findRequiredViewAsType(source, R.id.et_alter_code, "field 'et_alter_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onCLickView'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onCLickView'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above.
    this.target = null;

    target.img_back = null;
    target.et_alter_phone = null;
    target.et_alter_code = null;
    target.btn_get_code = null;
    target.tv_error_tip = null;
    target.btn_submit = null;

    // Removing the listeners stops these views from calling into the released activity.
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
