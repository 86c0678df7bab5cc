// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.meglive_sdk.listener;

/** Told the outcome of liveness detection (errorCode 1000 is success; data is the result). */
public interface DetectCallback {

    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
