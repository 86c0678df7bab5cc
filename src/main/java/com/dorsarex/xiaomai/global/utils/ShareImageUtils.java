package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * 生成分享海报
 * <p>
 * The poster is the share picture scaled to {@link #POSTER_WIDTH} px wide, with a code in its
 * lower right corner on a white rounded card. The code is the mini program code image at
 * codeImageUrl; when there is none, a QR code of shareCode is drawn instead. Without a share
 * picture the poster is a white {@link #POSTER_WIDTH} x {@link #POSTER_HEIGHT} card.
 * <p>
 * Work runs on a background thread. Both callbacks run on the main thread: onPrepare at once,
 * onBitmapReady when done, with null when neither a picture nor a code could be had. If the
 * activity is gone by then, onBitmapReady is not called.
 */
public class ShareImageUtils {

    public static final int POSTER_WIDTH = 750;
    public static final int POSTER_HEIGHT = 1000;
    private static final int CODE_SIZE = 200;
    private static final int CODE_PADDING = 12;
    private static final int CODE_MARGIN = 30;

    /**
     * 海报生成回调，在主线程调用
     */
    public interface ShareImageCallback {
        void onPrepare();

        void onBitmapReady(Bitmap bitmap);
    }

    private ShareImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 生成分享海报
     *
     * @param imageUrl     海报背景图
     * @param shareCode    没有小程序码图片时用来生成二维码的内容
     * @param codeImageUrl 小程序码图片地址
     */
    public static void generateShareImage(final Activity activity, final String imageUrl, final String shareCode,
                                          final String codeImageUrl, final ShareImageCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        callback.onPrepare();
        final Context context = activity.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap poster = compose(load(context, imageUrl), loadCode(context, shareCode, codeImageUrl));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityAlive(activity)) {
                            callback.onBitmapReady(poster);
                        }
                    }
                });
            }
        }, "share-image").start();
    }

    private static Bitmap load(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap loadCode(Context context, String shareCode, String codeImageUrl) {
        Bitmap code = load(context, codeImageUrl);
        if (code == null && !TextUtils.isEmpty(shareCode)) {
            try {
                code = BarcodeUtils.create2dBarcode(shareCode, CODE_SIZE, CODE_SIZE, 0);
            } catch (Exception e) {
                code = null;
            }
        }
        return code;
    }

    private static Bitmap compose(Bitmap background, Bitmap code) {
        if (background == null && code == null) {
            return null;
        }
        int height = POSTER_HEIGHT;
        if (background != null && background.getWidth() > 0) {
            height = Math.max(1, Math.round(background.getHeight() * (float) POSTER_WIDTH / background.getWidth()));
        }
        Bitmap poster = Bitmap.createBitmap(POSTER_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, POSTER_WIDTH, height), paint);
        }
        if (code != null) {
            int size = Math.min(CODE_SIZE, Math.min(POSTER_WIDTH, height) / 2);
            int right = POSTER_WIDTH - CODE_MARGIN;
            int bottom = height - CODE_MARGIN;
            RectF card = new RectF(right - size - 2 * CODE_PADDING, bottom - size - 2 * CODE_PADDING, right, bottom);
            Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cardPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(card, CODE_PADDING, CODE_PADDING, cardPaint);
            Rect codeRect = new Rect(right - size - CODE_PADDING, bottom - size - CODE_PADDING,
                    right - CODE_PADDING, bottom - CODE_PADDING);
            canvas.drawBitmap(code, null, codeRect, paint);
        }
        return poster;
    }
}
