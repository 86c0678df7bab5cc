/*
 * Shows a two-column grid of goods found by the SKU id passed in the intent, and lets the user
 * open a goods page or add an item to the cart. initData reads the extra, builds the title bar and
 * list, then asks the presenter to search by that id. The result comes back through showGoods,
 * which fills the adapter and picks the pull mode. A pull-down refresh repeats the same search.
 * Goods clicks go through startGoodsActivity, which turns promotion data into the store type and
 * flags that the details screen receives.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsListContract;
import com.dorsarex.xiaomai.newFrame.presenter.CateGoodsPresenter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter.New_StorageCardShopAdtapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter.GoodsItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

/**
 * 储值卡商品
 */
public class New_StorageCardShopActivity extends New_BaseActivity<CateGoodsPresenter> implements GoodsListContract.View2 {

    /**
     * Intent extra key under which callers pass the SKU id; initData reads it once, and both the
     * first load and every refresh reuse it.
     */
    public static final String SKU_ID_EXTRA = "SKUID";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private New_StorageCardShopAdtapter adapter;
    private String skuId;

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_storagecard_shop;
    }

    @Override
    protected void initData() {
        skuId = getIntent().getStringExtra(SKU_ID_EXTRA);
        initTitleBar();
        initRecycler();
        presenter.loadGoodsByKeyword(skuId);
    }

    private void initTitleBar() {

        titleBar.setTitleText("");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initRecycler() {
        adapter = new New_StorageCardShopAdtapter(activity);
        rvRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecycler.addItemDecoration(new GoodsItemDecoration(this));
        rvRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = New_StorageCardShopActivity.this.adapter.getItem(position);
                startGoodsActivity(goodsBean);
            }
        });

        adapter.setListener(new GoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(View v, GoodsBean goodsBean) {
                // Goods whose first promotion has type 998, 999 or 1640 open the details screen
                // instead of going straight into the cart; a null or empty promotion list falls
                // through to the stock check.
                if (goodsBean.getPromotionList() != null && !goodsBean.getPromotionList().isEmpty()
                        && (goodsBean.getPromotionList().get(0).getProType() == 998 ||
                        goodsBean.getPromotionList().get(0).getProType() == 999 ||
                        goodsBean.getPromotionList().get(0).getProType() == 1640)) {
                    startGoodsActivity(goodsBean);
                } else if (CartManager.CART.hasEnoughStock(goodsBean)) {
                    CartManager.CART.add(goodsBean);
                    // The animation carries the cover image from the tapped view toward the title
                    // bar's right image view.
                    AnimationUtils2.playAddToCartAnimation(v, titleBar.getRightImageView(), goodsBean.getCoverImage(),
                            activity);
                } else {
                    ToastUtils.showToast(R.string.toast_goods_out_of_stock);
                }
            }
        });

        PtrLoadingFooter loadingView = new PtrLoadingFooter(getContext());
        // Starts with no pull gestures; updateLoadMode switches to LOAD_MORE once a result passes
        // CountChecks.isFortyItems.
        ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
        ptrFrame.setFooterView(loadingView);
        ptrFrame.addPtrUIHandler(loadingView);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reruns the original SKU search, and showGoods replaces the whole list.
                presenter.loadGoodsByKeyword(skuId);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
    }

    private void startGoodsActivity(GoodsBean goodsBean) {
        // Seckill needs proType 999 and a first promotion whose status is 1; for proType 999 the
        // promotion list must hold at least one entry or get(0) throws.
        boolean isSecKill = goodsBean.getProType() == 999 && goodsBean.getPromotionList().get(0).getProStatus() ==
                1;
        // shopType defaults to the store's type and is replaced by the promotion type for 1227 or
        // 1640. For example, proType 1640 with store type 2 gives 1640, while proType 999 keeps 2.
        int shopType = goodsBean.getStoreType();
        if (goodsBean.getProType() == 1227)
            shopType = 1227;
        if (goodsBean.getProType()==1640)
            shopType=1640;
        IntentNavigator.openGoodsDetailsByStoreType(activity, goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),
                shopType, String.valueOf(goodsBean.getShopId()), goodsBean.getProType() == 999 && isSecKill, Integer.valueOf(goodsBean.getProId()), goodsBean.getProType(),"");
    }

    @Override
    public void showGoods(List<GoodsBean> goodsList) {
        // Null and empty results both show the error page with a no-goods message; any other
        // result hides it.
        if (goodsList == null || goodsList.size() == 0) {
            ErrorPageUtils.showErrorMessage(errorPage, "暂无您想要的商品，请重试");
        } else {
            errorPage.setVisibility(View.GONE);
        }
        // This check runs before setNewData, so it looks at the previous list: the view scrolls
        // back to the top only when old rows are showing.
        if (adapter.getItemCount() > 0) {
            rvRecycler.smoothScrollToPosition(0);
        }
        adapter.setNewData(goodsList);
        updateLoadMode(goodsList);
    }

    /**
     * Both branches remove the adapter's footers; only the pull mode differs, NONE unless
     * CountChecks.isFortyItems accepts the list.
     */
    private void updateLoadMode(List goodsList) {
        if (!CountChecks.isFortyItems(goodsList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
            adapter.removeAllFooterView();
        }
    }
}
