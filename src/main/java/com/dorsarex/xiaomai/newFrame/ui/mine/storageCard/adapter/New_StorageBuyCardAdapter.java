/*
 * Feeds a mixed list of StorageCardItem rows into a RecyclerView, picking one of four layouts by
 * each item's type code: a header image, a swipeable banner of card options paired with a price
 * tab strip, a three-column coupon grid, and a hint row of tappable actions. convert sends each
 * item to a binder by type, and each binder casts item.getData() to the list it expects. The
 * optional OnCardSelectListener receives header taps and the banner entry on screen, including the
 * first entry right after binding. Taps in the hint row are not handled here but are passed to the
 * base adapter's child-click listener.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.decoration.SpacingItemDecoration;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;
import com.dorsarex.xiaomai.newFrame.widget.BannerPageHolderCreator;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class New_StorageBuyCardAdapter extends BaseMultiItemQuickAdapter<StorageCardItem, BaseViewHolder> {

    public static final int PAGE_SIZE = 12;

    /**
     * Ties each row kind to the view-type code registered in the constructor; the second
     * constructor value is kept as size and read through getSize.
     */
    public enum ItemType {
        PIC_TITLE(1, 12),
        CARD_LIST(2, 12),
        CARD_COUPON(3, 4),
        CARD_HINT(4, 12);
        private int type;
        private int size;

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }
    }

    /**
     * Callbacks to the host screen; each call site checks for null, so leaving the listener unset
     * just turns these events off.
     */
    public interface OnCardSelectListener {
        void onTitleClick(StorageCardItem card);

        void onBannerSelected(HomeRecommendBean banner);

    }

    private Activity activity;
    private OnCardSelectListener listener;

    /**
     * Passing null starts the adapter with no rows. Each addItemType links a type code to the
     * layout inflated for it, so the codes in ItemType must match what StorageCardItem.getItemType
     * returns.
     */
    public New_StorageBuyCardAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        addItemType(ItemType.PIC_TITLE.type, R.layout.item_card_pic_title);
        addItemType(ItemType.CARD_LIST.type, R.layout.item_card_good_list);
        addItemType(ItemType.CARD_COUPON.type, R.layout.item_card_coupon_list);
        addItemType(ItemType.CARD_HINT.type, R.layout.item_card_coupon_hint);
    }


    @Override
    protected void convert(BaseViewHolder holder, StorageCardItem item) {
        convertByType(holder, item);
    }

    /**
     * Compares the item's code against each ItemType in turn; an unknown code matches no branch
     * and the row is left unbound.
     */
    protected void convertByType(BaseViewHolder holder, final StorageCardItem item) {
        int itemType = item.getItemType();
        if (itemType == ItemType.PIC_TITLE.type) {
            bindTitleCard(holder, item);
        } else if (itemType == ItemType.CARD_LIST.type) {
            bindBannerCard(holder, item);
        } else if (itemType == ItemType.CARD_COUPON.type) {
            bindCouponList(holder, item);
        } else if (itemType == ItemType.CARD_HINT.type) {
            bindHintCard(holder, item);
        }
    }

    /**
     * 电话事件
     */
    private void bindHintCard(BaseViewHolder holder, StorageCardItem item) {
        // The three views are registered as child click targets, so taps go to the child-click
        // listener the host sets on the base adapter rather than being handled here.
        holder.addOnClickListener(R.id.tv_buy_cz, R.id.tv_phone, R.id.tv_service);
    }

    /**
     * 卡头部
     */
    private void bindTitleCard(final BaseViewHolder holder, final StorageCardItem item) {
        final ImageView iv_card_title = (ImageView) holder.getView(R.id.iv_card_title);
        ViewGroup.LayoutParams layoutParams = iv_card_title.getLayoutParams();
        // Height follows screen width at 230/1080 plus 8dp: a 1080px-wide screen gives 230px plus
        // 8dp, and a 720px screen gives 720*230/1080 = 153px (integer division) plus 8dp.
        layoutParams.height = ScreenUtils.getScreenWidth() * 230 / 1080 + DensityUtils.dpToPx(8.0F);
        iv_card_title.setLayoutParams(layoutParams);
        // Only the first entry's image is shown; a null or empty list, or a null first entry,
        // skips the load and leaves the view as it was.
        List<HomeRecommendBean> list = (List<HomeRecommendBean>) item.getData();
        if (list != null && list.size() > 0 && list.get(0) != null) {
            ImageLoader.loadPlaceholderImage(activity, list.get(0).getImgUrl(), R.color.gray_divider, iv_card_title);
        }
        // The listener gets the whole item, not a single list entry.
        holder.getView(R.id.iv_card_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTitleClick(item);
                }
            }
        });
    }

    /**
     * 轮播
     */
    private void bindBannerCard(BaseViewHolder holder, final StorageCardItem item) {

        MagicIndicator indicator = holder.getView(R.id.tab_main);
        final ConvenientBanner banner = holder.getView(R.id.cb_content);
        final List<HomeRecommendBean> list = (List<HomeRecommendBean>) item.getData();
        // Returns before touching the indicator or banner, so with a null or empty list both keep
        // whatever they showed before.
        if (list == null || list.size() == 0) {
            return;
        }
        final MagicIndicator tab_main = indicator;
        // Tabs are built from the same list as the pages, so tab i and banner page i refer to the
        // same entry.
        setupIndicator(banner, tab_main, list);

        // Each page holder is a New_CardHorizontalAdtapter whose SKU taps open the storage card
        // shop for that SKU in the host activity.
        banner.setPages(new CBViewHolderCreator() {
                      @Override
                      public Object createHolder() {
                          New_CardHorizontalAdtapter adtapter = new New_CardHorizontalAdtapter();
                          adtapter.setListener(new New_CardHorizontalAdtapter.OnSkuClickListener() {
                              @Override
                              public void onSkuClick(String sku) {
                                  IntentNavigator.openStorageCardShop(activity, sku);
                              }
                          });
                          return adtapter;
                      }
                  },
                list);
        // Forwards every paging event to the tab strip so its indicator tracks swipes, and reports
        // each newly selected entry to the listener.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tab_main.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tab_main.onPageSelected(position);
                if (listener != null) {
                    listener.onBannerSelected(list.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tab_main.onPageScrollStateChanged(state);
            }
        });
        // The starting entry is reported here directly, before setcurrentitem(0); list.get(0) is
        // safe because the empty case returned above.
        if (listener != null) {
            listener.onBannerSelected(list.get(0));
        }
        banner.setcurrentitem(0);
        // With looping off, pages run from the first entry to the last without wrapping, which
        // keeps them in line with the tab indices.
        banner.setCanLoop(false);
        banner.setPageTransformer(new BannerPageHolderCreator());
    }

    /**
     * 推荐券
     */
    private void bindCouponList(BaseViewHolder holder, final StorageCardItem item) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_recycler);
        New_CardCouponAdtapter adtapter;
        // The adapter, grid layout and spacing decoration are created only the first time this row
        // view is bound. Later binds reuse the existing adapter, so decorations do not pile up.
        if (recyclerView.getAdapter() == null) {
            adtapter = new New_CardCouponAdtapter(activity);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.addItemDecoration(new SpacingItemDecoration(activity));
            recyclerView.setAdapter(adtapter);
        } else {
            adtapter = (New_CardCouponAdtapter) recyclerView.getAdapter();
        }
        // With null data the grid keeps its previous rows.
        if (item.getData() != null) {
            adtapter.setNewData((List) item.getData());
            adtapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                }
            });
        }
    }

    /**
     * Builds one price tab per banner entry. Each tab shows the sale price parsed from that
     * entry's extendJson, and tapping a tab moves the banner to the same index. An underline
     * indicator in the theme colour follows the selected tab.
     */
    public void setupIndicator(final ConvenientBanner banner, MagicIndicator tab_main, final List<HomeRecommendBean> list) {
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The JSON is parsed again every time a tab view is created.
                GoodsBean goodsData = GsonProvider.getGson().fromJson(list.get(index).getExtendJson(), GoodsBean.class);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(goodsData.getSalePrice());
                clipPagerTitleView.setTextSize(DeviceInfo.spToPx(context, 17.0F));
                clipPagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.blact_333333));
                clipPagerTitleView.setClipColor(ContextCompat.getColor(context, R.color.color_theme));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        banner.setcurrentitem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_theme));
                return indicator;
            }
        });
        navigator.setRightPadding(10);
        // With adjust mode off, tabs keep their natural widths and can scroll instead of sharing
        // the width evenly. Follow-touch makes the indicator move with the finger during a swipe.
        navigator.setAdjustMode(false);
        navigator.setFollowTouch(true);
        tab_main.setNavigator(navigator);
    }


    public void setListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    public OnCardSelectListener getListener() {
        return listener;
    }

}
