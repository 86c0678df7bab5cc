package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

/**
 * One page of the goods picture banner: the image at the page's URL. With crop true the image
 * fills the page and is cut to fit; otherwise it is shown whole inside the page.
 */
public class BannerHolderView implements Holder<String> {

    private final boolean crop;
    private ImageView imageView;

    public BannerHolderView(boolean crop) {
        this.crop = crop;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.loadPlaceholderImage(context, data, R.drawable.ic_default_details_big, imageView);
    }
}
