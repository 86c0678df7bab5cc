package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * The home shop chooser shown when no shop serves the user's address: the recommend pictures on
 * top, then one row per nearby shop. A tap on a shop or a picture goes to the listener.
 */
public class HomeShopListView extends ScrollView {

    public interface OnShopListViewClickListener {
        void onShopClick(ShopBean shopBean);

        void onRecommendClick(HomeRecommendBean recommendBean);
    }

    private final LinearLayout content;
    private OnShopListViewClickListener listener;

    public HomeShopListView(Context context) {
        this(context, null);
    }

    public HomeShopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnShopListViewClickListener(OnShopListViewClickListener listener) {
        this.listener = listener;
    }

    public void setData(HomeShopListBean data) {
        content.removeAllViews();
        if (data == null) {
            return;
        }
        List<HomeRecommendBean> recommends = data.getRecommendList();
        if (recommends != null) {
            for (final HomeRecommendBean recommend : recommends) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setAdjustViewBounds(true);
                ImageLoader.loadPlaceholderImage(getContext(), recommend.getImgUrl(), R.drawable.ic_default_color, iv);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRecommendClick(recommend);
                        }
                    }
                });
                content.addView(iv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(120f)));
            }
        }
        List<ShopBean> shops = data.getShopList();
        if (shops != null) {
            int pad = DensityUtils.dp2px(16f);
            for (final ShopBean shop : shops) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(pad, 0, pad, 0);
                tv.setTextSize(15);
                tv.setTextColor(getResources().getColor(R.color.blact_333333));
                tv.setText(shop.getShopName());
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShopClick(shop);
                        }
                    }
                });
                content.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f)));
            }
        }
    }
}
