/*
 * Watches every layout pass of an activity's window and compares the visible height with the last
 * height it accepted. Large drops and rises become show and hide calls on a callback. The first
 * pass only records a baseline. setListener is the only way in, and it attaches the callback right
 * after the observer is registered.
 */
package com.belvivia.bba.mvp.view.send.interfaceLisetner;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when the soft keyboard opens or closes. The keyboard is seen through the height
 * of the window's visible part: when it shrinks by more than a threshold the keyboard came up,
 * when it grows back it went down; the change is passed on as the keyboard's height.
 */
public class SoftKeyBoardListener {

    /** Smaller changes (a status bar, a suggestion strip) are not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Last accepted visible height; 0 means no layout pass has been seen yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // Only jumps above the threshold move the baseline, so smaller changes are measured
            // again from the old value. For example, from 1920 a drop to 1800 is ignored, while a
            // drop to 1100 reports 820 and makes 1100 the new baseline.
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * Starts listening on the activity's window; the listener lives as long as the window.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance is not stored here. The observer's lambda holds it, so the callbacks go on
        // for as long as the decor view's tree observer does.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
