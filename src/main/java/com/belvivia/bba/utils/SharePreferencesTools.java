/*
 * Turns an object into bytes with Java serialization, stores the bytes as Base64 text under a key,
 * and reverses these steps to read it back.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps whole Serializable objects in a named preferences file, e.g. the chosen Locale.
 */
public class SharePreferencesTools {

    public static void saveObjectToSharePreferences(Context context, String fileName, String key, Object object) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The object and everything it refers to must be Serializable; otherwise writeObject
            // throws, which is only logged, and nothing is stored.
            out.writeObject(object);
            out.flush();
            // apply saves in the background, so a read straight after already sees the new value
            // although the file may not be written yet.
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            Log.e("SharePreferencesTools", "save " + key + ": " + e);
        }
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public static Object readObjectFromSharePreferences(Context context, String fileName, String key) {
        String text = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            // The caller casts the result; text that is not valid Base64 or bytes that cannot be
            // turned back into an object end in the catch and give null.
            return in.readObject();
        } catch (Exception e) {
            Log.e("SharePreferencesTools", "read " + key + ": " + e);
            return null;
        }
    }
}
