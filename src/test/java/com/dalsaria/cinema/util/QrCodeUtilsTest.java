package com.dalsaria.cinema.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The QR codes the pay, login and share dialogs show encode the URL they are given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilsTest {
    private static final String URL = "http://127.0.0.1:8080/pay?order=12&user=\u4e2d";

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void bothMakersEncodeTheUrl() throws Exception {
        assertEquals(URL, decode(QrCodeUtils.createQrCode(URL, 300, 300)));
        assertEquals(URL, decode(BarcodeUtil.createQrCodeBitmap(URL, 300, 300)));
    }

    @Test
    public void emptyContentMakesNoCode() {
        assertNull(QrCodeUtils.createQrCode("", 300, 300));
        assertNull(BarcodeUtil.createQrCodeBitmap(null, 300, 300));
    }
}
