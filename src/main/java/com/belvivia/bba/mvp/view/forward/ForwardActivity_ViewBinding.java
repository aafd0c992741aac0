/*
 * Connects ForwardActivity's fields to the views in its window and sends taps on eight of them to
 * the activity's onViewClick. The two-argument constructor does the work: it looks up each view by
 * id in source and casts it to the field's type. The one-argument form uses the activity's decor
 * view as source, so the activity's content must already be set. References to the clickable views
 * are kept here only so that unbind can take their listeners off. unbind works once, and after it
 * the activity's bound fields are null.
 */
package com.belvivia.bba.mvp.view.forward;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Binds ForwardActivity's views and click handlers; unbind clears them so the screen is not held after it
 * is destroyed.
 */
public class ForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private ForwardActivity target;

  /**
   * Each ...ViewRef holds a view whose click listener was set here, so unbind can remove it even
   * when the activity has no field for that view, as with iv_back.
   */
  private View ivExpreViewRef;

  private View ivPhotoViewRef;

  private View ivCameraViewRef;

  private View tvLocationViewRef;

  private View ivDeleteViewRef;

  private View tvAffirmViewRef;

  private View btnReleaseViewRef;

  private View ivBackViewRef;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_expre, "field 'iv_expre' and method 'onViewClick'");
    target.iv_expre = Utils.castView(view, R.id.iv_expre, "field 'iv_expre'", ImageView.class);
    ivExpreViewRef = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any of these views until
    // a post it queues on the main thread has run, so a fast double tap calls onViewClick once.
    // Every view passes itself as clicked, so onViewClick must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.il_location = Utils.findRequiredViewAsType(source, R.id.il_location, "field 'il_location'", LinearLayout.class);
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_content = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tv_user_content'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onViewClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    tvAffirmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClick'");
    target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", Button.class);
    btnReleaseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rl_forward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'rl_forward'", RelativeLayout.class);
    // iv_back is wanted only for its click, so it is looked up but kept in no activity field, and
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackViewRef = view;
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
    ForwardActivity target = this.target;
    // A second unbind fails here instead of running through fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops referring to the activity first.
    this.target = null;

    // Nulling the fields lets the views be collected with the window; code in the activity that
    // runs after unbind must not use them.
    target.tv_title = null;
    target.rlv_view = null;
    target.iv_expre = null;
    target.iv_photo = null;
    target.iv_camera = null;
    target.tv_location = null;
    target.il_location = null;
    target.sl_content = null;
    target.iv_icon = null;
    target.tv_user_name = null;
    target.tv_user_content = null;
    target.et_input = null;
    target.emojicons = null;
    target.rlv_photo = null;
    target.iv_delete = null;
    target.tv_look = null;
    target.tv_affirm = null;
    target.rl_bottom = null;
    target.mRootView = null;
    target.btn_release = null;
    target.rl_forward = null;

    // Each anonymous listener holds the activity as target, so removing it matters; nulling the
    // reference afterwards drops this binding's last hold on the view.
    ivExpreViewRef.setOnClickListener(null);
    ivExpreViewRef = null;
    ivPhotoViewRef.setOnClickListener(null);
    ivPhotoViewRef = null;
    ivCameraViewRef.setOnClickListener(null);
    ivCameraViewRef = null;
    tvLocationViewRef.setOnClickListener(null);
    tvLocationViewRef = null;
    ivDeleteViewRef.setOnClickListener(null);
    ivDeleteViewRef = null;
    tvAffirmViewRef.setOnClickListener(null);
    tvAffirmViewRef = null;
    btnReleaseViewRef.setOnClickListener(null);
    btnReleaseViewRef = null;
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
  }
}
