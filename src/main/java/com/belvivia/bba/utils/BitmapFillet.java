/*
 * Draws a bitmap through a shader into a rounded rectangle on a fresh canvas, producing a new
 * image whose corners are transparent.
 */
package com.belvivia.bba.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of a bitmap.
 */
public class BitmapFillet {

    /**
     * Gives a copy of bitmap with its corners rounded off (transparent), the radius being a
     * twelfth of the shorter side. A null bitmap gives null.
     */
    public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded rectangle stay
        // transparent rather than black.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 600 x 480 bitmap the radius is 480 / 12 = 40 pixels; the float divisor keeps any
        // fraction.
        float radius = Math.min(width, height) / 12f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return output;
    }
}
