/*
 * Base dialog that sets its layout, stretches its window to full width with wrapped height, then
 * calls initViewAfterOnCreate, all inside the constructor.
 */
package com.dradalio.duo.base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.dradalio.duo.R;

/**
 * 对话框基类：宽度全屏，高度wrap
 */

public abstract class JddBaseDialog extends Dialog {

    protected Context jzContext;

    /**
     * Uses the shared jdd_dialog_style theme; the second constructor accepts any theme.
     */
    protected JddBaseDialog(Context context, int res) {
        super(context, R.style.jdd_dialog_style);
        this.jzContext = context;
        setContentView(res);// 这行代码一定不能删，否则view出不来
        initDlgData();
        // Runs from the constructor, before subclass field initializers, so it must not rely on
        // them.
        initViewAfterOnCreate();
    }

    protected JddBaseDialog(Context jzContext, int res, int themeResId) {
        super(jzContext, themeResId);
        this.jzContext = jzContext;
        setContentView(res);// 这行代码一定不能删，否则view出不来
        initDlgData();
        initViewAfterOnCreate();
    }

    private void initDlgData() {

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 在构造方法中setContentView之后调用
     */
    public abstract void initViewAfterOnCreate();

    protected <T> T $(int id) {
        return (T) findViewById(id);
    }
}
