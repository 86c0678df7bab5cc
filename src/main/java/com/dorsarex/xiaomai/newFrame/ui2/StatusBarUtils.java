/*
 * Switches status bar icon color by trying, in order, setMiuiStatusBarDark and
 * setMeizuStatusBarDark, both through reflection, and then on API 23 and up the decor view's
 * system UI visibility bits. getStatusBarMode reports which one worked as 1, 2 or 3, or 0 if none
 * did, and applies that mechanism's setting as a side effect. setLightStatusBar and
 * clearLightStatusBar run that probe first and then apply their own setting through the same
 * mechanism.
 */
package com.dorsarex.xiaomai.newFrame.ui2;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 获取状态栏模式
     * 1-MIUI  2-魅族  3-SDK23
     * @param window 窗口对象
     * @return 0-其他\不支持
     */
    public static int getStatusBarMode(Window window) {
        // Below KITKAT nothing is tried and the mode is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 尝试MIUI toggle
            if (setMiuiStatusBarDark(window, true))
                return 1;
            // 尝试魅族 toggle
            if (setMeizuStatusBarDark(window, true))
                return 2;
            // 尝试SDK mode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the whole visibility value with this mask, so any flags set before are
                // lost.
                window.getDecorView().setSystemUiVisibility(0b10010000000000);
                return 3;
            }
        }
        return 0;
    }
    /**
     * 设置状态栏模式为 浅色
     * @param window 窗口对象
     */
    public static void setLightStatusBar(Window window) {
        int statusBarMode = getStatusBarMode(window);
        if (statusBarMode == 1)
            setMiuiStatusBarDark(window, true);
        else if (statusBarMode == 2)
            setMeizuStatusBarDark(window, true);
        else if (statusBarMode == 3)
            window.getDecorView().setSystemUiVisibility(0b10000000000000);
    }

    /**
     * 设置状态栏模式为 深色
     * @param window 窗口对象
     */
    public static void clearLightStatusBar(Window window) {
        // The probe first applies its own setting and this branch then clears it; in mode 3 the
        // visibility is reset to 0, dropping every flag.
        int statusBarMode = getStatusBarMode(window);
        if (statusBarMode == 1)
            setMiuiStatusBarDark(window, false);
        else if (statusBarMode == 2)
            setMeizuStatusBarDark(window, false);
        else if (statusBarMode == 3)
            window.getDecorView().setSystemUiVisibility(0b0000000000000);
    }

    /**
     * 魅族第三方api
     * 设置浅色模式或者深色模式开关
     *
     * @param window 所设置的window
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        // Any reflection failure, such as the fields not existing on a device, is swallowed and
        // leaves the result false, which is how getStatusBarMode moves on to the next mechanism.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                // E.g. with flags 0b0101 and bit 0b0010, dark gives 0b0111 and not dark gives
                // 0b0101 again; only that bit changes.
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * 设置MIUI状态栏字体图标浅色模式或者深色模式开关
     *
     *@param window 所设置的window
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     *
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {    //黑色字体
                    // The second argument acts as the mask of bits to change and the first as
                    // their new value: (flag, flag) sets the bit, while (0, flag) clears only that
                    // bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

}
