package com.dradalio.duo.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;

import com.dradalio.duo.interfaces.CallBackInterface;

/**
 * The SDK's confirm dialogs. The callback hears true for the confirm button and false for cancel.
 */
public class DialogHelper {

    /** A dialog with a confirm and a cancel button. */
    public static AlertDialog showCustomBtn(Context context, String message, String confirmText, String cancelText,
                                            boolean cancelable, final CallBackInterface callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.callback(true);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** A dialog with the confirm button and a "取消" button. */
    public static AlertDialog showCustomBtn(Context context, String message, String confirmText, boolean cancelable,
                                            CallBackInterface callback) {
        return showCustomBtn(context, message, confirmText, "取消", cancelable, callback);
    }

    /** A page's alert(): the message with one button, after which the page goes on. */
    public static AlertDialog showWebAlertDialog(Context context, String message, final JsResult result) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
