// Stand-in for the FloatWindow library (com.yhao.floatwindow): the floating window that FloatWindow built.
package com.yhao.floatwindow;

import android.view.View;

/**
 * Has only getView and hide; the library's IFloatWindow also offers show, isShowing and the
 * position getters and updaters.
 */
public interface IFloatWindow {

    /** The view shown in the window. */
    View getView();

    /** Hides the window until it is shown again. */
    void hide();
}
