package com.dorsarex.xiaomai.global.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 条形码与二维码生成
 * <p>
 * Codes are drawn black on white at exactly the requested size. Empty content gives null rather
 * than a blank image.
 */
public class BarcodeUtils {

    private BarcodeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 生成一维码（Code 128）
     *
     * @param margin 两侧留白，单位为条码模块
     */
    public static Bitmap create1dBarcode(String content, int width, int height, int margin) throws WriterException {
        return encode(content, BarcodeFormat.CODE_128, width, height, margin);
    }

    /**
     * 生成二维码，UTF-8编码，纠错等级M
     *
     * @param margin 四周留白，单位为二维码模块
     */
    public static Bitmap create2dBarcode(String content, int width, int height, int margin) throws WriterException {
        return encode(content, BarcodeFormat.QR_CODE, width, height, margin);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, int margin)
            throws WriterException {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, Math.max(0, margin));
        if (format == BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (IllegalArgumentException e) {
            // Code 128 can't hold every character; report it the way the callers handle.
            throw new WriterException(e.getMessage());
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
