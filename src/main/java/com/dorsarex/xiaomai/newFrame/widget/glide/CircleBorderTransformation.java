/*
 * Crops a Glide bitmap to a centered circle and, when a border width and color are given, strokes
 * a ring along its edge. transform passes the source to circleCrop, which cuts a centered square
 * from it and paints that square into a circle on a pooled or new ARGB_8888 bitmap. It then draws
 * the border only if borderPaint was created. The requested outWidth and outHeight are ignored, so
 * the output size comes from the source's shorter side.
 */
package com.dorsarex.xiaomai.newFrame.widget.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    /**
     * Leaves borderPaint null and borderWidth 0, so circleCrop draws only the circle, and its size
     * equals the source's shorter side.
     */
    public CircleBorderTransformation(Context context) {
    }


    public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
        // The width is taken in dp and scaled by the system display density, e.g. 2 dp at density
        // 3.0 gives 6 px; the stroke uses the same pixel value.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 200x300 source with a 6 px border gives size (int)(200 - 3) = 197, x = (200 -
        // 197) / 2 = 1 and y = (300 - 197) / 2 = 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap: r = 98.5 gives radius 95.5, and the ring spans
            // 92.5 to 98.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
