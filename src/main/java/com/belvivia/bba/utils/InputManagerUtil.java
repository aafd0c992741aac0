/*
 * Shows the soft keyboard for an edit field and keeps a view clear of it. showInputManager focuses
 * the field, registers mLayoutChangeListener on a view's tree observer and asks the input method
 * service to show the keyboard. On each global layout the listener measures how much of the screen
 * the keyboard covers, shifts mView up by that amount or back to zero, and reports visibility to
 * the optional IOnGetHide callback. mContext must be an Activity, because the listener casts it to
 * read the window's visible frame.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public class InputManagerUtil {

    private Context mContext;
    private View mView;
    private boolean isScreen;
    private View hideView;
    private View showView;
    IOnGetHide iOnGetHide;

    public InputManagerUtil(Context context, View view, boolean isScreen) {
        mContext = context;
        mView = view;
        this.isScreen = isScreen;
    }

    /**
     * This constructor leaves isScreen false, so the listener lifts mView by exactly the keyboard
     * height.
     */
    public InputManagerUtil(Context context, View view, View hideView, RecyclerView showView) {
        mContext = context;
        mView = view;
        this.hideView = hideView;
        this.showView = showView;
    }

    public void showInputManager(EditText edit, View view, Context mContext) {
        if (edit != null) {
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
//        编辑框获取焦点，并显示软件盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // This request uses the method's mContext parameter, while the listener uses the field set
        // by the constructor.
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获得屏幕整体的高度
            int hight = ScreenUtils.getScreenHeight(mContext);
            //获得键盘高度
            int keyboardHeight = hight - r.bottom;
            // The keyboard counts as shown only when it hides more than a quarter of the screen;
            // e.g. screen height 2000 and visible bottom 1200 give 800, above 500, so visible.
            boolean visible = keyboardHeight > hight / 4;
            if (visible) {


                // With isScreen the view moves 56 pixels further, e.g. 800 becomes a translation
                // of -856; duration 0 makes the jump immediate.
                if (isScreen) {
                    mView.animate()
                            .translationY(-(keyboardHeight + 56))
                            .setDuration(0)
                            .start();
                } else {
                    mView.animate()
                            .translationY(-keyboardHeight)
                            .setDuration(0)
                            .start();
                }

            } else {
                // When hidden, the view returns to its resting position using the default
                // animation duration.
                mView.animate()
                        .translationY(0)
                        .start();
            }
            if (iOnGetHide != null) {
                // The callback receives true when the keyboard is visible, whatever the
                // parameter's name suggests.
                iOnGetHide.iOnShowHide(visible);
            }
        }
    };


    public interface IOnGetHide {
        void iOnShowHide(boolean isHide);
    }

    public void setiOnGetHide(IOnGetHide iOnGetHide) {
        this.iOnGetHide = iOnGetHide;
    }
}
