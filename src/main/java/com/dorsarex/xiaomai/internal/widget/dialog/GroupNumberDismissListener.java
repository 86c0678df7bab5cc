package com.dorsarex.xiaomai.internal.widget.dialog;

/**
 * Told when the group member list dialog is dismissed.
 */
public interface GroupNumberDismissListener {

    void onDismissed();
}
