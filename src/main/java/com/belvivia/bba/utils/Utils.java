/*
 * Double-tap guard using one static timestamp for all callers, so a tap let through on any view
 * blocks taps on every view for 500 ms.
 */
package com.belvivia.bba.utils;

/**
 * Small shared helpers.
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * Guards against double taps: true when the click may go on, that is when at least 500 ms have
     * passed since the last click let through; false for a click that follows too soon.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes; a refused click leaves the
        // timestamp unchanged.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
