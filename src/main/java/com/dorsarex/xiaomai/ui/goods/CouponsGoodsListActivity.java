package com.dorsarex.xiaomai.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsSearchResultAdapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * The goods a coupon can be used on in the current shop (opened from the coupon list with
 * "coupon_template_id" and "coupon_code_id"), two to a row with add-to-cart, searchable by name.
 */
public class CouponsGoodsListActivity extends BaseMvpActivity implements CouponGoodsContract.CouponGoodsView {

    public static final String EXTRA_CODE_ID = "coupon_code_id";
    public static final String EXTRA_TEMPLATE_ID = "coupon_template_id";

    private TitleBar titleBar;
    private EditText etSearch;
    private PtrFrameLayout ptrFrame;
    private RecyclerView rvList;
    private ErrorPage errorPage;

    private CouponGoodsContract.CouponGoodsPresenter presenter;
    private GoodsSearchResultAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_goods_list);
        // The goods belong to the coupon kind (its template); the code id is the user's copy.
        int templateId = getIntent().getIntExtra(EXTRA_TEMPLATE_ID, 0);
        int couponId = templateId != 0 ? templateId : getIntent().getIntExtra(EXTRA_CODE_ID, 0);
        presenter = new CouponGoodsPresenterImpl(this, couponId, NumberUtils.toInt(DqgApplication.getShopId(this)));
        initViews();
        presenter.loadGoods(true, true);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        etSearch = (EditText) findViewById(R.id.et_search);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        errorPage = (ErrorPage) findViewById(R.id.error_page);

        titleBar.setTitleText("可用商品");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setRightIcon(R.drawable.ic_title_cart);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                New_CartActivity.start(CouponsGoodsListActivity.this);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.setKeyword(etSearch.getText().toString().trim());
                    presenter.loadGoods(true, true);
                    return true;
                }
                return false;
            }
        });

        adapter = new GoodsSearchResultAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goods = adapter.getItem(position);
                if (goods == null || goods.getStore() == null) {
                    return;
                }
                IntentNavigator.openGoodsDetailsTracked(CouponsGoodsListActivity.this, goods.getGoodsId(),
                        goods.getStore().getStoreId(), goods.getStore().getStoreType(),
                        String.valueOf(goods.getShopId()), goods.getProType() == 999);
            }
        });
        adapter.setCartListener(new GoodsItemClickListener() {
            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                if (!CartManager.CART.hasEnoughStock(goods)) {
                    showToast(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(goods);
                AnimationUtils2.playAddCartAnimation(view, titleBar.getRightImageView(), goods.getCoverImage(),
                        CouponsGoodsListActivity.this);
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
                presenter.loadGoods(true, false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadGoods(false, false);
            }
        });
    }

    @Override
    public void showGoods(List<GoodsBean> goodsList) {
        errorPage.setVisibility(View.GONE);
        adapter.setNewData(goodsList);
    }

    @Override
    public void showPaging(boolean isLoadMore, boolean isMore) {
        ptrFrame.refreshComplete();
        ptrFrame.setMode(isMore ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void showEmptyView() {
        adapter.setNewData(null);
        ErrorPageUtils.showEmpty(errorPage, "暂无可用商品~");
    }

    @Override
    public void showError(String code, String msg) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadGoods(true, true);
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
