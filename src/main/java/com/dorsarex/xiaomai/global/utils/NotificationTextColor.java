/*
 * Judges the notification shade's text color by building an empty notification, inflating its
 * content layout and reading a text color from it. The title view's color is used when present;
 * otherwise a breadth-first walk of the layout picks a TextView color. isLightBackground compares
 * that color with black by RGB distance.
 */
package com.dorsarex.xiaomai.global.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 获取通知栏字体颜色工具类
 */

public class NotificationTextColor {
    private NotificationTextColor() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否为浅色通知栏样式
     *
     * @param context
     * @return true is light notification bar theme, false otherwise.
     */
    public static boolean isLightBackground(Context context) {
        // Traced: text of 0xFF333333 is about 88 from black, under 180, so this returns false,
        // while white text is about 442 away and returns true.
        return !isColorSimilar(Color.BLACK, getNotificationTextColor(context));
    }

    /**
     * 获取通知栏字体颜色
     *
     * @param context
     * @return color id, 0 means couldn't found
     */
    public static int getNotificationTextColor(Context context) {
        // get layout id
        Notification notification = new NotificationCompat.Builder(context).build();
        // When the built notification carries no contentView, on N and later one is recreated
        // through recoverBuilder.
        RemoteViews contentView = notification.contentView;
        if (contentView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        int layoutId = contentView.getLayoutId();

        // create ViewGroup from layout id
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, only to read the default colors of its views.
        ViewGroup group = (ViewGroup) inflater.inflate(layoutId, null, false);

        if (group.findViewById(android.R.id.title) != null) {
            return ((TextView) group.findViewById(android.R.id.title)).getCurrentTextColor();
        }

        return findTextColorInTree(group);
    }

    /**
     * 根据颜色信息计算两个颜色是否相似
     *
     * @param baseColor  base color
     * @param otherColor base color
     * @return true means color is similar, false otherwise
     */
    private static boolean isColorSimilar(int baseColor, int otherColor) {
        // Forcing alpha to 0xFF leaves only red, green and blue in the comparison.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleOtherColor = otherColor | 0xff000000;
        int rError = Color.red(simpleBaseColor) - Color.red(simpleOtherColor);
        int gError = Color.green(simpleBaseColor) - Color.green(simpleOtherColor);
        int bError = Color.blue(simpleBaseColor) - Color.blue(simpleOtherColor);
        // A Euclidean RGB distance below 180 counts as similar; the largest possible distance is
        // about 441.7.
        return Math.sqrt(rError * rError + gError * gError + bError * bError) < 180.0D;
    }

    private static int findTextColorInTree(ViewGroup group) {
        // Stays 0 when no TextView qualifies, and the caller then receives 0 as the color.
        int color = 0;

        LinkedList<ViewGroup> tree = new LinkedList<ViewGroup>();
        tree.add(group);

        while (tree.size() > 0) {
            ViewGroup viewGroup = tree.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i += 1) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    tree.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    // -1 is opaque white, 0xFFFFFFFF, as an int, so white text is skipped; each
                    // later qualifying TextView overwrites the previous color, so the last one in
                    // walk order wins.
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // The head is removed only after its child groups are queued, which gives
            // breadth-first order.
            tree.remove(viewGroup);
        }

        return color;
    }
}
