package com.dorsarex.xiaomai.ui.web;

/**
 * Handles one named call from the web page. data is the call's argument as the page sent it
 * (a JSONObject, JSONArray, String, Integer, ... or null); callback sends an answer back.
 */
public interface JsHandler {

    void handle(Object data, JsCallback callback);
}
