/*
 * Connects CreateTaskActivity's layout to its fields and sends clicks on twelve of those views to
 * the activity's single onViewClick method. The constructor looks up each view in the window and
 * stores it in the matching field. For each clickable view, it also keeps the view in a private
 * field so that unbind can later remove the listener. unbind may run only once: it nulls the
 * activity's fields first, then detaches every listener the constructor set.
 */
package com.belvivia.bba.mvp.view.task;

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
import com.belvivia.bba.widget.AloneSoundView;

/**
 * Binds the views and click handlers of CreateTaskActivity.
 */
public class CreateTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private CreateTaskActivity target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can call
   * setOnClickListener(null) on it. The activity's own fields are cleared separately.
   */
  private View viewTvTwo;

  private View viewTvSound;

  private View viewTvOne;

  private View viewEtInput;

  private View viewTvEnd;

  private View viewLlOne;

  private View viewTvShow;

  private View viewLlTwo;

  private View viewLlThree;

  private View viewBtnCreate;

  private View viewImgTwo;

  private View viewTvCancel;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    // Searching from the decor view covers the whole window, so any id in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. findRequiredView gets the view once and castView checks its
    // type for the field. The same reference then goes to the private field and receives the
    // listener.
    View view;
    // Lookups throw on the first missing id or wrong type. A layout without one of these views
    // fails at that point, with the earlier fields already set.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onViewClick'");
    target.btn_create = Utils.castView(view, R.id.btn_create, "field 'btn_create'", Button.class);
    viewBtnCreate = view;
    // DebouncingOnClickListener drops clicks that arrive while another debounced click is being
    // handled, until the main thread next runs. The gate is shared by all such listeners, so two
    // quick taps on different views here give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views call this same method. The view passed in is the only thing
        // that tells the calls apart.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'et_input' and method 'onViewClick'");
    // On a view that takes focus in touch mode, such as an EditText, the tap that gives it focus
    // is not delivered as a click. Only later taps reach onViewClick.
    target.et_input = Utils.castView(view, R.id.et_input, "field 'et_input'", EditText.class);
    viewEtInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onViewClick'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClick'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound, "field 'tv_sound' and method 'onViewClick'");
    target.tv_sound = Utils.castView(view, R.id.tv_sound, "field 'tv_sound'", TextView.class);
    viewTvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound without a listener are only stored in the activity. They need no private field,
    // because unbind has nothing to detach from them.
    target.as_view = Utils.findRequiredViewAsType(source, R.id.as_view, "field 'as_view'", AloneSoundView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tv_show' and method 'onViewClick'");
    target.tv_show = Utils.castView(view, R.id.tv_show, "field 'tv_show'", TextView.class);
    viewTvShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onViewClick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onViewClick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    viewLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredView checks only that the view is present, so v_two, v_three, v_four and v_five
    // get no type check.
    target.v_two = Utils.findRequiredView(source, R.id.v_two, "field 'v_two'");
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_two, "field 'img_two' and method 'onViewClick'");
    target.img_two = Utils.castView(view, R.id.img_two, "field 'img_two'", ImageView.class);
    viewImgTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onViewClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onViewClick'");
    target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.v_three = Utils.findRequiredView(source, R.id.v_three, "field 'v_three'");
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", ImageView.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.v_four = Utils.findRequiredView(source, R.id.v_four, "field 'v_four'");
    target.tv_create_user = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tv_create_user'", TextView.class);
    target.ll_five = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'll_five'", LinearLayout.class);
    target.v_five = Utils.findRequiredView(source, R.id.v_five, "field 'v_five'");
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    // Like the other clickable views, this one is kept in a private field so unbind can remove the
    // listener.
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
    // Copied into a local before the field is cleared, so the nulling below still reaches the
    // activity.
    CreateTaskActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, every view field of the activity bound here is null.
    target.btn_create = null;
    target.et_input = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_sound = null;
    target.as_view = null;
    target.rl_edit = null;
    target.ll_start = null;
    target.tv_show = null;
    target.ll_one = null;
    target.ll_two = null;
    target.v_two = null;
    target.tv_notice = null;
    target.tv_user = null;
    target.img_one = null;
    target.img_two = null;
    target.tv_end = null;
    target.tv_notify = null;
    target.ll_three = null;
    target.v_three = null;
    target.img_three = null;
    target.ll_four = null;
    target.v_four = null;
    target.tv_create_user = null;
    target.ll_five = null;
    target.v_five = null;
    target.tv_create_time = null;
    target.tv_cancel = null;

    // Removes from the views the listeners that hold the activity as target. These calls do not
    // depend on each other's order.
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvSound.setOnClickListener(null);
    viewTvSound = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewEtInput.setOnClickListener(null);
    viewEtInput = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewTvShow.setOnClickListener(null);
    viewTvShow = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewImgTwo.setOnClickListener(null);
    viewImgTwo = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
