/*
 * Shows the market tab's full goods feed in a 12-column grid, and turns taps on its rows, banners
 * and goods into navigation, cart adds and click tracking. The presenter loads rows and pushes
 * them through showHarbors, which replaces the adapter data. showLoadState then sets the parent's
 * pull-to-refresh mode and ends the refresh. Taps reach the listener set in initRecycler:
 * whole-row taps go to handleItemClick, and inner banner or category taps go to handleBannerClick.
 * Both resolve a HomeRecommendBean from the row's data and mostly pass it to openRecommend, which
 * dispatches on its biz type. refreshLayout is only set in initViews, and until then showLoadState
 * does nothing.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.O2OJointGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.HarborContract;
import com.dorsarex.xiaomai.newFrame.presenter.AllharborPresenter;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_AllharborAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.decoration.AllharborItemDecoration;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 市场 全部商品
 */

public class New_AllharborFragment extends BaseRefreshFragment<AllharborPresenter> implements HarborContract.View2 {

    /**
     * Filled by New_AllharborFragment_ViewBinding from R.id.rv_list and set back to null when the
     * binding is unbound.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * Pull-to-refresh frame owned by the parent New_HomeFragment and borrowed in initViews; it is
     * null before that, and showLoadState returns early while it is.
     */
    public PtrFrameLayout refreshLayout;

    /**
     * Created in initRecycler; showHarbors and setAdapterEnabled check it for null, so calls made
     * before the views exist are dropped.
     */
    private New_AllharborAdapter adapter;

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home_all;
    }

    @Override
    protected void initViews() {
        // The cast requires this fragment to be hosted as a child of New_HomeFragment, or it
        // throws ClassCastException; this fragment's root view is registered with the parent at
        // page index 0.
        New_HomeFragment fragment = ((New_HomeFragment) getParentFragment());
        fragment.setPagerTarget(rootView, 0);
        initRecycler();
        // State changes made in showLoadState act on the parent's layout, because this frame is
        // not created by this fragment.
        this.refreshLayout = fragment.getPtrFrame();
    }


    /**
     * Jumps to the first row, then asks the presenter to reload the whole feed.
     */
    public void scrollToTop() {
        rvList.scrollToPosition(0);
        presenter.loadHarbor();
    }

    /**
     * Switches banner auto-play; before initRecycler has run there is no adapter and nothing
     * happens.
     */
    public void setAdapterEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setBannerAutoPlay(enabled);
        }
    }

    private void initRecycler() {
        // With 12 spans each item picks its width through getSpanSize: a span size of 12 fills a
        // row, 6 puts two items on a row, and 4 puts three.
        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 12);
        rvList.setLayoutManager(manager3);
        adapter = new New_AllharborAdapter(activity);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new AllharborItemDecoration(activity));
        // The RecyclerView then does not dispatch nested scroll events to an enclosing scrolling
        // parent.
        rvList.setNestedScrollingEnabled(false);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The width comes from each AllharborItem's own span size, counted out of the 12
                // set above.
                return adapter.getItem(position).getSpanSize();
            }
        });
        adapter.setAllharborListener(new New_AllharborAdapter.AllharborItemListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch uses the adapter's view type at that position, which handleItemClick
                // compares with the AllHarborAdapter.ItemType values.
                int itemType = adapter.getItemViewType(position);
                handleItemClick(position, itemType);
            }

            @Override
            public void onChildClick(int position, int bannerPosition, int bannerType, int childPosition) {
                // Reorders the arguments, because handleBannerClick takes the type before the
                // inner position.
                handleBannerClick(position, bannerType, bannerPosition, childPosition);
            }

            @Override
            public void onCategoryChildClick(int position, int categoryPosition, int categoryType, int childPosition) {
                // Category grid taps share the banner handler, so TOP_CATEGORY is resolved there
                // by its inner position.
                handleBannerClick(position, categoryType, categoryPosition, childPosition);
            }

            @Override
            public void onGoodsClick(View view, GoodsBean goods) {
                // Zero or negative stock is refused with a toast and a failed-add click report,
                // and the cart is not touched.
                if (goods.getGoodsStock() <= 0) {
                    ToastUtils.showToast(R.string.toast_goods_out_of_stock);
                    BiReporter.reportClickEvent("48", "failedshoppingcar", System.currentTimeMillis());
                } else {
                    // Adds the goods to the shared cart, then animates its cover image toward the
                    // main fragment's cart icon; this needs the host activity to be
                    // New_MainActivity.
                    CartManager.CART.add(goods);
                    New_MainActivity homeActivity = (New_MainActivity) activity;
                    AnimationUtils2.startAddToCartAnimation(
                            view,
                            ((New_MainFragment) homeActivity.getMainFragment()).getShopcarIcon(),
                            goods.getCoverImage(),
                            homeActivity);
                }
            }

            @Override
            public void onPanicBuyClick(View view, PanicBuyGoodsBean goods) {
                // Opens panic-buy goods with a fixed 1178 as the store type and an int parsed from
                // the string pro id; a non-numeric pro id throws NumberFormatException.
                IntentNavigator.openGoodsDetailsByStoreType(activity, goods.getGoodsId(), goods.getStoreId(), 1178,
                        goods.getShopId(), false, Integer.parseInt(goods.getProId()), 0, getString(R.string.home_title_market));
            }

            @Override
            public void onPanicBuyAction(View view) {
                IntentNavigator.openScrambleTradeGoodsList(activity);
            }

            @Override
            public void onO2OJointClick(View view, O2OJointGoodsBean goods) {
                // The ids are numeric here and are joined to empty strings because the navigator
                // takes strings.
                IntentNavigator.openO2OJointGoodsDetails(activity, goods.getGoodsId() + "", goods.getStoreId() + "", goods.getShopId() + "");
            }

            @Override
            public void onO2OJointAction(View view) {
                IntentNavigator.openO2OJointGoodsList(activity);
            }
        });
    }

    @Override
    public void showHarbors(List<AllharborItem> harborList) {
        // Replaces the whole list with the presenter's rows rather than appending to it.
        if (adapter != null) {
            adapter.setNewData(harborList);
        }
    }

    @Override
    public void showLoadState(boolean loadMore, boolean needRemove) {
        if(refreshLayout == null ){
            return;
        }
        // needRemove chooses BOTH mode (pull down and pull up); otherwise only pull-down refresh
        // is allowed.
        if (needRemove) {
            refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        // Ends any refresh in progress, whichever mode was chosen.
        refreshLayout.refreshComplete();
    }

    private View createBottomTipView() {
        return View.inflate(activity, R.layout.item_bottom_tips, null);
    }

    @SuppressWarnings("unchecked")
    private void handleBannerClick(int position, int bannerType, int bannerPosition, int childPosition) {
        // position indexes the adapter's rows, and the row's data object has a different type for
        // each banner type, so every branch casts it in its own way.
        AllharborItem item = adapter.getData().get(position);
        Object data = item.getData();
        HomeRecommendBean recommend = null;
        // A top banner needs a login only when its raw extend JSON contains the exact text
        // "needLogin":true (a substring match, not parsed JSON). Without a login the one-key login
        // screen opens instead of the banner.
        if (bannerType == AllHarborAdapter.ItemType.TOP_BANNER.getType()) {
            List<HomeRecommendBean> list = (List<HomeRecommendBean>) data;
            recommend = list.get(bannerPosition);
            // 检测是否需要登录
            if (recommend.getExtendJson() != null && recommend.getExtendJson().contains("\"needLogin\":true")) {
                if (!DqgApplication.isLogin(getContext())) {
                    IntentNavigator.startOneKeyLogin(activity);
                } else {
                    openRecommend(recommend);
                }
            } else {
                openRecommend(recommend);
            }
        } else if (bannerType == AllHarborAdapter.ItemType.TOP_NEWS.getType()) {
            HomeSectionBean news = (HomeSectionBean) data;
            recommend = news.getRecommendList().get(bannerPosition);
            openRecommend(recommend);
            // News taps are reported by recommend id after the item opens.
            BiReporter.reportClickEvent("34", String.valueOf(recommend.getRecommendId()), System.currentTimeMillis());

        } else if (bannerType == AllHarborAdapter.ItemType.IMPORT_GOODS_LIST.getType()) {
            List<HomeRecommendBean> list = (List<HomeRecommendBean>) data;
            // An inner position past this row's list means the extra trailing tile, which comes
            // from the previous row's section: the first entry of its second child's recommend
            // list. If that list is empty nothing opens. For example, with three goods
            // bannerPosition 3 opens that entry.
            if (bannerPosition >= list.size()) {
                HomeSectionBean parent = (HomeSectionBean) adapter.getData().get(position - 1).getData();
                if (parent.getChildren().get(1).getRecommendList() == null || parent.getChildren().get(1).getRecommendList().isEmpty()) {
                    return;
                }
                recommend = parent.getChildren().get(1).getRecommendList().get(0);
                openRecommend(recommend);
            } else {
                recommend = list.get(bannerPosition);
                // Goods tiles are mapped to GoodsBean to get the store, shop and promotion fields
                // that openGoodsList needs.
                GoodsBean goods = AllHarborMapper.toGoods(recommend, "");
                openGoodsList(goods.getGoodsId(), goods.getStore().getStoreId(),
                        goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId(), goods.getProType());
            }

        } else if (bannerType == AllHarborAdapter.ItemType.SUBJECT_GOODS_LIST.getType()) {
            HomeSectionBean parent = (HomeSectionBean) data;
            // Subject goods read their list from the second child of this row's section. An
            // overflowing position falls back to the first child of the previous row's section,
            // mirroring the import goods case.
            List<HomeRecommendBean> list = parent.getChildren().get(1).getRecommendList();
            if (bannerPosition >= list.size()) {
                parent = (HomeSectionBean) adapter.getData().get(position - 1).getData();
                if (parent.getChildren().get(0).getRecommendList() == null || parent.getChildren().get(0).getRecommendList().isEmpty()) {
                    return;
                }
                recommend = parent.getChildren().get(0).getRecommendList().get(0);
                openRecommend(recommend);
            } else {
                recommend = list.get(bannerPosition);

                GoodsBean goods = AllHarborMapper.toGoods(recommend, "");
                openGoodsList(goods.getGoodsId(), goods.getStore().getStoreId(),
                        goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId(), goods.getProType());
            }

        } else if (bannerType == AllHarborAdapter.ItemType.KITCHEN_RECIPE_LIST.getType()) {
            List<HomeRecommendBean> list = (List<HomeRecommendBean>) data;
            // Only the first five recipe tiles react. Biz type 673 opens a recipe detail and is
            // reported, and 674 opens an article detail. Positions 5 and up set no recommend, so
            // they are not tracked either.
            if (bannerPosition < 5) {
                recommend = list.get(bannerPosition);
                if (recommend.getBizType() == 673) {
                    IntentNavigator.openRecipeDetail(activity, Integer.valueOf(recommend.getBizId()), false);
                    BiReporter.reportClickEvent("50", String.valueOf(recommend.getBizId()), System.currentTimeMillis());
                } else if (recommend.getBizType() == 674) {
                    IntentNavigator.openArticleDetail(activity, Integer.valueOf(recommend.getBizId()), false);
                }
            }
        } else if (bannerType == AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType()) {

        } else if (bannerType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
            List<HomeRecommendBean> list = (List<HomeRecommendBean>) data;
            // Category positions outside the list are ignored.
            if (bannerPosition < list.size()) {
                recommend = list.get(bannerPosition);
                openRecommend(recommend);
            }
        }
        // Tracking runs only when a branch resolved a recommend, and it records the inner banner
        // position, not the row position.
        if (recommend != null) {
            SensorsTracker.trackClickPit(recommend.getSectionId(), getString(R.string.home_title_market), recommend.getSectionName(), Integer.valueOf(bannerPosition));
        }
    }

    private void handleItemClick(int position, int itemType) {
        AllharborItem headerItem = adapter.getData().get(position);
        Object data = headerItem.getData();
        HomeRecommendBean recommend = null;
        if (itemType == AllHarborAdapter.ItemType.TOP_SEARCH.getType()) {
            IntentNavigator.openSearch(activity, 173, (String) null);
        } else if (itemType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
        } else if (itemType == AllHarborAdapter.ItemType.NEW_USER_COUPON.getType()) {
            // The new-user coupon requires a login. When logged in, it opens the first recommend's
            // link in WebActivity; an empty or null list does nothing.
            if (DqgApplication.isLogin(getContext())) {
                List<HomeRecommendBean> list = (List<HomeRecommendBean>) headerItem.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                recommend = list.get(0);
                WebActivity.start(getContext(), recommend.getRecommendTitle(), recommend.getLinkUrl());
            } else {
                IntentNavigator.startOneKeyLogin(activity);
            }
        } else if (itemType == AllHarborAdapter.ItemType.SHOP_BABY_SPACE.getType()) {
            List<HomeRecommendBean> list = (List<HomeRecommendBean>) headerItem.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            recommend = list.get(0);
            openRecommend(recommend);
        } else if (itemType == AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType() || itemType == AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType()) {
            // Recommended and hot goods rows each hold a single HomeRecommendBean, which is mapped
            // to goods and opened in goods details.
            GoodsBean goods = AllHarborMapper.toGoods((HomeRecommendBean) data, "");
            openGoodsList(goods.getGoodsId(), goods.getStore().getStoreId(),
                    goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId(), goods.getProType());
        } else if (itemType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()
                || itemType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()
                || itemType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            // All three coupon goods sizes open the same way, through openRecommend.
            recommend = (HomeRecommendBean) data;
            openRecommend(recommend);
            if (itemType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            } else if (itemType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            }
        } else if (itemType == AllHarborAdapter.ItemType.SUBJECT_GOODS_TITLE.getType()) {
            HomeSectionBean header = (HomeSectionBean) data;
            // Every level from the section down to the first child's recommend list is checked, so
            // a partly filled title row returns without opening or tracking.
            if (header == null || header.getChildren() == null || header.getChildren().isEmpty()
                    || header.getChildren().get(0).getRecommendList() == null || header.getChildren().get(0).getRecommendList().isEmpty()) {
                return;
            }
            recommend = header.getChildren().get(0).getRecommendList().get(0);
            openRecommend(recommend);
        } else if (itemType == AllHarborAdapter.ItemType.DINE_WAY.getType()) {
            // The dine-way row opens its recommend directly without assigning recommend, so the
            // tracking below does not run for it.
            openRecommend((HomeRecommendBean) data);
        }
        // Unlike handleBannerClick, this records the row position.
        if (recommend != null) {
            SensorsTracker.trackClickPit(recommend.getSectionId(), getString(R.string.home_title_market), recommend.getSectionName(), Integer.valueOf(position));
        }
    }

    private void openRecommend(HomeRecommendBean recommend) {
        // Dispatches on biz type; a value matching no case opens nothing.
        switch (recommend.getBizType()) {
            // Type 18 reports the click, then opens the category described by the recommend's
            // extend JSON.
            case 18:
                BiReporter.reportClickEvent("32", String.valueOf(recommend.getRecommendId()), System.currentTimeMillis());
                openCategory(recommend);
                break;
            case 17:
                // Type 17 requires a login. Once logged in, the link field is either one of the
                // keywords hyzx, yqyl or czhgm, each selecting a built-in screen, or a URL opened
                // in WebActivity.
                if (!DqgApplication.isLogin(activity)) {
                    IntentNavigator.startOneKeyLogin(activity);
                } else {
                    if ("hyzx".equals(recommend.getLinkUrl())) {
                        IntentNavigator.openVip(activity);
                    } else if ("yqyl".equals(recommend.getLinkUrl())) {
                        WebActivity.start(activity, "邀请有礼", "https://mobile.example/m/html/" + getString(R.string.invitation_url));
                    } else if ("czhgm".equals(recommend.getLinkUrl())) {
                        Intent intent = new Intent(activity, New_StorageCardActivity.class);
                        // The storage card screen is opened with index 1 in its "index" extra.
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    } else {
                        WebActivity.start(activity, recommend.getRecommendTitle(), recommend.getLinkUrl());
                    }
                }
                break;
            case 19://点击商品列表
                GoodsBean goods = AllHarborMapper.toGoods(recommend, "");
                // Callers pass the goods' pro id and pro type into openGoodsList's insId and
                // insParentId parameters.
                openGoodsList(goods.getGoodsId(), goods.getStore().getStoreId(),
                        goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId(), goods.getProType());
                break;
            case 1752:
                IntentNavigator.openBabySpace(activity);
                break;
            case 879:
                // Type 879 opens the live player after a Wi-Fi check, passing true when the biz
                // level is 0.
                IntentNavigator.openLivePlayerWithWifiCheck(activity, getFragmentManager(), recommend.getBizLevel() == 0, recommend.getLinkUrl());
                break;
            case 672:
                // Types 672, 673 and 674 parse the biz id with Integer.valueOf, which throws
                // NumberFormatException on a non-numeric id.
                IntentNavigator.openSubscribeDetails(activity, Integer.valueOf(recommend.getBizId()));
                break;
            case 673:
                IntentNavigator.openRecipeDetail(activity, Integer.valueOf(recommend.getBizId()), false);
                break;
            case 674:
                IntentNavigator.openArticleDetail(activity, Integer.valueOf(recommend.getBizId()), false);
                break;
            case 100:
                // Type 100 plays a video through ACTION_VIEW typed video/mp4. It prefers the link
                // URL and falls back to the video URL; when both are empty nothing starts.
                if (!TextUtils.isEmpty(recommend.getLinkUrl())) {
                    Uri uri = Uri.parse(recommend.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(recommend.getVideoUrl())) {
                    Uri uri = Uri.parse(recommend.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                break;
        }
    }

    private void openCategory(HomeRecommendBean category) {
        // The extend JSON must hold a category object, because Gson returns null for a null or
        // empty string and the level check that follows would then throw.
        GoodsCategoryBean categoryBean = GsonProvider.getGson().fromJson(category.getExtendJson(), GoodsCategoryBean.class);
        String categoryId = "";
        String subCategoryId = "";
        // A level-1 category opens with itself as the parent and "0" as the sub id. A deeper
        // category opens under its parent with itself selected: for example cateLevel 2, cateId 55
        // and cateParentId 7 give 7 and 55.
        if (categoryBean.getCateLevel() == 1) {
            categoryId = categoryBean.getCateId();
            subCategoryId = "0";
        } else {
            categoryId = categoryBean.getCateParentId();
            subCategoryId = categoryBean.getCateId();
        }
        // type 63 ,是门店列表，其他是商品列表的分类
        if (categoryBean.getGoodsType() == 63) {
            // The store list always uses the category's own id, whatever its level.
            openStoreList(categoryBean.getCateId());
        } else {
            openGoodsCategory(categoryId, subCategoryId);
        }

    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The id is passed under the extra key cate_id, which StoreListActivity must read by that
        // name.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openGoodsCategory(String parentCategoryId, String categoryId) {
        IntentNavigator.openGoodsCate(activity, parentCategoryId, categoryId);
    }

    private void openGoodsList(String goodsId, String storeId, int storeType, String shopId, int insId, int insParentId) {
        // Every goods-details path in this fragment ends here, so all of them pass false and the
        // market title string.
        IntentNavigator.openGoodsDetailsByStoreType(activity, goodsId, storeId, storeType, shopId, false, insId, insParentId, getString(R.string.home_title_market));
    }
}
