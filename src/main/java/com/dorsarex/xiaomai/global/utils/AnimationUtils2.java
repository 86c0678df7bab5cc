package com.dorsarex.xiaomai.global.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加入购物车动画
 * <p>
 * A round copy of the goods picture flies in an arc from the tapped view to the cart icon,
 * shrinking on the way, then the cart icon gives a short bounce. The flying picture is added to
 * the window's decor view and removed at the end. Nothing happens when a view is missing or the
 * activity is no longer alive. Without a picture url a plain dot flies instead.
 */
public class AnimationUtils2 {

    private static final long FLY_DURATION_MS = 600;
    private static final long BOUNCE_DURATION_MS = 150;
    private static final int DOT_COLOR = 0xFFFF5A5A;

    private AnimationUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 播放从startView飞向cartView的加购动画
     *
     * @param startView 点击的视图，动画起点
     * @param cartView  购物车图标，动画终点
     * @param imageUrl  飞行的商品图
     */
    public static void playAddCartAnimation(View startView, final View cartView, String imageUrl, Activity activity) {
        if (startView == null || cartView == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final int size = DensityUtils.dp2px(40);

        int[] rootLocation = new int[2];
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        startView.getLocationInWindow(startLocation);
        cartView.getLocationInWindow(endLocation);

        final float startX = startLocation[0] - rootLocation[0] + (startView.getWidth() - size) / 2f;
        final float startY = startLocation[1] - rootLocation[1] + (startView.getHeight() - size) / 2f;
        final float endX = endLocation[0] - rootLocation[0] + (cartView.getWidth() - size) / 2f;
        final float endY = endLocation[1] - rootLocation[1] + (cartView.getHeight() - size) / 2f;
        // The control point sits above both ends, so the path rises before it drops to the cart.
        final float controlX = (startX + endX) / 2f;
        final float controlY = Math.min(startY, endY) - DensityUtils.dp2px(80);

        final ImageView flyingView = new ImageView(activity);
        flyingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(DOT_COLOR);
        if (TextUtils.isEmpty(imageUrl)) {
            flyingView.setImageDrawable(dot);
        } else {
            Glide.with(activity).load(imageUrl)
                    .apply(RequestOptions.circleCropTransform().placeholder(dot).error(dot))
                    .into(flyingView);
        }
        root.addView(flyingView, new FrameLayout.LayoutParams(size, size));
        flyingView.setX(startX);
        flyingView.setY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLY_DURATION_MS);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Quadratic Bezier through the control point.
                flyingView.setX(u * u * startX + 2 * t * u * controlX + t * t * endX);
                flyingView.setY(u * u * startY + 2 * t * u * controlY + t * t * endY);
                float scale = 1f - 0.6f * t;
                flyingView.setScaleX(scale);
                flyingView.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyingView);
                bounce(cartView);
            }
        });
        animator.start();
    }

    /** 同 {@link #playAddCartAnimation(View, View, String, Activity)} */
    public static void playAddToCartAnimation(View startView, View cartView, String imageUrl, Activity activity) {
        playAddCartAnimation(startView, cartView, imageUrl, activity);
    }

    /** 同 {@link #playAddCartAnimation(View, View, String, Activity)} */
    public static void startAddToCartAnimation(View startView, View cartView, String imageUrl, Activity activity) {
        playAddCartAnimation(startView, cartView, imageUrl, activity);
    }

    /** 同 {@link #playAddCartAnimation(View, View, String, Activity)} */
    public static void startAddCartAnimation(View startView, View cartView, String imageUrl, Activity activity) {
        playAddCartAnimation(startView, cartView, imageUrl, activity);
    }

    /** 同 {@link #playAddCartAnimation(View, View, String, Activity)} */
    public static void addCartAnimation(View startView, View cartView, String imageUrl, Activity activity) {
        playAddCartAnimation(startView, cartView, imageUrl, activity);
    }

    private static void bounce(final View cartView) {
        cartView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(BOUNCE_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        cartView.animate().scaleX(1f).scaleY(1f).setDuration(BOUNCE_DURATION_MS);
                    }
                });
    }
}
