package com.dradalio.duo.thirdpart.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.utils.AppUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the user's pictures (ID card, face) one after another to the SDK's storage through its
 * server (api/app/oss/upload, a multipart form with the user id and the file), and reports the
 * stored addresses in the same order. One failed file fails the whole task.
 */
public class OssUploadTaskImpl {

    private static final String UPLOAD_PATH = "api/app/oss/upload";

    private final Context context;
    private final String userId;
    private final List<String> paths;
    private final ArrayList<String> urls = new ArrayList<>();
    private OssUploadListener listener;

    public OssUploadTaskImpl(Context context, String userId, String path) {
        this(context, userId, Collections.singletonList(path));
    }

    public OssUploadTaskImpl(Context context, String userId, List<String> paths) {
        this.context = context;
        this.userId = userId;
        this.paths = new ArrayList<>(paths);
    }

    public void setOssUploadListener(OssUploadListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; the listener may be set right after, answers always come later. */
    public void onStart() {
        urls.clear();
        uploadNext(0);
    }

    private void uploadNext(final int index) {
        if (index >= paths.size()) {
            final ArrayList<String> done = new ArrayList<>(urls);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(done);
                    }
                }
            });
            return;
        }
        String path = paths.get(index);
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.exists()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    fail();
                }
            });
            return;
        }
        AsyncRequest.post().url(AppUtils.appendUrl(UPLOAD_PATH))
                .addParams("userId", userId == null ? "" : userId)
                .addFile("file", file.getName(), file)
                .build().execute(new TRequestRawCallBack() {
                    @Override
                    public void callback(JSONObject result, String msg, boolean success) {
                        String url = "";
                        if (success && result != null) {
                            JSONObject data = result.optJSONObject("data");
                            url = data != null ? data.optString("url") : result.optString("data");
                        }
                        if (TextUtils.isEmpty(url)) {
                            fail();
                        } else {
                            urls.add(url);
                            uploadNext(index + 1);
                        }
                    }
                });
    }

    private void fail() {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
