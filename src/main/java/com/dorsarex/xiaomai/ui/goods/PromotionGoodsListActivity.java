package com.dorsarex.xiaomai.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.popupwindow.RedemptionPopupWindow;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsSearchResultAdapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * The goods taking part in one promotion (opened from the cart, goods details and the coupon
 * dialog): the promotion's name, rules and period, its goods two to a row with an add-to-cart
 * button, and at the bottom the cart total counted toward it with the promotion's message. When
 * the promotion offers add-price ("exchange") goods, a button opens them to pick from.
 */
public class PromotionGoodsListActivity extends BaseMvpActivity implements PromotionGoodsContract.CartGoodsView {

    public static final String EXTRA_PRO_ID = "pro_id";
    public static final String EXTRA_PRO_TYPE = "pro_type";

    private TitleBar titleBar;
    private TextView tvProName;
    private TextView tvProInfo;
    private TextView tvProDesc;
    private TextView tvProTime;
    private PtrFrameLayout ptrFrame;
    private RecyclerView rvList;
    private ErrorPage errorPage;
    private TextView tvTotalPrice;
    private TextView tvPromotionMsg;
    private TextView tvExchange;

    private PromotionGoodsContract.CartGoodsPresenterApi presenter;
    private GoodsSearchResultAdapter adapter;
    private RedemptionPopupWindow redemptionPopup;
    private boolean specialPromotion;

    public static void start(Context context, int proId, int proType) {
        Intent intent = new Intent(context, PromotionGoodsListActivity.class);
        intent.putExtra(EXTRA_PRO_ID, proId);
        intent.putExtra(EXTRA_PRO_TYPE, proType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_goods_list);
        int proId = getIntent().getIntExtra(EXTRA_PRO_ID, 0);
        int proType = getIntent().getIntExtra(EXTRA_PRO_TYPE, 0);
        presenter = new PromotionGoodsPresenter(this, proId, proType);
        initViews();
        presenter.onSelectStateChanged(true, true);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tvProName = (TextView) findViewById(R.id.tv_pro_name);
        tvProInfo = (TextView) findViewById(R.id.tv_pro_info);
        tvProDesc = (TextView) findViewById(R.id.tv_pro_desc);
        tvProTime = (TextView) findViewById(R.id.tv_pro_time);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        errorPage = (ErrorPage) findViewById(R.id.error_page);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvPromotionMsg = (TextView) findViewById(R.id.tv_promotion_msg);
        tvExchange = (TextView) findViewById(R.id.tv_exchange);

        titleBar.setTitleText("促销商品");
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
                New_CartActivity.start(PromotionGoodsListActivity.this);
            }
        });

        adapter = new GoodsSearchResultAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openGoodsDetails(adapter.getItem(position));
            }
        });
        adapter.setCartListener(new GoodsItemClickListener() {
            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                presenter.addGoods(goods);
                AnimationUtils2.playAddCartAnimation(view, titleBar.getRightImageView(), goods.getCoverImage(),
                        PromotionGoodsListActivity.this);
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
                presenter.onSelectStateChanged(true, false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.onSelectStateChanged(false, false);
            }
        });

        tvExchange.setVisibility(View.GONE);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadMore();
            }
        });
    }

    private void openGoodsDetails(GoodsBean goods) {
        if (goods == null || goods.getStore() == null) {
            return;
        }
        IntentNavigator.openGoodsDetailsTracked(this, goods.getGoodsId(), goods.getStore().getStoreId(),
                goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProType() == 999);
    }

    @Override
    public void showDeliveryInfo(String proName, String proInfo, String proDesc, String proTag, String proTime) {
        if (!TextUtils.isEmpty(proTag)) {
            titleBar.setTitleText(proTag);
        }
        tvProName.setText(proName);
        tvProInfo.setText(proInfo);
        tvProDesc.setText(proDesc);
        tvProDesc.setVisibility(TextUtils.isEmpty(proDesc) ? View.GONE : View.VISIBLE);
        tvProTime.setText(proTime);
    }

    @Override
    public void showGoodsList(List<GoodsBean> goodsList, boolean specialPromotion, boolean conformed, boolean hasSelected) {
        ptrFrame.refreshComplete();
        adapter.setNewData(goodsList);
        if (goodsList == null || goodsList.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无商品~");
        } else {
            errorPage.setVisibility(View.GONE);
        }
        this.specialPromotion = specialPromotion;
        updateExchangeButton(conformed, hasSelected);
    }

    @Override
    public void showSelectState(boolean isLoadMore, boolean hasMore) {
        ptrFrame.refreshComplete();
        ptrFrame.setMode(hasMore ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void finishRefresh() {
        ptrFrame.refreshComplete();
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无商品~");
        }
    }

    @Override
    public void showTotalPrice(float totalPrice, String message, boolean conformed, boolean hasSelected) {
        tvTotalPrice.setText("¥" + PriceFormatter.format(totalPrice));
        tvPromotionMsg.setText(message);
        updateExchangeButton(conformed, hasSelected);
    }

    private void updateExchangeButton(boolean conformed, boolean hasSelected) {
        tvExchange.setVisibility(specialPromotion ? View.VISIBLE : View.GONE);
        if (!conformed) {
            tvExchange.setText("查看换购");
        } else if (hasSelected) {
            tvExchange.setText("已换购");
        } else {
            tvExchange.setText("立即换购");
        }
    }

    @Override
    public void showCartItems(List<CartGoodsBean> exchangeGoods, int limitCount, boolean conformed, boolean hasSelected) {
        if (redemptionPopup == null) {
            redemptionPopup = new RedemptionPopupWindow(this);
            redemptionPopup.setGoodsSelectListener(new RedemptionPopupWindow.OnGoodsSelectListener() {
                @Override
                public void onGoodsSelect(CartGoodsBean goods, boolean select) {
                    presenter.updateCartGoods(goods, select ? Math.max(goods.getBuyNum(), 1) : 0, select);
                }
            });
            redemptionPopup.setNumChangedListener(new RedemptionPopupWindow.OnGoodsNumChangedListener() {
                @Override
                public void onNumChanged(CartGoodsBean goods, int num) {
                    presenter.updateCartGoods(goods, num, num > goods.getBuyNum());
                }
            });
            redemptionPopup.setEnsureListener(new RedemptionPopupWindow.OnEnsureListener() {
                @Override
                public void onEnsure(RedemptionPopupWindow popupWindow) {
                    presenter.refresh();
                }
            });
        }
        redemptionPopup.setSelectable(conformed);
        redemptionPopup.setMaxNum(limitCount);
        redemptionPopup.setGoods(exchangeGoods);
        redemptionPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showCartEmpty() {
        if (redemptionPopup != null) {
            redemptionPopup.refresh();
        }
    }

    @Override
    public void showError(String code, String msg) {
        ptrFrame.refreshComplete();
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int flag) {
                presenter.onSelectStateChanged(true, true);
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        if (redemptionPopup != null && redemptionPopup.isShowing()) {
            redemptionPopup.dismiss();
        }
        super.onDestroy();
    }
}
