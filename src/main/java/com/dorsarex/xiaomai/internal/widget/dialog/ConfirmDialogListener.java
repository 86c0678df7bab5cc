package com.dorsarex.xiaomai.internal.widget.dialog;

/**
 * Button callbacks of the text dialogs. The left button reports onLeftClick and the right (or
 * only) button onRightClick; unless overridden these forward to onCancel and onConfirm, so a
 * caller implements whichever pair it thinks in.
 */
public interface ConfirmDialogListener {

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onLeftClick() {
        onCancel();
    }

    default void onRightClick() {
        onConfirm();
    }
}
