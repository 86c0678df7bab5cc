package com.dorsarex.xiaomai.ui.web;

/**
 * Receives the answer to a bridge call: the page's answer to a call made from the app, or the
 * app's answer to a call made from the page.
 */
public interface JsCallback {

    void onResult(Object data);
}
