package cn.veltelio.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;

/**
 * Opens the app for a deep link, and checks for a deferred one.
 */
public class MLinkAPI {

    private final Context context;

    public MLinkAPI(Context context) {
        this.context = context;
    }

    /** Opens the main screen with the link as its data. */
    public void router(Uri uri) {
        Intent intent = new Intent(context, New_MainActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * A deferred link is one that an app store hands over on the first start after install; no
     * store hands one over here, so the caller's own routing runs.
     */
    public void checkYYB(Activity activity, YYBCallback callback) {
        callback.onFailed(activity);
    }
}
