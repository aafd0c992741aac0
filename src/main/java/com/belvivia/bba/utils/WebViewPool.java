/*
 * Keeps at most one spare WebView, built with JavaScript and DOM storage on. The list and the
 * preparing flag have no locking; getWebView and the idle handler both read and write them on the
 * calling thread's looper.
 */
package com.belvivia.bba.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of ready WebViews, so a web page screen does not wait for the browser to start up.
 * A pooled WebView is built on a MutableContextWrapper over the application; getWebView hands one
 * to the calling screen (switching its context to that screen, so page dialogs have a window) and
 * prepares the next one once the main thread is idle. The screen destroys the WebView it got when
 * it closes; a used WebView never comes back to the pool.
 */
public class WebViewPool {
    private static volatile WebViewPool instance;
    private final List<WebView> readyList = new ArrayList<>();
    private boolean preparing;

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called on the main thread.
     *
     * @param context the screen that shows the WebView
     */
    public WebView getWebView(Context context) {
        // Only the application context goes into new views, so a spare never holds a closed
        // screen.
        Context appContext = context.getApplicationContext();
        WebView webView;
        // The first call, or one made before the idle handler has run, builds a WebView on the
        // spot and pays the startup cost.
        if (readyList.isEmpty()) {
            webView = createWebView(appContext);
        } else {
            webView = readyList.remove(0);
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        prepareNext(appContext);
        return webView;
    }

    private void prepareNext(Context appContext) {
        // The flag keeps one idle handler pending at most, however many calls arrive before the
        // queue goes idle.
        if (preparing) return;
        preparing = true;
        // Looper.myQueue is the calling thread's queue, so the spare is built when that thread
        // next has nothing to do; returning false drops the handler after one run.
        Looper.myQueue().addIdleHandler(() -> {
            preparing = false;
            // The emptiness check keeps the pool at one spare.
            if (readyList.isEmpty()) {
                readyList.add(createWebView(appContext));
            }
            return false;
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(Context appContext) {
        WebView webView = new WebView(new MutableContextWrapper(appContext));
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // The pages talk to the app through a JavaScript interface and keep their state in
        // local storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Links open inside the WebView rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }
}
