package com.dorsarex.xiaomai.newFrame.ui2;

import android.content.Context;
import android.util.TypedValue;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;

/**
 * Device facts for the new screens: the install's device id, unit conversion, and the image
 * heights of the home feed's coupon cells (same proportions as the old CouponGoodsHolder).
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /** This install's device id, see {@link DqgApplication#getDeviceId(Context)}. */
    public static String getDeviceId() {
        return DqgApplication.getDeviceId(DqgApplication.getAppContext());
    }

    /** The identification code shown on the about page: the device id. */
    public static String getSysCode() {
        return getDeviceId();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /**
     * Height of a third-width coupon image: (screen width / 3 - 16dp) * 264 / 218.
     */
    public static int getCouponImageHeight() {
        int width = ScreenUtils.getScreenWidth() / 3 - DensityUtils.dp2px(16.0F);
        return scaledHeight(String.valueOf(width), "264", "218");
    }

    /**
     * Height of a half-width coupon image: (screen width / 2 - 20dp) * 264 / 452.
     */
    public static int getMidCouponImageHeight() {
        float width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(20.0F);
        return scaledHeight(String.valueOf(width), "264", "452");
    }

    private static int scaledHeight(String width, String height, String base) {
        try {
            String ratio = NumberUtils.divide(height, base, 2);
            return Float.valueOf(NumberUtils.multiply(width, ratio)).intValue();
        } catch (IllegalAccessException e) {
            return 0;
        }
    }
}
