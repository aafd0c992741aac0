/*
 * Connects UserBillActivity's annotated view fields and its click method to the views in its
 * layout. The two-argument constructor looks up each id under the given root, casts it and assigns
 * it straight into the activity's fields. For img_back and img_save it also keeps the view and
 * installs a listener that forwards to onClickView. unbind reverses this: it nulls every field,
 * removes both listeners, and throws if called a second time.
 */
package com.belvivia.bba.mvp.view.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

public class UserBillActivity_ViewBinding implements Unbinder {
  private UserBillActivity target;

  private View imgBackView;

  private View imgSaveView;

  @UiThread
  public UserBillActivity_ViewBinding(UserBillActivity target) {
    // The window's decor view is used as the root, so this must run after the content view is set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBillActivity_ViewBinding(final UserBillActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    imgBackView = view;
    // The debouncing listener drops a quick repeated tap, so one burst of taps triggers
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same method, which branches on the clicked view's id.
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_save, "field 'img_save' and method 'onClickView'");
    target.img_save = Utils.castView(view, R.id.img_save, "field 'img_save'", ImageView.class);
    imgSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_bill_length = Utils.findRequiredViewAsType(source, R.id.tv_bill_length, "field 'tv_bill_length'", TextView.class);
    target.tv_bill_car = Utils.findRequiredViewAsType(source, R.id.tv_bill_car, "field 'tv_bill_car'", TextView.class);
    target.tv_bill_technicl = Utils.findRequiredViewAsType(source, R.id.tv_bill_technicl, "field 'tv_bill_technicl'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBillActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_save = null;
    target.iv_header = null;
    target.tv_sign = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_bill_length = null;
    target.tv_bill_car = null;
    target.tv_bill_technicl = null;
    target.iv_qr_code = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSaveView.setOnClickListener(null);
    imgSaveView = null;
  }
}
