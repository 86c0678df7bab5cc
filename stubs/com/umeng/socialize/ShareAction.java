// Stand-in for the Umeng share SDK (com.umeng.socialize): a share service, not rebuilt.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Builds one share and sends it. The share client apps (WeChat, Weibo) are not present here, so
 * share() tells the callback the share started and then that it failed with the SDK's
 * "client not installed" code 2008. A test that needs another outcome sets the answer with
 * {@link #setNextResult} before its own share call; the answer is used once.
 */
public class ShareAction {

    public static final String NOT_INSTALLED = "2008 share client not installed";
    /** Answer for {@link #setNextResult}: the platform reports the share done. */
    public static final String SUCCEEDED = "success";
    /** Answer for {@link #setNextResult}: the user left the platform without sharing. */
    public static final String CANCELLED = "cancel";

    private static String nextResult;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Sets the answer of the next share call: {@link #SUCCEEDED}, {@link #CANCELLED}, or an error
     * message; null goes back to the "not installed" answer.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public void share() {
        String result;
        synchronized (ShareAction.class) {
            result = nextResult != null ? nextResult : NOT_INSTALLED;
            nextResult = null;
        }
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (SUCCEEDED.equals(result)) {
            callback.onResult(platform);
        } else if (CANCELLED.equals(result)) {
            callback.onCancel(platform);
        } else {
            callback.onError(platform, new Throwable(result));
        }
    }
}
