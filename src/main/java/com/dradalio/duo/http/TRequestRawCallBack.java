/*
 * Base for request callbacks: AsyncRequest reads callbackDialog to dismiss a loading dialog and
 * mParent to drop results whose activity or fragment is gone, then calls callback.
 */
package com.dradalio.duo.http;

import com.dradalio.duo.dialog.JddLoadingDialog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class TRequestRawCallBack
{
    public JddLoadingDialog callbackDialog;
    public WeakReference<Object> mParent;

    public static TRequestRawCallBack CALLBACK_DEFAULT = new TRequestRawCallBack()
    {
        @Override
        public void callback(JSONObject jsonObject, String msg, boolean success)
        {
        }
    };

    public void setParent(Object parent)
    {
        // The weak reference does not keep the parent reachable while a request is pending.
        this.mParent = new WeakReference<Object>(parent);
    }

    public abstract void callback(JSONObject jsonObject, String msg, boolean success);
}
