/*
 * Shows a news section as a background image under a flipping marquee of news lines. The
 * constructor makes one TopNewsFactory and attaches it to the MarqueeView. bind reads a
 * HomeSectionBean, copies the title and subtitle colors from its extend JSON into the factory,
 * then feeds the recommend list and starts or stops flipping. It then loads the section background
 * with Glide and routes marquee clicks to the adapter's click listener. The factory inflates one
 * view per entry and applies a stored color only when it is non-zero.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNewsHolder extends AllHarborHolder<TypedItem> {
  /**
   * One factory lives for the holder's lifetime, so colors set by an earlier bind remain when a
   * later section has no extend JSON.
   */
  private TopNewsFactory factory;

  @BindView(R.id.iv_top_bg) ImageView ivTopBg;
  @BindView(R.id.mv_top_news) MarqueeView mvTopNews;

  public TopNewsHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    factory = new TopNewsFactory(context);
    mvTopNews.setMarqueeFactory(factory);
  }

  @Override
  public void bind(final AllHarborAdapter adapter, final int position, TypedItem item) {
    super.bind(adapter, position, item);

    // Start time for the bind duration written to the debug log at the end.
    long startT = System.currentTimeMillis();

    if (item.getData() != null && item.getData() instanceof HomeSectionBean) {
      HomeSectionBean sectionBean = (HomeSectionBean) item.getData();
      if (!TextUtils.isEmpty(sectionBean.getExtendJson())) {
        try {
          // optString does not throw for a missing key, so only a malformed JSON string reaches
          // the catch, and then neither color is changed.
          JSONObject jsonObject = new JSONObject(sectionBean.getExtendJson());
          int titleColor = ColorUtils.parseColor(jsonObject.optString("titleColor"));
          int subTitleColor = ColorUtils.parseColor(jsonObject.optString("subTitleColor"));
          factory.setTitleColor(titleColor);
          factory.setDescColor(subTitleColor);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      List<HomeRecommendBean> recommendBeen = sectionBean.getRecommendList();
      // Flipping starts only for a non-empty list. A null or empty list clears the earlier items from
      // the marquee.
      if (recommendBeen != null && recommendBeen.size() > 0) {
        factory.setData(recommendBeen);
        mvTopNews.startFlipping();
      } else {
        mvTopNews.stopFlipping();
        factory.setData(new ArrayList<HomeRecommendBean>());
      }

      // The background is loaded only for section data; the click listener below is set for any
      // item.
      Glide.with(itemView.getContext()).load(sectionBean.getSectionBgimg()).into(ivTopBg);
    }

    bindMarqueeClick(adapter, position);

    Logger.d((Object) ("TopNewsHolder onBind cost time =" + (System.currentTimeMillis() - startT)));
  }

  private void bindMarqueeClick(final AllHarborAdapter adapter, final int position) {
    factory.setOnItemClickListener(new OnItemClickListener() {
      // marqueeItem.position is the entry's index in the recommend list. The currently shown
      // marquee view is passed as the clicked view, with -1 in the last slot.
      @Override public void onItemClickListener(com.gongwen.marqueen.util.ViewHolder marqueeItem) {
        if (adapter.getClickListener() != null) {
          adapter.getClickListener()
            .onSubItemClick(itemView, mvTopNews.getCurrentView(), position, marqueeItem.position, adapter.getItemViewType(position), -1);
        }
      }
    });
  }

  /**
   * Builds marquee item views from HomeRecommendBean entries and applies the title and description
   * colors set by the holder.
   */
  public static class TopNewsFactory extends MarqueeFactory<View, HomeRecommendBean> {
    private LayoutInflater inflater;
    private int titleColor;
    private int descColor;

    public TopNewsFactory(Context mContext) {
      super(mContext);
      inflater = LayoutInflater.from(mContext);
    }

    public void setTitleColor(int titleColor) {
      this.titleColor = titleColor;
    }

    public void setDescColor(int descColor) {
      this.descColor = descColor;
    }

    /**
     * 渲染的关键方法
     */
    @Override public View generateMarqueeItemView(HomeRecommendBean data) {
      View newsView = inflater.inflate(R.layout.item_home_top_news, null);
      ViewHolder viewHolder = new ViewHolder(newsView);
      viewHolder.tvTitle.setText(data.getRecommendTitle());
      // Zero counts as no color, so the layout's own text color stays; a color whose int value is
      // 0 therefore cannot be applied.
      if (titleColor != 0) {
        viewHolder.tvTitle.setTextColor(titleColor);
      }
      if (descColor != 0) {
        viewHolder.tvDesc.setTextColor(descColor);
      }
      viewHolder.tvDesc.setText(data.getDescrible());
      return newsView;
    }

    /**
     * One holder is made per generated item view, binding its title and description TextViews
     * through ButterKnife.
     */
    public static class ViewHolder {
      @BindView(R.id.tv_title) TextView tvTitle;
      @BindView(R.id.tv_desc) TextView tvDesc;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
