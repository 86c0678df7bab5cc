package com.dorsarex.xiaomai.newFrame.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a centred circle, without a border (the plain
 * counterpart of CircleBorderTransformation).
 */
public class GlideImageLoader extends BitmapTransformation {

    private static final String ID = "com.dorsarex.xiaomai.newFrame.widget.glide.GlideImageLoader";
    private static final byte[] ID_BYTES = ID.getBytes();

    public GlideImageLoader(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideImageLoader;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
