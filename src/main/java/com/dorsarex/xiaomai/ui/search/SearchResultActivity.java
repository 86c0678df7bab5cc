package com.dorsarex.xiaomai.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.search.adapter.SearchResultAdapter;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * Goods found for a keyword ("bundle_data"), searched in the store table that the entry tab
 * ("search_world") selects, 40 a page: two to a row with add-to-cart, a price sort and the cart
 * badge. The keyword can be changed here.
 */
public class SearchResultActivity extends BaseMvpActivity implements SearchContract.View {

    public static final String EXTRA_KEYWORD = "bundle_data";
    public static final String EXTRA_SEARCH_WORLD = "search_world";

    private static final int PAGE_SIZE = 40;

    private EditText etSearch;
    private TextView tvSortDefault;
    private TextView tvSortPrice;
    private View ivCart;
    private TextView tvCartBadge;
    private PtrFrameLayout ptrFrame;
    private RecyclerView rvList;
    private ErrorPage errorPage;

    private SearchPresenter presenter;
    private SearchResultAdapter adapter;
    private String keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (keyword == null) {
            keyword = "";
        }
        presenter = new SearchPresenter(this, getIntent().getIntExtra(EXTRA_SEARCH_WORLD, 0));
        initViews();
        setCartCount(CartManager.CART.getCartCount());
        presenter.loadData();
    }

    private void initViews() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSortDefault = (TextView) findViewById(R.id.tv_sort_default);
        tvSortPrice = (TextView) findViewById(R.id.tv_sort_price);
        ivCart = findViewById(R.id.iv_cart);
        tvCartBadge = (TextView) findViewById(R.id.tv_cart_badge);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        errorPage = (ErrorPage) findViewById(R.id.error_page);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.setText(keyword);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(word)) {
                        keyword = word;
                        presenter.loadData();
                    }
                    return true;
                }
                return false;
            }
        });
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_CartActivity.start(SearchResultActivity.this);
            }
        });
        tvSortDefault.setSelected(true);
        tvSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortDefault.setSelected(true);
                tvSortPrice.setSelected(false);
                presenter.setPriceOrder(0);
            }
        });
        tvSortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps switch between rising (1) and falling (2) price.
                tvSortDefault.setSelected(false);
                tvSortPrice.setSelected(true);
                presenter.setPriceOrder(presenter.getPriceOrder() == 1 ? 2 : 1);
            }
        });

        adapter = new SearchResultAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goods = adapter.getItem(position);
                if (goods == null || goods.getStore() == null) {
                    return;
                }
                IntentNavigator.openGoodsDetailsTracked(SearchResultActivity.this, goods.getGoodsId(),
                        goods.getStore().getStoreId(), goods.getStore().getStoreType(),
                        String.valueOf(goods.getShopId()), goods.getProType() == 999);
            }
        });
        adapter.setListener(new GoodsItemClickListener() {
            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                if (!CartManager.CART.hasEnoughStock(goods)) {
                    showToast(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(goods);
                AnimationUtils2.playAddCartAnimation(view, ivCart, goods.getCoverImage(), SearchResultActivity.this);
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setPtrHandler(new PtrHandler2() {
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
                presenter.loadData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setGoodsList(List<GoodsBean> goodsList) {
        ptrFrame.refreshComplete();
        adapter.setNewData(goodsList);
        if (goodsList == null || goodsList.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "没有找到相关商品~");
        } else {
            errorPage.setVisibility(View.GONE);
        }
        updateMode(goodsList);
    }

    @Override
    public void appendGoodsList(List<GoodsBean> goodsList) {
        ptrFrame.refreshComplete();
        if (goodsList != null && !goodsList.isEmpty()) {
            adapter.addData(goodsList);
        }
        updateMode(goodsList);
    }

    /** A full page means more may follow. */
    private void updateMode(List<GoodsBean> page) {
        boolean more = page != null && page.size() >= PAGE_SIZE;
        ptrFrame.setMode(more ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void setCartCount(int count) {
        if (count > 0) {
            tvCartBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvCartBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String code, String msg) {
        ptrFrame.refreshComplete();
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadData();
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
