/*
 * Shows a looping GIF loading animation inside a frame layout. Setup builds a 40dp square image
 * view wrapped in an inner frame layout. Each time the view is attached to a window on the main
 * thread, Glide decodes the loading GIF resource at 60dp and plays it in that image view. The
 * visibility and detach overrides only delegate to the framework.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

public class GifLoadingView extends FrameLayout {

    private ImageView imageView;
    private Handler handler;
    private com.bumptech.glide.load.resource.gif.GifDrawable drawable;

    public GifLoadingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GifLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GifLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        // Converts 40dp to pixels for both sides. With `FIT_XY`, the 60dp decoded frames are
        // scaled to fill this square without keeping their aspect ratio.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtils.dp2px(40f), DensityUtils.dp2px(40f));
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout view = new FrameLayout(context);
        view.addView(imageView);
        addView(view);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only logs whether attachment happened on the main looper.
        boolean result = Looper.myLooper() == Looper.getMainLooper();
        Log.e("---", "result="+result);

        // Glide's `into(ImageView)` must run on the main thread, so the load is started only
        // there. Off the main thread nothing is loaded and the image stays empty.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // `override` fixes the decode size at 60dp square. `RESOURCE` caches the decoded
            // result on disk rather than only the source data.
            RequestOptions opts = new RequestOptions().override(DensityUtils.dp2px(60f), DensityUtils.dp2px(60f)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Every attach issues a fresh request into the same image view. `Glide.with(context)`
            // ties the request to that context's lifecycle.
            Glide.with(this.getContext()).asGif().load(Integer.valueOf(R.drawable.anim_loading_bg_white)).apply(opts).into(imageView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
