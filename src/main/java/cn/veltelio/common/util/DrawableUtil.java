package cn.veltelio.common.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables made in code for the SDK's pop-ups.
 */
public class DrawableUtil {

    /** A rectangle filled with color, its corners rounded by radius pixels. */
    public static Drawable getRoundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
