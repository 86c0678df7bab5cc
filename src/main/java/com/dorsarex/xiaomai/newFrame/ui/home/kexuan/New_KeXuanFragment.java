/*
 * Fragment for the 科选 tab of the home screen. initViews registers the root view with the parent
 * New_HomeFragment, builds a 12-span grid whose span sizes come from each KeXuanItem, and asks the
 * presenter to load. Results come back through showKexuanList and setRefreshState, which drive the
 * parent's pull-to-refresh layout. That layout is fetched from the parent at the end of initViews,
 * and both callbacks depend on it being set by then. Item, banner, section and cart callbacks from
 * New_KeXuanAdapter either open screens directly or go through dispatchBizAction, which chooses
 * the destination by the item's bizType.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.KexuanContract;
import com.dorsarex.xiaomai.newFrame.presenter.HomeSectionPresenter2;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter.New_KeXuanAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.search.SearchResultActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 首页 科选
 */

public class New_KeXuanFragment extends BaseRefreshFragment<HomeSectionPresenter2> implements KexuanContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private New_KeXuanAdapter adapter;

    @Override
    protected void initData() {
        // Fills the injected fields, including the presenter used in initViews and scrollToTop.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home_all;
    }

    PtrFrameLayout refreshLayout;

    @Override
    protected void initViews() {

        // The cast throws ClassCastException unless this fragment is hosted by a New_HomeFragment.
        New_HomeFragment parentFragment = (New_HomeFragment) getParentFragment();
        parentFragment.setPagerTarget(rootView,1);

        initRecyclerView();
        presenter.loadKexuan();


        refreshLayout = parentFragment.getPtrFrame();

    }

    /**
     * Besides jumping to the first row, this reloads the list from the presenter.
     */
    public void scrollToTop() {
        rvList.scrollToPosition(0);
        presenter.loadKexuan();
    }

    /**
     * 开关banner自动轮播
     *
     * @param isBannerAutoInterval true开启banner轮播，false停止轮播
     */
    public void setAdapterEnabled(boolean isBannerAutoInterval) {
        if (adapter != null) {
            adapter.setBannerPlaying(isBannerAutoInterval);
        }
    }

    private void initRecyclerView() {
        // Each row has 12 spans, and every item takes the number of spans returned by its
        // getItemSize. For example, an item returning 6 fills half a row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 12));
        adapter = new New_KeXuanAdapter(activity);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItem(position).getItemSize();
            }
        });

        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not from the callback parameter of the
                // same name. Only the two goods item types navigate, and clicks on other types are
                // ignored.
                KeXuanItem keXuanItem = New_KeXuanFragment.this.adapter.getData().get(position);
                if (keXuanItem.getItemType() == New_KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType()
                        || (keXuanItem.getItemType() == New_KeXuanAdapter.ItemType.TOP_GOODS_LIST.getType())) {
                    HomeRecommendBean bean = (HomeRecommendBean) keXuanItem.getData();
                    GoodsBean goodsBean = AllHarborMapper.toGoods(bean, "");
                    IntentNavigator.openGoodsDetailsByStoreType(activity,
                            goodsBean.getGoodsId(),
                            "" + goodsBean.getStoreId(),
                            goodsBean.getStoreType(),
                            "" + goodsBean.getShopId(), false, goodsBean.getProId(), goodsBean.getProType(), "");
                    // The tracked index is the item's position in the whole adapter.
                    SensorsTracker.trackClickPit(bean.getSectionId(), getString(R.string.home_title_selected), bean.getSectionName(), position);

                }
            }
        });
        adapter.setListener(new New_KeXuanAdapter.KeXuanListener() {

            @Override
            public void onBannerClick(HomeRecommendBean item) {
                BiReporter.reportClickEvent("", String.valueOf(item.getRecommendId()), System.currentTimeMillis());
                // needLogin is found by a plain substring match on the raw JSON text, so it
                // matches only this exact spelling with no space after the colon.
                if (item.getExtendJson() != null && item.getExtendJson().contains("\"needLogin\":true")) {
                    // When the user is not logged in, only the login screen opens, and the banner
                    // action is not run afterwards.
                    if (!DqgApplication.isLogin(getContext())) {
                        IntentNavigator.startOneKeyLogin(activity);
                    } else {
                        dispatchBizAction(item);
                    }
                } else {
                    dispatchBizAction(item);
                }
                SensorsTracker.trackClickPit(item.getSectionId(), getString(R.string.home_title_selected), item.getSectionName(), 0);
            }


            @Override
            public void onRecommendClick(HomeRecommendBean item) {
                dispatchBizAction(item);
                SensorsTracker.trackClickPit(item.getSectionId(), getString(R.string.home_title_selected), item.getSectionName(), 0);
            }

            @Override
            public void onSectionMore() {
                IntentNavigator.openKXPanicBuyGoodsList(activity);
            }

            @Override
            public void onPanicItemClick(PanicBuyGoodsBean item) {
                // Integer.parseInt throws NumberFormatException when proId is not a decimal
                // number. The store type argument is fixed at 2.
                IntentNavigator.openGoodsDetailsByStoreType(activity, item.getGoodsId(), item.getStoreId(), 2, item.getShopId(), false, Integer.parseInt(item.getProId()), 0, "");
            }

            @Override
            public void onRecommendMore() {
                // Opens search results with an empty bundle_data string and a fixed search_world
                // value.
                Intent intent = new Intent(activity, SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bundle_data", "");
                bundle.putInt("search_world", 1655);
                intent.putExtras(bundle);
                startActivity(intent);

            }


            @Override
            public void onGoodsClick(GoodsBean goods) {
                // The flag is true exactly when proType equals 999.
                boolean isSpecialCloudStore = goods.getProType() == 999;
                IntentNavigator.openGoodsDetailsByStoreType(activity,
                        goods.getGoodsId(),
                        "" + goods.getStoreId(),
                        goods.getStoreType(),
                        "" + goods.getShopId(),
                        isSpecialCloudStore, goods.getProId(), goods.getProType(), getString(R.string.home_title_selected));
            }

            @Override
            public void onGoodsAddToCart(View target, GoodsBean goods) {
                // Only the first promotion is checked. If its proType is 998, 999 or 1640, the
                // goods page opens instead of adding the goods to the cart.
                if (goods.getPromotionList() != null && !goods.getPromotionList().isEmpty() &&
                        (goods.getPromotionList().get(0).getProType() == 998 ||
                                goods.getPromotionList().get(0).getProType() == 999 ||
                                goods.getPromotionList().get(0).getProType() == 1640)) {
                    onGoodsClick(goods);
                    return;
                }
                // When stock is zero or less, the user only gets a toast and nothing is added.
                if (goods.getGoodsStock() <= 0) {
                    ToastUtils.show(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(goods);
                // The casts assume the host is a New_MainActivity whose main fragment is a
                // New_MainFragment, which supplies the cart icon used as the animation's end
                // point.
                New_MainActivity mainActivity = (New_MainActivity) activity;
                New_MainFragment mainFragment = (New_MainFragment) mainActivity.getMainFragment();
                View cart = mainFragment.getShopcarIcon();
                String imageUrl = goods.getCoverImage();
                //添加动画
                AnimationUtils2.playAddToCartAnimation(target, cart, imageUrl, mainActivity);
            }

            @Override
            public void onSectionClick(HomeSectionBean topSectionBean) {
                BiReporter.reportClickEvent("", String.valueOf(topSectionBean.getSectionId()), System.currentTimeMillis());
                // Only the first recommendation of the first child section is dispatched, and
                // nothing happens when either list is null or empty.
                if (topSectionBean != null
                        && topSectionBean.getChildren() != null
                        && !topSectionBean.getChildren().isEmpty()
                        && topSectionBean.getChildren().get(0).getRecommendList() != null
                        && !topSectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                    HomeRecommendBean bean = topSectionBean.getChildren().get(0).getRecommendList().get(0);
                    dispatchBizAction(bean);
                    SensorsTracker.trackClickPit(bean.getSectionId(), getString(R.string.home_title_selected), bean.getSectionName(), 0);

                }

            }
        });
    }

    /**
     * Opens the screen chosen by bizType, and any bizType not listed here is ignored.
     * Integer.valueOf throws NumberFormatException when bizId is not numeric.
     */
    private void dispatchBizAction(HomeRecommendBean data) {
        switch (data.getBizType()) {
            case 17://H5
                WebActivity.start(activity, data.getRecommendTitle(), data.getLinkUrl());
                break;
            case 18:
                openCategory(data);
                break;
            case 19:
                GoodsBean goods = AllHarborMapper.toGoods(data, "");
                IntentNavigator.openGoodsDetailsTracked(activity,
                        goods.getGoodsId(),
                        goods.getStore().getStoreId(),
                        goods.getStoreType(),
                        String.valueOf(goods.getShopId()),
                        (goods.getProType() == 999));
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(activity, (Integer.valueOf(data.getBizId())));
                break;
            case 673:
                IntentNavigator.openRecipeDetail(activity, (Integer.valueOf(data.getBizId())), false);
                break;
            case 674:
                IntentNavigator.openArticleDetail(activity, (Integer.valueOf(data.getBizId())), false);
                break;
            case 879:
                // isWifiType is true only when bizLevel is 0.
                boolean isWifiType = data.getBizLevel() == 0;
                IntentNavigator.openLivePlayerWithWifiCheck(activity, getFragmentManager(), isWifiType, data.getLinkUrl());
                break;
            case 100:
                // linkUrl is used before videoUrl, and when both are empty nothing opens.
                if (!TextUtils.isEmpty(data.getLinkUrl())) {
                    Uri uri_video = Uri.parse(data.getLinkUrl());
                    Intent it_video = new Intent(Intent.ACTION_VIEW);
                    it_video.setDataAndType(uri_video, "video/mp4");
                    startActivity(it_video);
                } else if (!TextUtils.isEmpty(data.getVideoUrl())) {
                    Uri uri_video = Uri.parse(data.getVideoUrl());
                    Intent it_video = new Intent(Intent.ACTION_VIEW);
                    it_video.setDataAndType(uri_video, "video/mp4");
                    startActivity(it_video);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开分类
     */
    private void openCategory(HomeRecommendBean recommendBean) {
        // The category to open is read from the item's extendJson text.
        GoodsCategoryBean cateBean = GsonProvider.getGson().fromJson(recommendBean.getExtendJson(), GoodsCategoryBean.class);
        String categoryId = "";//父分类
        String subCategoryId = "";// 子分类
        // A level-1 category is its own parent and gets sub-category "0". For example, a level-2
        // category 35 with parent 7 opens as ("7", "35").
        if (cateBean.getCateLevel() == 1) {
            categoryId = cateBean.getCateId();
            subCategoryId = "0";
        } else {
            categoryId = cateBean.getCateParentId();
            subCategoryId = cateBean.getCateId();
        }
        if (cateBean.getGoodsType() == 63) {//门店分类类目进门店列表
            Intent intent = new Intent(getContext(), StoreListActivity.class);
            // Only cateId is passed to the store list, whatever the category's level.
            intent.putExtra("cate_id", cateBean.getCateId());
            startActivity(intent);
        } else {
            IntentNavigator.openGoodsCate(activity, categoryId, subCategoryId);
        }

    }


    @Override
    public void showKexuanList(List<KeXuanItem> data) {
        // The refresh is finished before the data is checked, so the spinner also stops when the
        // list is empty.
        refreshLayout.refreshComplete();
        if (data == null || data.size() == 0) {
            ErrorPageUtils.showEmpty(errorPage, "");
        } else {
            errorPage.setVisibility(View.GONE);
            adapter.setNewData(data);
        }

    }

    @Override
    public void setRefreshState(boolean enable, boolean loadmoreEnable) {
        // Mode BOTH allows pulling for load-more as well as refresh, while REFRESH allows only
        // pull-to-refresh.
        if (loadmoreEnable) {
            refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        refreshLayout.refreshComplete();
    }

    private View createBottomTipsView() {
        return View.inflate(activity, R.layout.item_bottom_tips, null);
    }
}
