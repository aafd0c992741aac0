/*
 * Wraps android.util.Log so messages are written only when the build flag BuildConfig.allowLog is
 * true. The e overloads log objects and primitives at error level under one tag, and i logs at
 * info level, splitting long text into chunks.
 */
package com.belvivia.bba.utils;

import android.util.Log;

import com.belvivia.bba.BuildConfig;

public class LogUtils {

    public static final boolean DEBUG = BuildConfig.allowLog;

    public static void e(Object  obj){
        if (DEBUG){
            // A null obj throws NullPointerException here when DEBUG is true, because toString is
            // called on it.
            Log.e("TAG", "打印："+"------      "+obj.toString());
        }
    }

    public static void i(String info){
        if (DEBUG){
            // 超长内容按4000字符分段打印
            if (info.length() > 4000) {
                // For example, 9000 characters give chunks starting at 0 and 4000 with the first
                // label, and the last 1000 characters from 8000 with the second label.
                for (int i = 0; i < info.length(); i += 4000) {
                    if (i + 4000 < info.length())
                        Log.i("xxx", "response第一段log===" + info.substring(i, i + 4000));
                    else
                        Log.i("xxx", "response第二段log===" + info.substring(i, info.length()));
                }
            } else {
                Log.i("xxx", "response===" + info);
            }

        }
    }


    public static void e(int  obj){
        if (DEBUG){
            Log.e("TAG", "打印："+"------      "+obj+"");
        }
    }
    public static void e(float  obj){
        if (DEBUG){
            Log.e("TAG", "打印："+"------      "+obj+"");
        }
    }

    public static void e(boolean  obj){
        if (DEBUG){
            Log.e("TAG", "打印："+"------      "+obj+"");
        }
    }
}
