/*
 * Supplies the home page's multi-type RecyclerView. Each AllharborItem carries an integer type
 * from ItemType, the constructor maps those types to layouts, and convert sends every bind through
 * bindItemByType to one binder per type. Simple types load a single image here, while composite
 * sections are handed to a holder object built on the row's view holder. The clicks those holders
 * report are forwarded to the one AllharborItemListener set through setAllharborListener, and
 * every forward checks it for null because binds can run before it is set. The last banner holder
 * bound is kept so the banner's auto scroll can be switched from outside.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.O2OJointGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.CategoryPagerHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.CookBookHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.GoodsCardHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.GoodsItemHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.New_GoodsListHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.New_SubjectGoodsListHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.New_TopBannerHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.New_TopNewsHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.O2OJointSectionHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.PanicBuySectionHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.SectionBackgroundHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;

import java.util.List;

/**
 * Allharbor 商品首页
 *
 */

public class New_AllharborAdapter extends BaseMultiItemQuickAdapter<AllharborItem, BaseViewHolder> {
    /**
     * Holder of the last banner row bound, replaced on every banner bind and read by
     * setBannerAutoPlay; null until a banner is first bound.
     */
    private New_TopBannerHolder bannerHolder;

    /**
     * Called by the base adapter for each row it binds; all type dispatch happens in
     * bindItemByType.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllharborItem item) {
        bindItemByType(helper, item);
    }

    /*列表项*/
    public enum ItemType {
        //banner
        TOP_BANNER(2, 1),
        //top category
        TOP_CATEGORY(3, 1),
        //news
        TOP_NEWS(4, 1),
        //new user coupon
        NEW_USER_COUPON(5, 1),
        //dine way
        DINE_WAY(6, 3),
        //section title
        MODULE_TITLE(7, 1),
        //section divider
        MODULE_DIVIDER(8, 1),
        /**
         * SPAN_COUNT is a compile-time constant, so it can be used here before its declaration:
         * col is 12 / 4 = 3, and this is the only constant that uses the three-argument
         * constructor, setting fraction to 2.
         */
        COUPON_GOODS_ITEM_MAX(9, SPAN_COUNT / 4, 2),
        COUPON_GOODS_ITEM_MIN(10, SPAN_COUNT / 4),
        /**
         * 12 / 6 gives col 2, the same value RECOMMEND_GOODS_ITEM uses.
         */
        COUPON_GOODS_ITEM_MID(11, SPAN_COUNT / 6),
        //进口商品
        IMPORT_GOODS_LIST(12, 1),
        //hot goods
        HOT_GOODS_ITEM(13, 1),
        //subject title
        SUBJECT_GOODS_TITLE(14, 1),
        //subject goods
        SUBJECT_GOODS_LIST(15, 1),
        //recommend goods
        RECOMMEND_GOODS_ITEM(16, SPAN_COUNT / 6),
        //kitchen recipe book
        KITCHEN_RECIPE_LIST(17, 1),
        //order
        ORDER_LIST(18, 1),
        //bottom last tips
        BOTTOM_TIPS(19, 1),

        /**
         * Type numbers must stay distinct, because bindItemByType, addItemType and the item
         * decoration identify a row only by this number.
         */
        SCRAMBLE_TRADE(20,1),
        SHOP_BABY_SPACE(21,1),
        O2O_JOINT(22,1);

        /**
         * View type value handed to addItemType and compared against AllharborItem.getItemType().
         */
        private int type;
        /**
         * Per-type column value; the item decoration divides by it for TOP_CATEGORY to tell the
         * first row from later ones.
         */
        private int col;
        /**
         * Stays 1 unless the three-argument constructor supplies another value.
         */
        private int fraction = 1;

        ItemType(int type, int col) {
            this.type = type;
            this.col = col;
        }

        /**
         * Chains to the two-argument constructor, so fraction is set after type and col.
         */
        ItemType(int type, int col, int fraction) {
            this(type, col);
            this.fraction = fraction;
        }

        public int getType() {
            return type;
        }

        /**
         * Enum constants are single shared instances, so these setters change the value for every
         * adapter and decoration that reads it, including the type compared in bindItemByType.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }
    }

    /**
     * Base span count of the grid; ItemType columns are derived from it by division, e.g. 12 / 4 =
     * 3 and 12 / 6 = 2.
     */
    public static final int SPAN_COUNT = 12;
    /**
     * Receives all forwarded child clicks; setAllharborListener also registers it as the base
     * adapter's row click listener.
     */
    private AllharborItemListener listener;

    /**
     * Starts with no data, passing null to the base, and stores the Activity in the inherited
     * mContext field, which every binder and holder below uses.
     */
    public New_AllharborAdapter(Activity mContext) {
        super(null);
        this.mContext = mContext;
        // The type number is the key for the layout inflated for that row, so the order of these
        // registrations does not matter.
        addItemType(ItemType.TOP_BANNER.type, R.layout.item_world_banner);
        addItemType(ItemType.TOP_CATEGORY.type, R.layout.item_home_top_cate_list);
        addItemType(ItemType.TOP_NEWS.type, R.layout.list_home_top_news);
        addItemType(ItemType.NEW_USER_COUPON.type, R.layout.item_new_user_coupon);
        // SHOP_BABY_SPACE reuses the new user coupon layout, and bindItemByType binds it with the
        // same bindUserCoupon.
        addItemType(ItemType.SHOP_BABY_SPACE.type, R.layout.item_new_user_coupon);
        addItemType(ItemType.DINE_WAY.type, R.layout.item_home_dine_way);
        addItemType(ItemType.MODULE_TITLE.type, R.layout.item_home_module_title);
        addItemType(ItemType.MODULE_DIVIDER.type, R.layout.item_home_module_divider);
        addItemType(ItemType.COUPON_GOODS_ITEM_MAX.type, R.layout.item_home_image);
        addItemType(ItemType.COUPON_GOODS_ITEM_MIN.type, R.layout.item_home_image);
        addItemType(ItemType.COUPON_GOODS_ITEM_MID.type, R.layout.item_home_image);
        addItemType(ItemType.IMPORT_GOODS_LIST.type, R.layout.list_home_import);
        addItemType(ItemType.HOT_GOODS_ITEM.type, R.layout.item_kexuan_hot_goods);
        addItemType(ItemType.SUBJECT_GOODS_TITLE.type, R.layout.item_home_subject_title);
        addItemType(ItemType.SUBJECT_GOODS_LIST.type, R.layout.list_home_subject);
        addItemType(ItemType.RECOMMEND_GOODS_ITEM.type, R.layout.item_home_goods_recommend);
        addItemType(ItemType.KITCHEN_RECIPE_LIST.type, R.layout.list_home_recipe);
        addItemType(ItemType.BOTTOM_TIPS.type, R.layout.item_bottom_tips);
        addItemType(ItemType.SCRAMBLE_TRADE.type, R.layout.list_home_scramble_trade);
        addItemType(ItemType.O2O_JOINT.type, R.layout.list_home_o2o_joint);
    }


    /**
     * Deserializes a JSON array with the shared Gson instance; the anonymous TypeToken subclass
     * keeps the List element type at runtime, so Gson builds PanicBuyGoodsBean objects rather than
     * generic maps.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyGoods(String goodsJson) {
        List<PanicBuyGoodsBean> datas = GsonProvider.getGson().fromJson(goodsJson, new TypeToken<List<PanicBuyGoodsBean>>() {
        }.getType());
        return datas;
    }


    /**
     * Compares the item's type against each ItemType number in turn and calls that type's binder.
     * MODULE_DIVIDER and BOTTOM_TIPS match but bind nothing, so those rows show their inflated
     * layouts as they are, and a type matching no branch is likewise left unbound.
     */
    protected void bindItemByType(BaseViewHolder helper, AllharborItem item) {
        int itemType = item.getItemType();
        if (itemType == ItemType.TOP_BANNER.type) {//banner
            bindTopBanner(helper, item);
            // Tags the banner view with its type so AllharborItemDecoration can skip painting a
            // background behind it. This is the only tag this adapter sets, and RecyclerView
            // reuses views only within a view type, so only banner views carry it.
            helper.itemView.setTag(itemType);
        } else if (itemType == ItemType.TOP_CATEGORY.type) {//top category
            bindTopCategory(helper, item);
        } else if (itemType == ItemType.TOP_NEWS.type) {//news
            bindTopNews(helper, item);
        } else if (itemType == ItemType.NEW_USER_COUPON.type) {//new user coupon
            bindUserCoupon(helper, item);
        } else if (itemType == ItemType.SHOP_BABY_SPACE.type) {
            bindUserCoupon(helper, item);
        } else if (itemType == ItemType.DINE_WAY.type) {//dine way
            bindDineWay(helper, item);
        } else if (itemType == ItemType.MODULE_TITLE.type) {//section title
            bindModuleTitle(helper, item);
        } else if (itemType == ItemType.MODULE_DIVIDER.type) {//section divider
        } else if (itemType == ItemType.COUPON_GOODS_ITEM_MAX.type) {//max image
            bindCouponGoods(helper, item);
        } else if (itemType == ItemType.COUPON_GOODS_ITEM_MIN.type) {//min image
            bindCouponGoods(helper, item);
        } else if (itemType == ItemType.COUPON_GOODS_ITEM_MID.type) {//mid image
            bindCouponGoods(helper, item);
        } else if (itemType == ItemType.IMPORT_GOODS_LIST.type) {//import goods
            bindImportGoods(helper, item);
        } else if (itemType == ItemType.HOT_GOODS_ITEM.type) {//hot goods
            bindHotGoods(helper, item);
        } else if (itemType == ItemType.SUBJECT_GOODS_TITLE.type) {//subject title
            bindSubjectTitle(helper, item);
        } else if (itemType == ItemType.SUBJECT_GOODS_LIST.type) {//subject goods
            bindSubjectGoods(helper, item);
        } else if (itemType == ItemType.RECOMMEND_GOODS_ITEM.type) {//recommend goods
            bindRecommendGoods(helper, item);
        } else if (itemType == ItemType.KITCHEN_RECIPE_LIST.type) {//kitchen recipe
            bindKitchenRecipe(helper, item);
        } else if (itemType == ItemType.BOTTOM_TIPS.type) {//last bottom tips

        }else if (itemType == ItemType.SCRAMBLE_TRADE.type) {//限时抢购
            bindScrambleTrade(helper, item);
        }else if (itemType == ItemType.O2O_JOINT.type) {//联营店铺
            bindO2OJoint(helper, item);
        }
    }


    /**
     * The three coupon image sizes share one layout and differ only in height. MAX and MIN get
     * DeviceInfo's coupon height and MID gets the mid height, written into the existing layout
     * params before the image loads; the item data must be a single HomeRecommendBean.
     */
    private void bindCouponGoods(BaseViewHolder helper, AllharborItem item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        HomeRecommendBean data = (HomeRecommendBean) item.getData();
        if (item.getItemType() == ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            imageView.getLayoutParams().height = DeviceInfo.getCouponImageHeight();
        } else if (item.getItemType() == ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            imageView.getLayoutParams().height = DeviceInfo.getCouponImageHeight();
        } else if (item.getItemType() == ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            imageView.getLayoutParams().height = DeviceInfo.getMidCouponImageHeight();
        }
        // The gray divider color shows as a placeholder while the image loads.
        ImageLoader.loadPlaceholderImage(mContext, data.getImgUrl(), R.color.gray_divider, imageView);
    }

    /**
     * A new banner holder is built on every bind and replaces bannerHolder, so setBannerAutoPlay
     * acts on the latest banner bound.
     */
    private void bindTopBanner(final BaseViewHolder holder, AllharborItem item) {
        bannerHolder = new New_TopBannerHolder(mContext, holder, item);
        bannerHolder.setOnBannerClickListener(new New_TopBannerHolder.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                if (listener != null) {
                    // Reports the row's current layout position, the banner page index, the
                    // adapter's view type at that position, and -1 because a banner page has no
                    // item id.
                    listener.onChildClick(holder.getLayoutPosition(), position, New_AllharborAdapter.this.getItemViewType(holder.getLayoutPosition()), -1);
                }
            }
        });
    }

    private void bindTopCategory(BaseViewHolder helper, AllharborItem item) {
        new CategoryPagerHolder(mContext, helper, item).setOnCategoryClickListener(new CategoryPagerHolder.OnCategoryClickListener() {
            @Override
            public void onCategoryItemClick(int typeIndex, int adapterPosition, int viewType, int childPosition) {
                if (listener != null) {
                    listener.onCategoryChildClick(typeIndex, adapterPosition, viewType, childPosition);
                }
            }
        });
    }

    private void bindTopNews(final BaseViewHolder holder, AllharborItem item) {
        new New_TopNewsHolder(mContext, holder, item).setOnNewsClickListener(new New_TopNewsHolder.OnNewsClickListener() {
            @Override
            public void onNewsClick(int position) {
                if (listener != null) {
                    // Same shape as the banner click: row position, news index, the holder's view
                    // type and -1 for the id.
                    listener.onChildClick(holder.getLayoutPosition(), position, holder.getItemViewType(), -1);
                }
            }
        });
    }

    /**
     * The data must be a non-empty List of HomeRecommendBean, because only get(0) is read and
     * shown; it is loaded without the memory cache.
     */
    private void bindUserCoupon(BaseViewHolder helper, AllharborItem item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        List<HomeRecommendBean> images = (List<HomeRecommendBean>) item.getData();
        HomeRecommendBean data = images.get(0);
        ImageLoader.loadImageWithoutMemoryCache(mContext, data.getImgUrl(), imageView);
    }

    /**
     * Unlike the coupon row, a dine way row's data is one HomeRecommendBean, so each dine way
     * entry is its own row.
     */
    private void bindDineWay(BaseViewHolder helper, AllharborItem item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        HomeRecommendBean data = (HomeRecommendBean) item.getData();
        ImageLoader.loadImageWithoutMemoryCache(mContext, data.getImgUrl(), imageView);
    }

    /**
     * The data is a HomeSectionBean, and only its title image URL is used.
     */
    private void bindModuleTitle(BaseViewHolder helper, AllharborItem item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        HomeSectionBean module = (HomeSectionBean) item.getData();
        String sectionTitleimg = module.getSectionTitleimg();
        ImageLoader.loadImageWithoutMemoryCache(mContext, sectionTitleimg, imageView);
    }

    /**
     * A goods tap goes to onChildClick with the goods id as childItemId; an add-to-cart tap goes
     * to onGoodsClick with the tapped view and goods.
     */
    private void bindImportGoods(final BaseViewHolder holder, AllharborItem item) {
        new New_GoodsListHolder(mContext, holder, item).setListener(new New_GoodsListHolder.GoodsItemClickListener() {
            @Override
            public void onGoodsPositionClick(int position, int goodsId) {
                if (listener != null) {
                    listener.onChildClick(holder.getLayoutPosition(), position, holder.getItemViewType(), goodsId);
                }
            }

            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                if (listener != null) {
                    listener.onGoodsClick(view, goods);
                }
            }


        });
    }


    private void bindHotGoods(BaseViewHolder helper, AllharborItem item) {
        // Looks up the first hot goods row in the data, so every hot goods card is given that same
        // position rather than its own. The row being bound is itself a hot goods item, so the
        // lookup always finds one and never returns -1.
        int adapterPos = findPositionByType(ItemType.HOT_GOODS_ITEM.type);
        new GoodsCardHolder(mContext, helper, item, adapterPos)
                .setOnCartClickListener(new GoodsCardHolder.OnCartClickListener() {
                    @Override
                    public void onCartClick(View view, GoodsBean goodsBean) {
                        if (listener != null) {
                            listener.onGoodsClick(view, goodsBean);
                        }
                    }
                });
    }


    private void bindSubjectTitle(BaseViewHolder helper, AllharborItem item) {
        // The holder is built only for what its constructor does to the row; no listener is
        // attached and the instance is not kept.
        new SectionBackgroundHolder(mContext, helper, item);
    }

    /**
     * Forwards the same way as bindImportGoods: goods taps to onChildClick with the goods id, cart
     * taps to onGoodsClick.
     */
    private void bindSubjectGoods(final BaseViewHolder holder, AllharborItem item) {
        new New_SubjectGoodsListHolder(mContext, holder, item).setListener(new New_SubjectGoodsListHolder.SubjectItemClickListener() {
            @Override
            public void onGoodsPositionClick(int position, int goodsId) {
                if (listener != null) {
                    listener.onChildClick(holder.getLayoutPosition(), position, holder.getItemViewType(), goodsId);
                }
            }
            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                if (listener != null) {
                    listener.onGoodsClick(view, goods);
                }
            }
        });
    }


    private void bindRecommendGoods(final BaseViewHolder holder, AllharborItem item) {
        new GoodsItemHolder(mContext, holder, item).setListener(new GoodsItemHolder.OnGoodsClickListener() {
            @Override
            public void onPositionChanged(int from, int to) {
                if (listener != null) {
                    // The two numbers the recommend holder reports are passed through as
                    // childPosition and childItemId of onChildClick.
                    listener.onChildClick(holder.getLayoutPosition(), from, holder.getItemViewType(), to);
                }
            }

            @Override
            public void onItemClick(View view, GoodsBean goods) {
                if (listener != null) {
                    listener.onGoodsClick(view, goods);
                }
            }
        });
    }

    /**
     * Recipe taps forward their two numbers in the same way, as child position and item id.
     */
    private void bindKitchenRecipe(final BaseViewHolder holder, AllharborItem item) {
        new CookBookHolder(mContext, holder, item).setOnItemClickListener(new CookBookHolder.OnRecipeItemClickListener() {
            @Override
            public void onItemClick(int from, int to) {
                if (listener != null) {
                    listener.onChildClick(holder.getLayoutPosition(), from, holder.getItemViewType(), to);
                }
            }
        });
    }

    /**
     * The panic buy section splits its more action, sent to onPanicBuyAction, from a tap on one
     * goods entry, sent to onPanicBuyClick.
     */
    private void bindScrambleTrade(BaseViewHolder helper, AllharborItem item) {
        new PanicBuySectionHolder(mContext, helper, item).setListener(new PanicBuySectionHolder.OnPanicBuyClickListener() {

            @Override
            public void onMoreClick(View view) {
                if (listener != null) {
                    listener.onPanicBuyAction(view);
                }
            }

            @Override
            public void onItemClick(View view, PanicBuyGoodsBean goods) {
                if (listener != null) {
                    listener.onPanicBuyClick(view, goods);
                }
            }
        });
    }


    /**
     * Same split for this section: the more action goes to onO2OJointAction, a tap on one goods
     * entry to onO2OJointClick.
     */
    private void bindO2OJoint(BaseViewHolder helper, AllharborItem item) {
        new O2OJointSectionHolder(mContext, helper, item).setListener(new O2OJointSectionHolder.OnO2OJointClickListener() {

            @Override
            public void onMoreClick(View view) {
                if (listener != null) {
                    listener.onO2OJointAction(view);
                }
            }

            @Override
            public void onItemClick(View view, O2OJointGoodsBean goods) {
                if (listener != null) {
                    listener.onO2OJointClick(view, goods);
                }
            }
        });
    }


    /**
     * Scans the current data from the start and returns the index of the first item with the given
     * type, or -1 if there is none; e.g. item types [2, 3, 13, 13] with type 13 give 2.
     */
    public int findPositionByType(int type) {
        List<AllharborItem> dataSet = getData();
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Registers the listener twice: as the base adapter's whole-row click listener, which
     * AllharborItemListener extends, and in the field used for child clicks. Passing null clears
     * both.
     */
    public void setAllharborListener(AllharborItemListener listener) {
        this.setOnItemClickListener(listener);
        this.listener = listener;
    }

    /**
     * Does nothing until a banner row has been bound, because bannerHolder is null before then.
     */
    public void setBannerAutoPlay(boolean b) {
        if (bannerHolder != null) {
            bannerHolder.setAutoScroll(b);
        }
    }


    /**
     * Single callback surface for the page: whole-row taps arrive through the inherited
     * onItemClick, and taps inside section holders through the other methods.
     */
    public interface AllharborItemListener extends OnItemClickListener {
        void onCategoryChildClick(int typeIndex, int adapterPosition, int viewType, int childPosition);

        /**
         * adapterPosition is the row's layout position; childItemId is a goods id, -1 for banner
         * and news, or the second reported number for recommend goods and recipes.
         */
        void onChildClick(int adapterPosition, int childPosition, int viewType, int childItemId);

        void onGoodsClick(View view, GoodsBean goods);

        void onPanicBuyClick(View view, PanicBuyGoodsBean goodsBean);

        void onPanicBuyAction(View view);

        void onO2OJointClick(View view, O2OJointGoodsBean goodsBean);

        void onO2OJointAction(View view);

        @Override
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

    }
}
