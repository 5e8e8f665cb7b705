/*
 * Turns a text string into black-and-white code images with ZXing. It can make a QR code bitmap
 * directly, or a CODE_128 barcode that can have the text drawn beneath it. For the barcode,
 * createBarcodeBitmap encodes the bars with encodeBarcode, renders the text through an offscreen
 * TextView in createTextBitmap, then stacks both on one canvas in combineBitmaps. Encoding
 * failures yield null, and combineBitmaps passes a null input on as null instead of drawing.
 */
package com.dalsaria.cinema.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BarcodeUtil {
    /**
     * 创建二维码
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        try {
            // 判断内容是否为空
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Forces UTF-8 so non-ASCII text is encoded as UTF-8 bytes instead of the writer's
            // default character set.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = null;// 图像数据转换，使用了矩阵转换
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One colour int per pixel in row-major order at index y * width + x; e.g. x=3, y=2 at
            // width 100 lands at 203. Only the requested width by height area of the matrix is
            // read.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y))
                        pixels[y * width + x] = Color.BLACK;
                    else
                        pixels[y * width + x] = Color.WHITE;
                }
            }

            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for pure
            // black and white.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param contents 需要生成的内容
     * @param desWidth  码宽度
     * @param desHeight  码高度
     * @param isShowText    是否在底部显示文字
     * @功能 生成条形码
     */
    public static Bitmap createBarcodeBitmap(Context context, String contents, int desWidth, int desHeight, boolean isShowText) {
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        Bitmap resultBitmap;
        // 生成一维码
        resultBitmap = encodeBarcode(contents, barcodeFormat, desWidth, desHeight);
        if (isShowText) {
            // 生成文字
            Bitmap textBitmap = createTextBitmap(contents,desWidth+40, desHeight, context);
            // 生成条形码底部文字，条形码间空白20当做文字 +20
            resultBitmap = combineBitmaps(resultBitmap, textBitmap, new PointF(0, desHeight));
        }
        return resultBitmap;
    }

    /**
     * @功能 生成指定的码
     */
    protected static Bitmap encodeBarcode(final String contents, final BarcodeFormat format,
                                          final int desWidth, final int desHeight) {
        Bitmap resultBitmap = null;
        // Null hints leave every encoding option at the writer's defaults.
        Hashtable<EncodeHintType, String> hst = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            matrix = writer.encode(contents, format, desWidth, desHeight, hst);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap takes the matrix's own size, which can be larger than desWidth or desHeight
        // when the writer needs more room.
        int width = matrix != null ? matrix.getWidth() : 0;
        int height = matrix.getHeight();
        int[] data = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                data[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap.setPixels(data, 0, width, 0, 0, width, height);

        return resultBitmap;
    }

    /**
     * @功能 生成码下面的文字
     */
    protected static Bitmap createTextBitmap(String contents, int bmpWidth, int bmpHeight, Context context) {
        // The TextView is never attached to a window, so it is measured and laid out by hand below
        // before it can draw.
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParam);
        tv.setText(contents);
        // setHeight and setWidth fix both the minimum and maximum size, so the unspecified measure
        // below still yields bmpWidth by bmpHeight.
        tv.setHeight(bmpHeight);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(bmpWidth);
        // The drawing cache has to be enabled before buildDrawingCache for getDrawingCache to
        // return a bitmap of the laid-out view.
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        return tv.getDrawingCache();
    }

    /**
     * @功能 返回并合并一维码和文字
     */
    protected static Bitmap combineBitmaps(Bitmap codeBitmap, Bitmap textBitmap, PointF textPosition) {
        if (codeBitmap == null || textBitmap == null || textPosition == null) {
            return null;
        }
        // The canvas is as wide as the larger of the shifted bars and the text, and tall enough to
        // stack them; ARGB_4444 leaves uncovered areas transparent.
        Bitmap combineBitmap = Bitmap.createBitmap(Math.max(codeBitmap.getWidth() + 20, textBitmap.getWidth()),
                codeBitmap.getHeight() + textBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(combineBitmap);
        canvas.drawBitmap(codeBitmap, 20, 0, null);
        canvas.drawBitmap(textBitmap, textPosition.x, textPosition.y, null);
        // A save followed directly by restore leaves the canvas state as it was.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return combineBitmap;
    }
}
