package com.dorsarex.xiaomai.ui.mine.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.BindValueCardActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardPackageContract;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardPackagePresenterImpl;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.CardPackageAdapter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.CardPackageUsedAdapter;

import java.util.ArrayList;

/**
 * My card package (mine page, service 170): the member's usable value cards (the summary load)
 * and the used or expired ones (the detail load), with a button to bind a card. A card's log
 * opens its consume records; its description opens the card's shop.
 */
public class CardPackageActivity extends BaseMvpActivity implements CardPackageContract.CardPackageView {

    private ErrorPage errorPage;
    private CardPackageAdapter canUseAdapter;
    private CardPackageUsedAdapter usedAdapter;
    private CardPackageContract.CardPackagePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvCanUse = findViewById(R.id.rv_card_package_can_use);
        RecyclerView rvUsed = findViewById(R.id.rv_card_package_history);
        TextView tvBind = findViewById(R.id.tv_bind_card);
        errorPage = findViewById(R.id.error_page);

        titleBar.setTitleText("我的卡包");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardPackageActivity.this, BindValueCardActivity.class));
            }
        });

        canUseAdapter = new CardPackageAdapter(this, new ArrayList<CardPackageBean.ListBean>());
        rvCanUse.setLayoutManager(new LinearLayoutManager(this));
        rvCanUse.setNestedScrollingEnabled(false);
        rvCanUse.setAdapter(canUseAdapter);
        canUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCardChildClick(view, canUseAdapter.getItem(position));
            }
        });

        usedAdapter = new CardPackageUsedAdapter(this, new ArrayList<CardPackageBean.ListBean>());
        rvUsed.setLayoutManager(new LinearLayoutManager(this));
        rvUsed.setNestedScrollingEnabled(false);
        rvUsed.setAdapter(usedAdapter);
        usedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCardChildClick(view, usedAdapter.getItem(position));
            }
        });

        presenter = new CardPackagePresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a card bound meanwhile shows up
        showLoadingView(true);
        presenter.loadCardPackage();
        presenter.loadCardPackageDetail();
    }

    private void onCardChildClick(View view, CardPackageBean.ListBean item) {
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.tv_card_log) {
            IntentNavigator.openConsumeRecord(this, item.getValueCardCode(), item.getValueCardBalance());
        } else if (view.getId() == R.id.tv_card_des) {
            IntentNavigator.openStorageCardShop(this, item.getSkuId() + "");
        }
    }

    @Override
    public void showCardPackage(CardPackageBean cardPackageBean) {
        errorPage.setVisibility(View.GONE);
        canUseAdapter.setNewData(cardPackageBean == null || cardPackageBean.getList() == null
                ? new ArrayList<CardPackageBean.ListBean>() : cardPackageBean.getList());
    }

    @Override
    public void showCardPackageDetail(CardPackageBean cardPackageBean) {
        usedAdapter.setNewData(cardPackageBean == null || cardPackageBean.getList() == null
                ? new ArrayList<CardPackageBean.ListBean>() : cardPackageBean.getList());
    }

    @Override
    public void showEmptyState() {
        ErrorPageUtils.showEmpty(errorPage, "暂无储值卡");
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
