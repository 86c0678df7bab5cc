/*
 * Rounds the corners of a Glide bitmap without changing its size. transform hands the source to
 * roundCorners, which takes a same-sized ARGB_8888 bitmap from the pool or creates one. It then
 * paints the source through a clamped BitmapShader into a rounded rectangle covering the whole
 * canvas, so only the corner areas stay transparent. The radius is fixed in the constructor, and
 * the requested outWidth and outHeight are not used.
 */
package com.dorsarex.xiaomai.newFrame.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角图片变换.
 *
 */

public class RoundedCornerTransformation extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both the x and y radius of every corner.
     */
    private float radius = 0f;

    public RoundedCornerTransformation(Context context) {
        // Uses a default radius of 4 dp.
        this(context, 4);
    }

    public RoundedCornerTransformation(Context context, int dp) {
        // The dp value is converted by DensityUtils.dp2px once, here, and is not recomputed per
        // image.
        radius = DensityUtils.dp2px((float) dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel, which the transparent corners need. Because the result
        // has the source's exact size, the shader maps source pixels one to one without scaling.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
