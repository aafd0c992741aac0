/*
 * Opens the business card from Mine's QR icon and waits for the profile fields that the server
 * response fills, then checks each label. It then takes the QR bitmap out of its ImageView and
 * decodes it with ZXing, proving the code holds the staff id as JSON.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.bill.UserBillActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

/** Job 23: Mine → my card: the profile, the cars the staff member follows, a QR code of the staff id. */
public class BusinessCardTest extends MineTestCase {

    @Test
    public void showsTheProfileAndAQrCodeOfTheStaffId() throws Exception {
        openMine();
        UserBillActivity card = openFromMine(R.id.iv_code, UserBillActivity.class);
        View root = card.getWindow().getDecorView();
        // The wait keys on tv_bill_technicl becoming non-empty, taken as the sign that the profile
        // response has been bound to the views.
        waitFor("the card", () -> !text(root, R.id.tv_bill_technicl).isEmpty());
        assertEquals("李娜", text(root, R.id.tv_name));
        assertEquals("服务顾问", text(root, R.id.tv_id));
        assertEquals("用心服务每一位车主", text(root, R.id.tv_sign));
        assertEquals("工作年限：6年", text(root, R.id.tv_bill_length));
        assertEquals("保养咨询、故障诊断", text(root, R.id.tv_bill_technicl));
        assertEquals("管理车辆4辆车", text(root, R.id.tv_bill_car));

        ImageView qr = card.findViewById(R.id.iv_qr_code);
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Pixels with alpha 0 become opaque white, because RGBLuminanceSource reads only the red,
        // green and blue bits. For example, 0x00000000 would otherwise count as a black module.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xFFFFFFFF : pixels[i]; // on a white card
        }
        // HybridBinarizer thresholds the luminance into black and white before QRCodeReader
        // decodes. decode throws if it finds no code, which fails the test.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals("{\"staffBaseId\":1002}", content);
    }
}
