package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * 下载图片并保存到系统相册
 * <p>
 * Meant for a worker thread (an executor or a plain Thread): {@link #run()} blocks while the
 * image downloads. The picture goes into the gallery through MediaStore, and the callback is
 * called on that same worker thread with the saved bitmap, or onFailure for an empty url, a
 * failed download or a failed save. Any image address Glide loads works, data: urls included.
 */
public class SaveImageTask implements Runnable {

    /**
     * 保存结果回调，在执行任务的线程上调用
     */
    public interface SaveImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    private final Context context;
    private final String imageUrl;
    private final SaveImageCallback callback;

    public SaveImageTask(Context context, String imageUrl, SaveImageCallback callback) {
        this.context = context.getApplicationContext();
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        boolean saved = false;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                bitmap = Glide.with(context).asBitmap().load(imageUrl).submit().get();
                String title = "IMG_" + System.currentTimeMillis();
                saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
            } catch (Exception e) {
                // Download interrupted or failed, no storage, or no permission to write.
                saved = false;
            }
        }
        if (callback == null) {
            return;
        }
        if (saved) {
            callback.onSuccess(bitmap);
        } else {
            callback.onFailure();
        }
    }
}
