package com.dorsarex.xiaomai.ui.relay;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the app page that a web page asks for: a link (given as is, or as "url" in a JSON object)
 * opens in the web screen; any other page opens the main screen.
 */
public class RelayNavigator {

    public static void openAppPage(Activity activity, String data) {
        String url = data;
        try {
            url = new JSONObject(data).optString("url");
        } catch (JSONException ignored) {
            // not JSON: the data itself names the page
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            WebActivity.start(activity, "", url);
        } else {
            New_MainActivity.start(activity);
        }
    }
}
