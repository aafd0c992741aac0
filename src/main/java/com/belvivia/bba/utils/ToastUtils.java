/*
 * Keeps the last Toast in a static field and cancels it before making a new one on the application
 * context, so rapid messages do not queue up; null or empty text shows nothing.
 */
package com.belvivia.bba.utils;

import android.widget.Toast;

import com.belvivia.bba.app.MyApp;

/**
 * Shows short messages; a new one replaces the one still showing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApp.getApp(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showMessage(int resId) {
        showMessage(MyApp.getApp().getString(resId));
    }
}
