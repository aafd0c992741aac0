// Stand-in for Huawei Scan Kit (com.huawei.hms.hmsscankit): generates QR code bitmaps with ZXing.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import java.util.EnumMap;
import java.util.Map;

public final class ScanUtil {

    private ScanUtil() {
    }

    /**
     * Draws content as a QR code of width x height pixels. Only QR codes are made here, whatever
     * the type asked for.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption options) throws WriterException {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            throw new WriterException("nothing to encode or no room for the code");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, options.getMargin());
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage());
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? options.getBitmapColor() : options.getBackgroundColor();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
