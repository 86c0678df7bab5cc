/*
 * Shows the home top news section as a flipping marquee of recommend titles and descriptions over
 * a section background image. The constructor wires a TopNewsFactory into the MarqueeView once.
 * bind then reads the optional title and subtitle colors from the section's extend JSON into the
 * factory, hands the factory the recommend list, starts flipping and loads the background. The
 * factory builds one row view per HomeRecommendBean, and a tap on a row reports its position to
 * the OnNewsClickListener read at tap time.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.MarqueeView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class New_TopNewsHolder {
    private final Context context;
    MarqueeView marqueeView;
    ImageView backgroundView;
    private TopNewsFactory factory;
    private OnNewsClickListener clickListener;

    public New_TopNewsHolder(Context context, BaseViewHolder holder, AllharborItem object) {
        this.context = context;
        marqueeView = (MarqueeView) holder.getView(R.id.mv_top_news);
        backgroundView = (ImageView) holder.getView(R.id.iv_top_bg);
        factory = new TopNewsFactory(context);
        marqueeView.setMarqueeFactory(factory);

    }

    public void bind(BaseViewHolder holder,AllharborItem object) {
        System.currentTimeMillis();

        // Data that is not a HomeSectionBean skips all content updates, but the click listener
        // below is still set.
        if (object.getData() != null && object.getData() instanceof HomeSectionBean) {
            HomeSectionBean homeSectionBean = (HomeSectionBean) object.getData();
            // Colors are set only when extend JSON is present. Malformed JSON is logged, and the
            // factory keeps its earlier colors.
            if (!TextUtils.isEmpty(homeSectionBean.getExtendJson())) {
                try {
                    JSONObject jsonObject = new JSONObject(homeSectionBean.getExtendJson());
                    // A missing key gives an empty string from optString, and that string is
                    // passed to ColorUtils.parseColor as is.
                    int titleColor = ColorUtils.parseColor(jsonObject.optString("titleColor"));
                    int descColor = ColorUtils.parseColor(jsonObject.optString("subTitleColor"));
                    factory.setTitleColor(titleColor);
                    factory.setDescColor(descColor);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            List<HomeRecommendBean> list = homeSectionBean.getRecommendList();
            // Flipping starts only with a non-empty list. A null or empty list leaves the
            // factory's earlier data in place.
            if (list != null && list.size() > 0) {
                factory.setData(list);
                marqueeView.startFlipping();
            }
            // The background is loaded on every bind with a HomeSectionBean, even when the list is
            // empty.
            ImageLoader.loadImageWithoutMemoryCache(context, homeSectionBean.getSectionBgimg(), backgroundView);
        }

        // The listener is replaced on each bind and reads clickListener at tap time. info.position
        // is the row's position in the factory's data.
        factory.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
            @Override
            public void onItemClickListener(com.gongwen.marqueen.util.ViewHolder info) {
                if (clickListener != null) {
                    clickListener.onNewsClick(info.position);
                }
            }
        });

    }



    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(int position);
    }

    public static class TopNewsFactory extends com.gongwen.marqueen.MarqueeFactory<View, HomeRecommendBean> {

        private LayoutInflater inflater;
        /**
         * Zero means unset, and generateMarqueeItemView then keeps the layout's own color.
         */
        private int titleColor;
        private int descColor;

        public TopNewsFactory(Context mContext) {
            super(mContext);
            this.inflater = LayoutInflater.from(mContext);
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setDescColor(int descColor) {
            this.descColor = descColor;
        }

        @Override
        public View generateMarqueeItemView(HomeRecommendBean data) {
            // Colors are read when a row is built, so they apply only to rows generated after they
            // are set. This is why bind sets them before setData.
            View view = this.inflater.inflate(R.layout.item_home_top_news, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.tvTitle.setText(data.getRecommendTitle());
            if (titleColor != 0) {
                viewHolder.tvTitle.setTextColor(titleColor);
            }

            if (descColor != 0) {
                viewHolder.tvDesc.setTextColor(descColor);
            }

            viewHolder.tvDesc.setText(data.getDescrible());
            return view;
        }

        /**
         * A static holder filled by its generated binding. The row view must contain tv_title and
         * tv_desc.
         */
        public static class ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_desc)
            TextView tvDesc;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
