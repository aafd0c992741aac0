/*
 * Links a VisitActivity's view fields to views in its layout and sends clicks on thirteen views to
 * the activity's single onViewClick method, then undoes this in unbind. The constructor finds each
 * view by id and fails if the view is missing or of the wrong class. It assigns the view to the
 * activity and, for clickable views, also keeps it in a private field so that its listener can be
 * removed later. Clicks go through DebouncingOnClickListener, which ignores clicks that come in
 * quick succession. unbind may run only once after construction; a second call throws
 * IllegalStateException.
 */
package com.belvivia.bba.mvp.view.visit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;
import com.belvivia.bba.widget.AloneSoundView;
import com.belvivia.bba.widget.MyGridView;

public class VisitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private VisitActivity target;

  /**
   * Views that were given a click listener, kept so unbind can clear those listeners; tv_call,
   * tv_call_help and tv_cancel are kept only here and have no activity field.
   */
  private View tvBtnView;
  private View cbOneView;
  private View cbTwoView;
  private View cmOneView;
  private View cmTwoView;
  private View cmThreeView;
  private View tvMethPhoneView;
  private View tvMethWxView;
  private View tvSoundView;
  private View tvSmallView;
  private View tvCallView;
  private View tvCallHelpView;
  private View tvCancelView;

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws with the quoted description if the id is not found or the view
    // is not of the given class, so a layout change shows up here at bind time.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.gv_idea = Utils.findRequiredViewAsType(source, R.id.gv_idea, "field 'gv_idea'", MyGridView.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", RelativeLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.ll_mark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'll_mark'", LinearLayout.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // Looked up as a plain View and then cast, so one reference fills the field, is saved for
    // unbind and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    // Every listener calls the same onViewClick; the activity tells the clicks apart by the view
    // it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gv_pic'", MyGridView.class);
    target.tv_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tv_notice1'", TextView.class);
    target.tv_notice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'tv_notice2'", TextView.class);
    target.tv_notice3 = Utils.findRequiredViewAsType(source, R.id.tv_notice3, "field 'tv_notice3'", TextView.class);
    target.tv_notice4 = Utils.findRequiredViewAsType(source, R.id.tv_notice4, "field 'tv_notice4'", TextView.class);
    target.il_edit = Utils.findRequiredViewAsType(source, R.id.il_edit, "field 'il_edit'", RelativeLayout.class);
    target.as_view = Utils.findRequiredViewAsType(source, R.id.as_view, "field 'as_view'", AloneSoundView.class);
    // For CheckBox views, the standard click handling toggles the checked state before the
    // listener runs, so onViewClick already sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_one, "field 'cb_one' and method 'onViewClick'");
    target.cb_one = Utils.castView(view, R.id.cb_one, "field 'cb_one'", CheckBox.class);
    cbOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_two, "field 'cb_two' and method 'onViewClick'");
    target.cb_two = Utils.castView(view, R.id.cb_two, "field 'cb_two'", CheckBox.class);
    cbTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_one, "field 'cm_one' and method 'onViewClick'");
    target.cm_one = Utils.castView(view, R.id.cm_one, "field 'cm_one'", CheckBox.class);
    cmOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_two, "field 'cm_two' and method 'onViewClick'");
    target.cm_two = Utils.castView(view, R.id.cm_two, "field 'cm_two'", CheckBox.class);
    cmTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_three, "field 'cm_three' and method 'onViewClick'");
    target.cm_three = Utils.castView(view, R.id.cm_three, "field 'cm_three'", CheckBox.class);
    cmThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meth_phone, "field 'tv_meth_phone' and method 'onViewClick'");
    // Bound as a CheckBox; the cast throws if the layout declares a class that is not a CheckBox.
    target.tv_meth_phone = Utils.castView(view, R.id.tv_meth_phone, "field 'tv_meth_phone'", CheckBox.class);
    tvMethPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meth_wx, "field 'tv_meth_wx' and method 'onViewClick'");
    target.tv_meth_wx = Utils.castView(view, R.id.tv_meth_wx, "field 'tv_meth_wx'", CheckBox.class);
    tvMethWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound, "field 'tv_sound' and method 'onViewClick'");
    target.tv_sound = Utils.castView(view, R.id.tv_sound, "field 'tv_sound'", TextView.class);
    tvSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small, "field 'tv_small' and method 'onViewClick'");
    target.tv_small = Utils.castView(view, R.id.tv_small, "field 'tv_small'", TextView.class);
    tvSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only field with no click binding.
    target.tv_mobile_num = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tv_mobile_num'", TextView.class);
    // Click-only binding: the view is kept here just to attach and later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_help, "method 'onViewClick'");
    tvCallHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    tvCancelView = view;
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
    // Read into a local before the field is cleared, so a second call finds null and throws
    // instead of clearing twice.
    VisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout.
    target.tv_phone = null;
    target.et_input = null;
    target.gv_idea = null;
    target.ll_pic = null;
    target.ll_call_phone = null;
    target.ll_mobile = null;
    target.ll_mark = null;
    target.ll_start = null;
    target.tv_end = null;
    target.tv_btn = null;
    target.scrollView = null;
    target.gv_pic = null;
    target.tv_notice1 = null;
    target.tv_notice2 = null;
    target.tv_notice3 = null;
    target.tv_notice4 = null;
    target.il_edit = null;
    target.as_view = null;
    target.cb_one = null;
    target.cb_two = null;
    target.cm_one = null;
    target.cm_two = null;
    target.cm_three = null;
    target.tv_meth_phone = null;
    target.tv_meth_wx = null;
    target.tv_sound = null;
    target.tv_small = null;
    target.tv_mobile_num = null;

    // Each listener is removed before the saved view is dropped; the anonymous listeners capture
    // the activity, so clearing them cuts the link from these views back to it.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    cbOneView.setOnClickListener(null);
    cbOneView = null;
    cbTwoView.setOnClickListener(null);
    cbTwoView = null;
    cmOneView.setOnClickListener(null);
    cmOneView = null;
    cmTwoView.setOnClickListener(null);
    cmTwoView = null;
    cmThreeView.setOnClickListener(null);
    cmThreeView = null;
    tvMethPhoneView.setOnClickListener(null);
    tvMethPhoneView = null;
    tvMethWxView.setOnClickListener(null);
    tvMethWxView = null;
    tvSoundView.setOnClickListener(null);
    tvSoundView = null;
    tvSmallView.setOnClickListener(null);
    tvSmallView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvCallHelpView.setOnClickListener(null);
    tvCallHelpView = null;
    // After tv_cancel, every view and activity reference held by the binding is null.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
