/*
 * Callback that receives an already parsed JSONObject along with an int type tag.
 */
package com.dradalio.duo.interfaces;

import org.json.JSONObject;

/**
 * JSONObject解析接口,每次解析完后回调
 * (直接将解析后的实例传递，以便后续操作)
 */

public interface JsonInterface {


    void parse(JSONObject json, int type);
}
