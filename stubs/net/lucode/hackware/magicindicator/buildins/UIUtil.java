// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels for this context's screen density, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
