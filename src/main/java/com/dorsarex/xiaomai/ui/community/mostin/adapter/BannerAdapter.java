/*
 * Supplies ViewPager pages for a banner carousel, with one page per recommend-list entry showing
 * that entry's image in a rounded image view. instantiateItem inflates a page, loads its image,
 * wires a click handler and attaches it to the pager, and destroyItem removes it again. The page
 * view is also the key object the pager keeps for that position. An optional click listener
 * receives the tapped image and the page position.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.community.mostin.listener.BannerClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * May be null, in which case the pager sees zero pages.
     */
    private List<MostInBean.RecommendListBean> banners;
    private Context context;
    private BannerClickListener listener;

    public BannerAdapter(Context context, List<MostInBean.RecommendListBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns each page's own view as its key, so identity comparison is
        // enough here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so the page joins the pager only through the addView call
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_most_in_banner, null);
        final RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.riv_content_cover);

        ImageLoader.loadImage(context, banners.get(position).getImgUrl(), R.drawable.ic_default_color, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is read at tap time, so one set after the page was built still gets
                // clicks. The position reported is the index captured when the page was created.
                if (listener != null)
                    listener.onItemClick(imageView, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The page is appended to the pager's children.
        if (banners.size() > 0)
            ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public BannerClickListener getListener() {
        return listener;
    }

    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }
}
