// Stand-in for the Megvii face/ID SDK (com.megvii): a device and identity service, not rebuilt;
// it answers "not available".
package com.megvii.meglive_sdk.listener;

/** Told when liveness detection begins and finishes getting ready (errorCode 1000 is ready). */
public interface PreCallback {

    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
