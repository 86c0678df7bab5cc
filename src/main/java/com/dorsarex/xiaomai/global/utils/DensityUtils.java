package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dorsarex.xiaomai.application.DqgApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 尺寸换算
 * <p>
 * dp and sp values are converted with the app context's display metrics and rounded to the
 * nearest pixel, so at density 3 16dp gives 48, 0.5dp gives 2 and -5dp gives -15. The several
 * names for one conversion are kept because the screens call all of them.
 */
public class DensityUtils {

    /**
     * "800x600" style sizes inside an image url, as in ".../pic_800x600.jpg".
     */
    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)[xX](\\d+)");

    private DensityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static DisplayMetrics metrics() {
        return DqgApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    /**
     * dp转px，同 {@link #dp2px(float)}
     */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * dp转px，同 {@link #dp2px(float)}
     */
    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * 用指定context的屏幕密度把dp转px
     */
    public static int dipToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * sp转px，跟随系统字体缩放
     */
    public static int sp2px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    /**
     * sp转px，同 {@link #sp2px(float)}
     */
    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    /**
     * 字号sp转px，同 {@link #sp2px(float)}
     */
    public static int toPx(float sp) {
        return sp2px(sp);
    }

    /**
     * 从图片地址中取出宽高
     * <p>
     * Returns the last "WIDTHxHEIGHT" found in the url as "800x600" (the lower-case x is what the
     * callers split on), or "" when the url carries no size or a side is 0.
     */
    public static String getImageSize(String imageUrl) {
        if (imageUrl == null) {
            return "";
        }
        Matcher matcher = IMAGE_SIZE.matcher(imageUrl);
        String size = "";
        while (matcher.find()) {
            try {
                int width = Integer.parseInt(matcher.group(1));
                int height = Integer.parseInt(matcher.group(2));
                size = width > 0 && height > 0 ? width + "x" + height : "";
            } catch (NumberFormatException e) {
                size = "";
            }
        }
        return size;
    }

    /**
     * 称重商品重量显示，单位克
     * <p>
     * Under 1000 g the weight shows in grams, as "500g"; from 1000 g up it shows in kilograms
     * with trailing zeros dropped, as "1kg", "1.25kg" or "2.005kg".
     */
    public static String formatWeight(int grams) {
        if (Math.abs(grams) < 1000) {
            return grams + "g";
        }
        BigDecimal kg = new BigDecimal(grams).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        return kg.toPlainString() + "kg";
    }

    /**
     * 读取assets下的文本文件，按UTF-8解码，读取失败时返回""
     */
    public static String readAssetFile(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
