package com.dorsarex.xiaomai.internal.widget.stepview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.List;

/**
 * The order progress steps on the order detail: one node per order state with its name. The
 * message above the line (setUpLineMsg) is shown over the current step when setShowUpLine(true);
 * the last node's text replaces the name of the last step when given.
 */
public class MyOrderInfoStepView extends BaseStepView {

    private String upLineMsg;
    private boolean showUpLine;
    private String lastNodeStr;

    public MyOrderInfoStepView(Context context) {
        this(context, null);
    }

    public MyOrderInfoStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyOrderInfoStepView setCompletedTextColor(int color) {
        completedColor = color;
        tipColor = color;
        invalidate();
        return this;
    }

    public MyOrderInfoStepView setUncompletedTextColor(int color) {
        uncompletedColor = color;
        invalidate();
        return this;
    }

    /** Size in sp. */
    public MyOrderInfoStepView setCompletedTextSize(int sp) {
        completedTextSize = sp(sp);
        requestLayout();
        return this;
    }

    /** Size in sp. */
    public MyOrderInfoStepView setUncompletedTextSize(int sp) {
        uncompletedTextSize = sp(sp);
        requestLayout();
        return this;
    }

    public MyOrderInfoStepView setUpLineMsg(String msg) {
        upLineMsg = msg;
        updateTip();
        return this;
    }

    public MyOrderInfoStepView setShowUpLine(boolean show) {
        showUpLine = show;
        updateTip();
        return this;
    }

    public MyOrderInfoStepView setLastNodeStr(String text) {
        lastNodeStr = text;
        return this;
    }

    public MyOrderInfoStepView setStepBeans(List<StepBean> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(lastNodeStr)) {
            list.get(list.size() - 1).setName(lastNodeStr);
        }
        setStepList(list);
        return this;
    }

    private void updateTip() {
        tipText = showUpLine ? upLineMsg : null;
        requestLayout();
        invalidate();
    }
}
