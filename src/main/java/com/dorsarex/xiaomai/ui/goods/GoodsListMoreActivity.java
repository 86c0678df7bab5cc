/*
 * Shows a two-column grid of goods loaded ten per page, with pull-down to reload from page one and
 * pull-up for the next page. pageIndex holds the page being requested: onRefresh and handleIntent
 * reset it to 1, onLoadMore raises it, and showError steps it back after a failed later page. The
 * presenter replies through showGoods, which replaces or extends both the local goodsList and the
 * adapter, then sets the pull mode and end tip. The title bar goes back or opens the cart, and
 * add-to-cart animates toward its cart icon.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.goods.decoration.GoodsHeaderSpacingDecoration;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsSearchResultAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class GoodsListMoreActivity extends BaseMvpActivity implements CategoryGoodsContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private CategoryGoodsContract.Presenter presenter;
    private GoodsSearchResultAdapter adapter;
    private GridLayoutManager layoutManager;
    private View bottomTipsView;

    /**
     * showGoods uses this value to choose between replacing and appending the page it receives.
     */
    private int pageIndex = 1;

    /**
     * Mirrors the goods in the adapter, and the empty check in showGoods tests it.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_more);
        ButterKnife.bind(this);
        // Must exist before handleIntent, whose first request goes through it.
        presenter = new CategoryGoodsPresenterImpl(this);
        initTitleBar();
        initViews();
        // The intent content is not read. A new intent reloads the list from page one.
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        pageIndex = 1;
        requestGoods();
    }

    private void initTitleBar() {
        titleBar.setTitleText("商品列表");
        // The add-to-cart animation targets this same right-hand image view.
        titleBar.setRightIcon(R.drawable.ic_title_cart);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                New_CartActivity.start(GoodsListMoreActivity.this);
            }
        });
    }

    private void initViews() {
        adapter = new GoodsSearchResultAdapter(this);
        layoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new GoodsHeaderSpacingDecoration(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A proType of 999 sets the special-goods flag. The flag is read from getData()
                // and the other values from getItem at the same index.
                boolean special_goods = adapter.getData().get(i).getProType() == 999 ? true : false;
                IntentNavigator.openGoodsDetailsTracked(GoodsListMoreActivity.this, adapter.getItem(i).getGoodsId(), adapter.getItem(i).getStore().getStoreId(),
                        adapter.getItem(i).getStore().getStoreType(), String.valueOf(adapter.getItem(i).getShopId()), special_goods);
            }
        });

        adapter.setCartListener(new GoodsItemClickListener() {
            @Override
            public void onAddCartClick(View view, GoodsBean goodsBean) {
                // Only goods with enough stock are added. The animation runs from the tapped view
                // toward the title bar's cart icon using the goods cover image.
                if (CartManager.CART.hasEnoughStock(goodsBean)) {
                    CartManager.CART.add(goodsBean);
                    AnimationUtils2.playAddCartAnimation(view, titleBar.getRightImageView(), goodsBean.getCoverImage(), GoodsListMoreActivity.this);
                } else {
                    showToast(R.string.toast_goods_out_of_stock);
                }
            }
        });
        PtrLoadingHeader loadingHeader = new PtrLoadingHeader(this);
        PtrLoadingFooter loadingFooter = new PtrLoadingFooter(this);
        // Both pull directions start enabled, and horizontal drags do not start a pull.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(loadingHeader);
        ptrFrame.addPtrUIHandler(loadingHeader);
        ptrFrame.setFooterView(loadingFooter);
        ptrFrame.addPtrUIHandler(loadingFooter);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void showGoods(List<GoodsBean> goodsList) {
        // Ends the pull animation before the data is applied, for first and later pages alike.
        ptrFrame.refreshComplete();
        // Page one replaces the field's contents with a copy of the first page. Later pages are
        // added to both the field and the adapter.
        if (pageIndex == 1) {
            this.goodsList.clear();
            if (goodsList != null) {
                this.goodsList.addAll(goodsList);
            }
            adapter.setNewData(goodsList);
        } else {
            this.goodsList.addAll(goodsList);
            adapter.addData(goodsList);
        }
        // The field is set at declaration and never reassigned, so only emptiness decides between
        // the empty page and the list.
        if (this.goodsList == null || this.goodsList.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.data_empty));
        } else {
            errorPage.setVisibility(View.GONE);
        }
        // Page one clears the old footer before the pull mode is set again.
        if (pageIndex != 1) {
            updateFooter(goodsList, false);
        } else {
            adapter.removeAllFooterView();
            updateFooter(goodsList, true);
        }
    }

    /**
     * When CountChecks.isTenItems accepts the page, pull-up stays on and footers are removed.
     * Otherwise pull-up is off: a first page adds the tips after layout, and a later page adds
     * them right away.
     */
    private void updateFooter(List goodsList, boolean newData) {
        if (CountChecks.isTenItems(goodsList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (newData) {
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        int p = layoutManager.findLastCompletelyVisibleItemPosition();
                        // A result of -1 also differs from the last index, so having no fully
                        // visible item adds the tips as well.
                        if (p != adapter.getItemCount() - 1) {
                            // 列表超过一屏时显示底部提示
                            showBottomTips();
                        }
                    }
                });
            } else {
                showBottomTips();
            }
        }
    }

    @Override
    public void showError(String code, String msg) {
        ptrFrame.refreshComplete();
        // Steps back after a failed later page so the next pull-up asks for that page again: a
        // failure on page 3 leaves pageIndex at 2, and the next onLoadMore requests 3.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        // Uses a fixed title and no retry listener; code and msg are not shown.
        errorPage.setErrorTitle("暂无数据~");
        errorPage.setVisibility(View.VISIBLE);
    }

    public void onRefresh() {
        pageIndex = 1;
        requestGoods();
    }

    public void onLoadMore() {
        pageIndex += 1;
        requestGoods();
    }

    private void requestGoods() {
        // Always asks for pages of 10 items.
        presenter.onItemSelected(pageIndex, 10);
    }

    private void showBottomTips() {
        // Adds a new tips view without clearing other footers. For page one, showGoods clears them
        // first.
        bottomTipsView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(bottomTipsView);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the base class's onDestroy has run.
        presenter.destroy();
    }
}
