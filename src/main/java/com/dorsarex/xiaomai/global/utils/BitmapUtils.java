package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dorsarex.xiaomai.global.common.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片保存
 */
public class BitmapUtils {

    private BitmapUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 把网络图片保存到系统相册，须在子线程调用
     * <p>
     * Blocks until the save is done (see {@link SaveImageTask}), then posts an {@link EventMsg}
     * of type SAVE_PIC_SUCCESS or SAVE_PIC_FAILED on EventBus. The event is posted from the main
     * thread, so a subscriber with the default thread mode may update its views.
     */
    public static void saveImage(Context context, String imageUrl) {
        new SaveImageTask(context, imageUrl, new SaveImageTask.SaveImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                postOnMain(EventMsg.EventType.SAVE_PIC_SUCCESS);
            }

            @Override
            public void onFailure() {
                postOnMain(EventMsg.EventType.SAVE_PIC_FAILED);
            }
        }).run();
    }

    private static void postOnMain(final EventMsg.EventType type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(EventMsg.create().setType(type));
            }
        });
    }
}
