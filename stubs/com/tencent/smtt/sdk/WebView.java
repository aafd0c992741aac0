// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk): the X5 WebView, here the system's
// android.webkit.WebView, which loads the pages itself.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Extends the system WebView, so every android.webkit.WebView method is there; the X5 WebView
 * extends FrameLayout and wraps its engine's view.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
