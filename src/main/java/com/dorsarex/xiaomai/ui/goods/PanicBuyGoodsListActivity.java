package com.dorsarex.xiaomai.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.PanicBuyModel;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.ui.goods.adapter.PanicBuyGoodsAdapter;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * Panic-buy goods list with two tabs: buying now (list type and adapter mode "0", with the sold
 * share of each goods) and starting soon ("1"), 40 goods a page; the title bar shares the list.
 * The KX and scramble-trade lists are the same screen with their own calls, adapter, title and
 * goods type.
 */
public class PanicBuyGoodsListActivity extends BaseShareActivity implements PanicBuyGoodsContract.PanicBuyGoodsView {

    protected static final String TAB_ONGOING = "0";
    protected static final String TAB_COMING = "1";
    private static final int PAGE_SIZE = 40;

    protected TitleBar titleBar;
    private TextView tvTabOngoing;
    private TextView tvTabComing;
    private PtrFrameLayout ptrFrame;
    private RecyclerView rvList;
    private ErrorPage errorPage;

    private PanicBuyGoodsContract.PanicBuyGoodsPresenterApi presenter;
    private BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> adapter;
    private String currentTab = TAB_ONGOING;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buy_goods_list);
        presenter = new PanicBuyGoodsPresenter(this, new PanicBuyModel(getPanicBuyKind()));
        initViews();
        selectTab(TAB_ONGOING);
    }

    /** The screen's title. */
    protected CharSequence getPageTitle() {
        return "限时抢购";
    }

    /** The panic buy whose calls load the list (PanicBuyModel.KX, OTO; null for the plain one). */
    protected String getPanicBuyKind() {
        return null;
    }

    /** The list adapter for a tab's mode ("0" buying now, "1" starting soon). */
    protected BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> createAdapter(String mode) {
        return new PanicBuyGoodsAdapter(this, mode);
    }

    /** The promotion type the goods details are opened with. */
    protected int getGoodsProType() {
        return 1037;
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tvTabOngoing = (TextView) findViewById(R.id.tv_tab_ongoing);
        tvTabComing = (TextView) findViewById(R.id.tv_tab_coming);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        errorPage = (ErrorPage) findViewById(R.id.error_page);

        titleBar.setTitleText(getPageTitle());
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setRightIcon(R.drawable.ic_title_share);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                ShareMessage message = presenter.buildShareMessage();
                if (message != null) {
                    showShareDialog(message);
                }
            }
        });
        tvTabOngoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_ONGOING);
            }
        });
        tvTabComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_COMING);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));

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
                presenter.loadPanicBuy(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                List<PanicBuyGoodsBean> data = adapter.getData();
                String lastGoodsId = data == null || data.isEmpty() ? "" : data.get(data.size() - 1).getGoodsId();
                presenter.loadMorePanicBuy(lastGoodsId);
            }
        });
    }

    private void selectTab(String tab) {
        currentTab = tab;
        tvTabOngoing.setSelected(TAB_ONGOING.equals(tab));
        tvTabComing.setSelected(TAB_COMING.equals(tab));
        adapter = createAdapter(tab);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openGoods(adapter.getItem(position));
            }
        });
        rvList.setAdapter(adapter);
        presenter.setCategoryId(tab);
        presenter.loadPanicBuy(true);
    }

    private void openGoods(PanicBuyGoodsBean goods) {
        if (goods == null) {
            return;
        }
        IntentNavigator.openGoodsDetailsByStoreType(this, goods.getGoodsId(), goods.getStoreId(), getGoodsProType(),
                goods.getShopId(), false, NumberUtils.toInt(goods.getProId()), 0, "");
    }

    @Override
    public void showPanicBuyInfo(PanicBuyBean panicBuyBean) {
        List<PanicBuyGoodsBean> goods = panicBuyBean == null ? null : panicBuyBean.getProGoodsList();
        adapter.setNewData(goods);
        if (goods == null || goods.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, TAB_ONGOING.equals(currentTab) ? "暂无抢购商品~" : "暂无即将开抢的商品~");
        } else {
            errorPage.setVisibility(View.GONE);
        }
        updateMode(goods);
    }

    @Override
    public void appendGoods(List<PanicBuyGoodsBean> goodsList) {
        if (goodsList != null && !goodsList.isEmpty()) {
            adapter.addData(goodsList);
        }
        updateMode(goodsList);
    }

    private void updateMode(List<PanicBuyGoodsBean> page) {
        boolean more = page != null && page.size() >= PAGE_SIZE;
        ptrFrame.setMode(more ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void finishLoading() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showLoadFailed(String code, String msg) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadPanicBuy(true);
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
