package com.dorsarex.xiaomai.newFrame.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * Loads images into ImageViews through Glide. The model is whatever Glide accepts (a URL string, a
 * file, a resource id). The placeholder also stands for a failed or empty load.
 */
public class ImageLoader {

    /** Corner radius, in dp, of loadRoundedImage. */
    private static final int DEFAULT_RADIUS_DP = 4;

    private ImageLoader() {
    }

    public static void loadPlaceholderImage(Context context, Object model, int placeholder, ImageView view) {
        load(context, model, view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void loadImage(Context context, Object model, int placeholder, ImageView view) {
        load(context, model, view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    /** Skips the memory cache, so a changed image behind the same URL is fetched again. */
    public static void loadImageWithoutMemoryCache(Context context, Object model, ImageView view) {
        load(context, model, view, new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE));
    }

    /** Keeps both the original and the resized image on disk. */
    public static void loadImageDiskCache(Context context, Object model, ImageView view) {
        load(context, model, view, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
    }

    public static void loadRoundedImage(Context context, Object model, int placeholder, ImageView view) {
        loadRoundedImageWithRadius(context, model, placeholder, view, DEFAULT_RADIUS_DP);
    }

    public static void loadRoundedImageWithRadius(Context context, Object model, int placeholder, ImageView view,
                                                  int radiusDp) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(radiusDp))));
        load(context, model, view, options);
    }

    /** Loads a circle-cropped avatar. */
    public static void loadAvatar(Context context, Object model, int placeholder, ImageView view) {
        load(context, model, view, new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CircleCrop()));
    }

    public static void loadResourceImage(Context context, int resId, ImageView view) {
        load(context, resId, view, new RequestOptions());
    }

    private static void load(Context context, Object model, ImageView view, RequestOptions options) {
        if (context == null || view == null) {
            return;
        }
        // Glide refuses to start a load for an activity that is already gone.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(model).apply(options).into(view);
    }
}
