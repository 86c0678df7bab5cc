package cn.veltelio;

import android.content.Context;

import cn.veltelio.mlink.MLinkAPI;

/**
 * Gives the deep-link router for a context.
 */
public class MLinkAPIFactory {

    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI(context);
    }
}
