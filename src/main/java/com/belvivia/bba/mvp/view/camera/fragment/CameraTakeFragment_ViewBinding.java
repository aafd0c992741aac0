/*
 * Looks up CameraTakeFragment's views under source, stores them in its fields and attaches click
 * listeners to seven of them. Each lookup fails fast with the quoted field name if the id is
 * missing or the view has another type, so the layout and the fragment's fields must match. The
 * constructor runs after the view exists; unbind runs once when it goes away, clearing every field
 * and listener, and a second call throws.
 */
package com.belvivia.bba.mvp.view.camera.fragment;

import android.view.View;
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
import com.belvivia.bba.widget.CameraPrograssView;
import com.belvivia.bba.widget.CameraTakeView;
import com.belvivia.bba.widget.PictureNewTagLayout;
import com.otaliastudios.cameraview.CameraView;

/**
 * Wires the views of CameraTakeFragment and routes back, delete, finish, flash, retake, tag and next to onViewClick.
 */
public class CameraTakeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a repeated unbind is caught.
   */
  private CameraTakeFragment target;

  /**
   * The clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvDel;

  private View viewTvFinish;

  private View viewIvFlash;

  private View viewIvLast;

  private View viewIvNotice;

  private View viewTvNext;

  @UiThread
  public CameraTakeFragment_ViewBinding(final CameraTakeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step for views that get no
    // listener.
    target.cv_view = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cv_view'", CameraView.class);
    target.cv_take = Utils.findRequiredViewAsType(source, R.id.cv_take, "field 'cv_take'", CameraTakeView.class);
    target.cv_prograss = Utils.findRequiredViewAsType(source, R.id.cv_prograss, "field 'cv_prograss'", CameraPrograssView.class);
    // The view is found and cast in two steps because the found view also needs a listener and is
    // kept in a field.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'iv_flash' and method 'onViewClick'");
    target.iv_flash = Utils.castView(view, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
    viewIvFlash = view;
    // Each listener passes the tapped view to onViewClick, which tells the buttons apart by id;
    // debouncing drops a tap that comes before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_min and ll_video get no listener, so taps on them never reach onViewClick.
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'iv_last' and method 'onViewClick'");
    target.iv_last = Utils.castView(view, R.id.iv_last, "field 'iv_last'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'onViewClick'");
    target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // pl_tag is looked up last, so if it is missing the error comes after the listeners above are
    // already set.
    target.pl_tag = Utils.findRequiredViewAsType(source, R.id.pl_tag, "field 'pl_tag'", PictureNewTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraTakeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.cv_view = null;
    target.cv_take = null;
    target.cv_prograss = null;
    target.iv_flash = null;
    target.iv_back = null;
    target.tv_min = null;
    target.tv_del = null;
    target.ll_video = null;
    target.tv_finish = null;
    target.rl_bottom = null;
    target.rl_img = null;
    target.iv_image = null;
    target.iv_last = null;
    target.tv_next = null;
    target.iv_notice = null;
    target.pl_tag = null;

    // Removing listeners matters because each anonymous listener holds the fragment; clearing them
    // breaks the link from the views to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
