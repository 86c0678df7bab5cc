package com.dorsarex.xiaomai.internal.widget.dialog;

/**
 * Told when a dialog goes away, whichever way it was closed.
 */
public interface DialogCancelListener {

    void onDialogDismiss();
}
