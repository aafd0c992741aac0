/*
 * Wraps one private preferences file behind a lazily created singleton. saveData picks the typed
 * put from the runtime class of the value and getData picks the typed get from the class of the
 * default, so a key has to be read with a default of the type it was saved as.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvivia.bba.app.MyApp;

/**
 * The app's stored settings and session values. A value is kept under its own type, and getData
 * reads it as the type of the default it is given.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "bba_share_data";
    private static SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            // synchronized keeps two threads from both finding instance null and each building a
            // helper.
            instance = new SharedPreferencesHelper(MyApp.getApp());
        }
        return instance;
    }

    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = sp.edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // Anything else, a String, a Double or any other object, is stored as its toString
            // text; null stores a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        editor.apply();
    }

    public Object getData(String key, Object defValue) {
        try {
            if (defValue instanceof Integer) {
                return sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return sp.getFloat(key, (Float) defValue);
            } else if (defValue instanceof Long) {
                return sp.getLong(key, (Long) defValue);
            }
            // A null or String default reads a string. saveData(k, 5) followed by getData(k, "")
            // finds an int where a string is asked, throws, and gives back "".
            return sp.getString(key, (String) defValue);
        } catch (ClassCastException e) {
            // stored under another type: the default stands
            return defValue;
        }
    }
}
