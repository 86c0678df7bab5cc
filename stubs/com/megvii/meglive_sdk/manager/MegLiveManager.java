// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

/**
 * Liveness detection. The service is not available: preparing starts and then finishes with
 * error 3003 (service unavailable), and detecting finishes with the same error.
 */
public class MegLiveManager {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_UNAVAILABLE = 3003;
    public static final String MSG_UNAVAILABLE = "LIVENESS_SERVICE_UNAVAILABLE";

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private int verticalDetectionType;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        callback.onPreStart();
        callback.onPreFinish(bizToken, CODE_UNAVAILABLE, MSG_UNAVAILABLE);
    }

    public void setVerticalDetectionType(int type) {
        this.verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish("", CODE_UNAVAILABLE, MSG_UNAVAILABLE, "");
    }
}
