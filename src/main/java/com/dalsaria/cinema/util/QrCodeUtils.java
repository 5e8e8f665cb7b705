/*
 * Renders text as a QR code bitmap with ZXing. createQrCode fills in UTF-8, error-correction level
 * L, margin 2 and black on white, then delegates to createQrCodeWithHints. That method builds a
 * hint table from the non-empty options and encodes the content to a BitMatrix at the requested
 * size. It then maps each cell to one of two colours and copies the pixels into an ARGB_8888
 * bitmap. Empty content, negative sizes or an encoding failure give null.
 */
package com.dalsaria.cinema.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 生成二维码图片
     *
     * @param content 内容
     * @param width   图片宽度(px)
     * @param height  图片高度(px)
     * @return 二维码图片
     */
    @Nullable
    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCodeWithHints(content, width, height, "UTF-8", "L", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码图片
     *
     * @param content          内容
     * @param width            图片宽度(px)
     * @param height           图片高度(px)
     * @param characterSet     编码（默认"UTF-8"）
     * @param errorCorrection  容错级别（默认"L"）
     * @param margin           空白边距（可修改，默认"2"）
     * @param colorBlack       黑色色块(二维码主体颜色)
     * @param colorWhite       白色色块(二维码背景颜色)
     * @return 二维码图片
     */
    @Nullable
    public static Bitmap createQrCodeWithHints(String content, int width, int height,
                                               @Nullable String characterSet,
                                               @Nullable String errorCorrection,
                                               @Nullable String margin,
                                               @ColorInt int colorBlack, @ColorInt int colorWhite) {
        // Null or empty content returns null before the encoder is reached.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only negative sizes are rejected at this point.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Each hint is added only when its string is non-empty, so passing null or "" leaves
            // that setting to the encoder's default. Hashtable also refuses null values.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            /* 1.设置二维码相关配置 */
            BitMatrix byteMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /* 2.将配置参数转化成像素点 */
            int[] pixels = new int[width * height];
            // Pixels are stored row by row: column x of row y sits at y*width+x. For example, with
            // width 200 the point (3, 2) is at index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // x为列，y为行。
                    if (byteMatrix.get(x, y)) {
                        // 选中的区域设置为主体颜色; 存储计算后的像素颜色信息
                        pixels[y * width + x] = colorBlack;
                    } else {
                        // 未选中的设置为背景颜色
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }

            /* 3.将像素转换成Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds the rows back to back with no
            // padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // A WriterException is printed, and the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

}
