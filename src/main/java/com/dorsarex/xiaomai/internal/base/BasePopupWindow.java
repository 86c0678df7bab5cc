package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width, focusable popup that closes on a touch outside it. The subclass sets its content
 * view and background. Shown as a drop-down, it fills the screen below its anchor.
 */
public class BasePopupWindow extends PopupWindow {

    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 a MATCH_PARENT popup shown as a drop-down covers the whole screen, anchor
        // included; its height is set to the space left below the anchor instead.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
