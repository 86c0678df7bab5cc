package com.dorsarex.xiaomai.newFrame.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.ShopContract;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.presenter.ShopListPresenter;
import com.dorsarex.xiaomai.newFrame.ui.mine.adapter.ShopListAdapter;

import java.util.ArrayList;

/**
 * The shops near the saved delivery location (mine page, service 154: IntentNavigator.openShopList).
 * Tapping a shop makes it the current shop (SHOP_CHANGED) and closes the list.
 */
public class New_ShopListActivity extends New_BaseActivity<ShopListPresenter> implements ShopContract.View2 {

    private ErrorPage errorPage;
    private ShopListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initInject() {
        buildComponent().inject(this);
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvShops = findViewById(R.id.rv_shop_list);
        errorPage = findViewById(R.id.error_page);

        titleBar.setTitleText("门店列表");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new ShopListAdapter();
        rvShops.setLayoutManager(new LinearLayoutManager(this));
        rvShops.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selectShop(adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadShops();
    }

    private void selectShop(ShopBean shop) {
        if (shop == null) {
            return;
        }
        DqgApplication.setShopBean(this, shop);
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.SHOP_CHANGED));
        finish();
    }

    @Override
    public void showShopList(HomeShopListBean data) {
        adapter.setNewData(data == null || data.getShopList() == null ? new ArrayList<ShopBean>() : data.getShopList());
        if (adapter.getData().isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "附近暂无门店");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShopDetail(ShopBean data) {
        selectShop(data);
    }
}
