// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk): a callback receiving a value, such as
// the result of evaluateJavascript; the system WebView's own ValueCallback, so either WebView takes it.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
