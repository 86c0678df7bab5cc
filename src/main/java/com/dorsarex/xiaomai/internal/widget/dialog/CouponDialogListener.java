package com.dorsarex.xiaomai.internal.widget.dialog;

/**
 * Callbacks of the newcomer coupon dialog: onConfirm for its claim button, onCancel for close.
 */
public interface CouponDialogListener {

    void onCancel();

    void onConfirm();
}
