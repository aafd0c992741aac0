// Stand-in for the FloatWindow library (com.yhao.floatwindow): one floating view over the app, added to
// the WindowManager as an overlay (where the overlay permission allows it) at a fixed place and size.
// It is hidden or shown as the app's activities come to the front (setFilter) and hidden while the app
// is in the background unless setDesktopShow(true).
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

public final class FloatWindow {

    private static FloatingWindow window;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    /** The floating window, or null when none is built. */
    public static IFloatWindow get() {
        return window;
    }

    /** Removes the floating window. */
    public static void destroy() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    public static final class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private boolean showInFilter = true;
        private List<Class<?>> filter;
        private boolean desktopShow;

        private B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * How the window may be moved. The app uses only the fixed type (1): the window stays where
         * setX and setY put it, so the margins for sliding to a side have nothing to do.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            // All three arguments are ignored and the window can never be dragged; in the library,
            // the active, slide and back move types let the user drag it.
            return this;
        }

        /** Width in pixels. */
        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Height in pixels. */
        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Distance from the screen's left edge in pixels. */
        public B setX(int x) {
            this.x = x;
            return this;
        }

        /** Distance from the screen's top edge in pixels. */
        public B setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * The window is shown (show true) or hidden (show false) while one of the given activities
         * is in front, and the other way round over all other activities.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            this.showInFilter = show;
            this.filter = Arrays.asList(activities);
            return this;
        }

        /** Whether the window stays on screen while the app is in the background. */
        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /** Builds the window and adds it; a window built before is removed first. */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            // Replaces any earlier window, and with no tags there is only ever one; the library's
            // build() throws IllegalArgumentException when a window with the same tag already
            // exists.
            destroy();
            window = new FloatingWindow(this);
        }
    }

    private static final class FloatingWindow implements IFloatWindow, Application.ActivityLifecycleCallbacks {
        private final B b;
        private final WindowManager windowManager;
        private boolean added;
        private int startedActivities = 1;

        FloatingWindow(B b) {
            this.b = b;
            windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = b.width;
            params.height = b.height;
            params.x = b.x;
            params.y = b.y;
            try {
                windowManager.addView(b.view, params);
                added = true;
            } catch (RuntimeException e) {
                // No overlay permission: the window exists for the app but shows nothing.
                added = false;
            }
            if (b.context instanceof Application) {
                ((Application) b.context).registerActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public View getView() {
            return b.view;
        }

        @Override
        public void hide() {
            b.view.setVisibility(View.GONE);
        }

        void show() {
            b.view.setVisibility(View.VISIBLE);
        }

        void dismiss() {
            if (added) {
                windowManager.removeViewImmediate(b.view);
                added = false;
            }
            if (b.context instanceof Application) {
                ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean inFilter = b.filter != null && b.filter.contains(activity.getClass());
            if (b.filter == null || inFilter == b.showInFilter) {
                show();
            } else {
                hide();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0 && !b.desktopShow) {
                hide();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
