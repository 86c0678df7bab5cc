package com.dorsarex.xiaomai.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the app parses and writes server JSON with (Retrofit converters, cached JSON).
 */
public final class GsonProvider {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
