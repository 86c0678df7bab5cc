/*
 * Adapts the raw callback for subclasses by splitting the response. A "nodata" key takes
 * precedence and passes the whole response with an empty array. Otherwise the "data" value is read
 * back as text with optString and reparsed by its first character, so the first argument then
 * holds the data object rather than the full response. A JSONException means the subclass is never
 * called.
 */
package com.dradalio.duo.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
把回调中json的data节点拆成object或array
如果回调中的json含有nodata，那么data按空array处理
 */
public abstract class TRequestCallBack extends TRequestRawCallBack {
    public abstract void callback(JSONObject result, JSONArray data, String msg, boolean success);

    @Override
    public void callback(JSONObject jsonObject, String msg, boolean success) {
        try {
            if (jsonObject.has("nodata")) {
                callback(jsonObject, new JSONArray(), msg, success);
                return;
            }
            if (jsonObject.has("data")) {
                // For example, {"data":[1,2]} gives the text [1,2], so the subclass receives an
                // empty object and that array; a plain string value gives two empty ones.
                String data = jsonObject.optString("data", "{}");
                if (data.startsWith("{")) {
                    callback(new JSONObject(data), new JSONArray(), msg, success);
                } else if (data.startsWith("[")) {
                    callback(new JSONObject(), new JSONArray(data), msg, success);
                } else {
                    callback(new JSONObject(), new JSONArray(), msg, success);
                }
                return;
            }
            callback(new JSONObject(), new JSONArray(), msg, success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
