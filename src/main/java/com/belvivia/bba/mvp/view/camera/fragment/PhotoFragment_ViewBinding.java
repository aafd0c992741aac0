/*
 * Finds the four views under source, failing with the quoted field name if an id is missing or the
 * type differs, and stores them in the fragment's fields. unbind undoes this once; a second call
 * throws.
 */
package com.belvivia.bba.mvp.view.camera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvivia.bba.R;

/**
 * Wires the views of PhotoFragment and routes taps on the folder title and on finish to
 * onViewClick.
 */
public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View viewFolder;

  private View viewFinish;

  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_folder, "field 'tv_folder' and method 'onViewClick'");
    target.tv_folder = Utils.castView(view, R.id.tv_folder, "field 'tv_folder'", TextView.class);
    viewFolder = view;
    // Debounced, so a second tap arriving before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The grid and the folder list get no click listener here; their taps go through their adapter
    // and the item listener set in PhotoFragment.
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    target.lv_folder = Utils.findRequiredViewAsType(source, R.id.lv_folder, "field 'lv_folder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind hit the guard above.
    this.target = null;

    target.tv_folder = null;
    target.tv_finish = null;
    target.rlv_photo = null;
    target.lv_folder = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    viewFolder.setOnClickListener(null);
    viewFolder = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
