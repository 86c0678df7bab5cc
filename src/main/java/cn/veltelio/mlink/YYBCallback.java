package cn.veltelio.mlink;

import android.content.Context;

/**
 * Told whether a deferred deep link from the app store was found and opened.
 */
public interface YYBCallback {

    void onFailed(Context context);

    void onSuccess();
}
