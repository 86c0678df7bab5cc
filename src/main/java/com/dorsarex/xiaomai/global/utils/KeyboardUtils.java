/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager. showSoftInput and
 * toggleSoftInput use the application context from DqgApplication, so they need no Activity.
 */
package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorsarex.xiaomai.application.DqgApplication;

public class KeyboardUtils {
    private KeyboardUtils() {
        // Throws so the static helpers cannot be instantiated, even through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, a fresh View stands in, so getWindowToken is called on a
        // non-null object.
        if (view == null)
            view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输出提示日志
     */
    public static void logCopyHint() {
        String hint = "U should copy the following code.";
        Log.d("tips", hint);
    }


    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) DqgApplication.getAppContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 切换软键盘显示状态
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) DqgApplication.getAppContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden and hides it when it is shown; HIDE_NOT_ALWAYS
        // leaves it up if it was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
