/*
 * Supplies the pages of a banner carousel. createView builds one rounded, center-cropped image
 * view with 8dp side padding, and UpdateUI loads the page's image string into it with a default
 * drawable as the placeholder.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

/**
 * 轮播图的圆角图片页
 */
public class BannerViewHolder implements Holder<String> {
    /**
     * Created in createView(Context) and used by UpdateUI(Context, int, String), so each instance
     * must create its view before it binds data.
     */
    private RoundedImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fixed corner radius of 10, with 8dp of padding on both sides that leaves space between
        // neighbouring pages.
        imageView.setCornerRadius(10.f);
        imageView.setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // position is unused; the data string is the image address passed to the loader.
        ImageLoader.loadPlaceholderImage(context, data, R.drawable.ic_default, imageView);
    }


}
