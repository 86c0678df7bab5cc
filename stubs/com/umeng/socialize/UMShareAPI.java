// Stand-in for the Umeng share SDK (com.umeng.socialize): a share service, not rebuilt.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share service's entry point. No share client app is reachable here, so there is no
 * result to hand back from another app and nothing to release.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
