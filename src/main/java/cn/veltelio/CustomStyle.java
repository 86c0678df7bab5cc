package cn.veltelio;

import android.graphics.Color;

/**
 * Colours of the marketing SDK's pop-ups by style name. "dark" gives the dark style; any other
 * name, or none, gives the light default.
 */
public class CustomStyle {

    public static final String STYLE_DARK = "dark";

    public static int getSocialPopUpBg(String styleName) {
        return STYLE_DARK.equals(styleName) ? Color.parseColor("#333333") : Color.WHITE;
    }

    public static int getSocialPopUpTextColor(String styleName) {
        return STYLE_DARK.equals(styleName) ? Color.WHITE : Color.parseColor("#333333");
    }
}
