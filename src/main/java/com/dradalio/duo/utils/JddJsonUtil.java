package com.dradalio.duo.utils;

import com.dradalio.duo.auth.bean.KeyValueObj;
import com.dradalio.duo.interfaces.JsonInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * JSON helpers of the SDK's requests and answers.
 */
public class JddJsonUtil {

    /** The request body made of the given fields, in the map's order; null values are left out. */
    public static JSONObject getParams(Map<String, ?> params) {
        JSONObject json = new JSONObject();
        if (params == null) {
            return json;
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            try {
                if (e.getValue() != null) {
                    json.put(e.getKey(), e.getValue());
                }
            } catch (JSONException ignored) {
                // a key cannot be null in a map built by the callers
            }
        }
        return json;
    }

    /** Hands each object of the array to parser, with its index as the type. */
    public static void JSonArray(JSONArray array, JsonInterface parser) {
        if (array == null || parser == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                parser.parse(item, i);
            }
        }
    }

    /**
     * One dictionary of a getDictionaryByKeys answer: data holds an array per dictionary key,
     * each entry a code ("key", or "dictKey"/"code") and a name ("value", or "dictValue"/"name").
     */
    public static ArrayList<KeyValueObj> getTypeList(String type, JSONObject data) {
        ArrayList<KeyValueObj> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        JSONArray array = data.optJSONArray(type);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String key = first(item, "key", "dictKey", "code");
            String value = first(item, "value", "dictValue", "name");
            list.add(new KeyValueObj(key, value));
        }
        return list;
    }

    private static String first(JSONObject item, String... names) {
        for (String name : names) {
            if (item.has(name)) {
                return item.optString(name);
            }
        }
        return "";
    }
}
