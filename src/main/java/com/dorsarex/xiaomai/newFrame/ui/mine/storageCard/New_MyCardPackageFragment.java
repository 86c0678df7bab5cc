/*
 * Shows the user's stored-value cards in two stacked RecyclerViews: one for cards that can be used
 * and one for history. Both lists start empty and are filled only when the injected
 * CardPackagePresenter calls back through the CardPackageContract.View2 methods. initViews builds
 * the adapters first and then asks the presenter for data, so the callbacks always find adapters
 * in place. Item child clicks in either list open the consume record or the card's shop page, and
 * the bind-card row starts BindValueCardActivity.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.CardPackageContract;
import com.dorsarex.xiaomai.newFrame.presenter.CardPackagePresenter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter.New_CardPackageAdapter;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter.New_CardPackageUsedAdapter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.BindValueCardActivity;

import java.util.List;

public class New_MyCardPackageFragment extends BaseRefreshFragment<CardPackagePresenter> implements CardPackageContract.View2 {

    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_exchange_btn)
    TextView tvExchangeBtn;
    //绑定储值卡
    @BindView(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @BindView(R.id.rv_card_package_can_use)
    RecyclerView rvCardPackageCanUse;
    @BindView(R.id.error_page_card_package_can_use)
    TextView errorPageCardPackageCanUse;
    @BindView(R.id.tv_tips_bottom)
    TextView tvTipsBottom;
    @BindView(R.id.rl_bottom_tips)
    RelativeLayout rlBottomTips;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_tips_head)
    TextView tvTipsHead;
    @BindView(R.id.rl_head_tips)
    RelativeLayout rlHeadTips;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rv_card_package_history)
    RecyclerView rvCardPackageHistory;
    @BindView(R.id.error_card_package_history)
    LinearLayout errorCardPackageHistory;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.pageOne)
    NestedScrollView pageOne;
    @BindView(R.id.pageTwo)
    NestedScrollView pageTwo;

    /**
     * Backs the usable-cards list, which showCardPackage refills with setNewData.
     */
    private New_CardPackageAdapter canUseAdapter;
    /**
     * Backs the history list, which showCardPackageDetail refills.
     */
    private New_CardPackageUsedAdapter usedAdapter;
    /**
     * Never assigned in this class, so both adapters are built with null and receive items only
     * through setNewData.
     */
    private List<CardPackageBean.ListBean> cardPackages;

    @Override
    protected void initData() {
        // Injection supplies the presenter field that loadData later relies on.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_package;
    }

    @Override
    protected void initViews() {
        // The adapters must exist before loadData, because the presenter answers by calling
        // setNewData on them.
        initRecyclerViews();
        loadData();
    }

    private void initRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCardPackageCanUse.setHasFixedSize(true);
        // The lists sit inside NestedScrollView pages, so nested scrolling is turned off and the
        // outer scroll view does the scrolling.
        rvCardPackageCanUse.setNestedScrollingEnabled(false);
        rvCardPackageCanUse.setLayoutManager(llManager);
        canUseAdapter = new New_CardPackageAdapter(getActivity(), cardPackages);
        rvCardPackageCanUse.setAdapter(canUseAdapter);
        // Handles taps on child views inside a row. The position is mapped back to its ListBean
        // through the same adapter that raised the event.
        canUseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CardPackageBean.ListBean item = canUseAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_card_log:
                    IntentNavigator.openConsumeRecord(activity, item.getValueCardCode(), item.getValueCardBalance());
                    break;
                case R.id.tv_card_des:
                    // The skuId is turned into a String by concatenation, so a skuId of 42 is
                    // passed as "42".
                    IntentNavigator.openStorageCardShop(activity, item.getSkuId() + "");
                    break;
            }
        });

        LinearLayoutManager llManager2 = new LinearLayoutManager(getContext());
        llManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvCardPackageHistory.setLayoutManager(llManager2);
        rvCardPackageHistory.setHasFixedSize(true);
        rvCardPackageHistory.setNestedScrollingEnabled(false);
        usedAdapter = new New_CardPackageUsedAdapter(getActivity(), cardPackages);
        rvCardPackageHistory.setAdapter(usedAdapter);
        // Same child-click handling as the usable list, applied to the history rows.
        usedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CardPackageBean.ListBean item = usedAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_card_log:
                    IntentNavigator.openConsumeRecord(activity, item.getValueCardCode(), item.getValueCardBalance());
                    break;
                case R.id.tv_card_des:
                    IntentNavigator.openStorageCardShop(activity, item.getSkuId() + "");
                    break;
            }
        });
    }

    @OnClick({R.id.rl_bind_card})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_card:
                startActivity(new Intent(getActivity(), BindValueCardActivity.class));
                break;
        }
    }

    /**
     * Fires both presenter requests one after the other; their results come back through the View2
     * callbacks below.
     */
    public void loadData() {
        presenter.loadCardPackages();
        presenter.refreshCardPackages();
    }

    @Override
    public void showCardPackage(CardPackageBean cardPackage) {
        // getList() must not be null here, since its size is read right after. An empty list shows
        // the empty-state text and a non-empty one hides it.
        canUseAdapter.setNewData(cardPackage.getList());
        if (cardPackage.getList().size() == 0) {
            errorPageCardPackageCanUse.setVisibility(View.VISIBLE);
        } else {
            errorPageCardPackageCanUse.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardPackageDetail(CardPackageBean cardPackage) {
        // With an empty list, the history's empty-state view is shown and both pageTwo and the
        // bottom tips are hidden. With items, the reverse holds, so pageTwo and its tips only
        // appear when there is history.
        usedAdapter.setNewData(cardPackage.getList());
        if (cardPackage.getList().size() == 0) {
            errorCardPackageHistory.setVisibility(View.VISIBLE);
            rlBottomTips.setVisibility(View.GONE);
            pageTwo.setVisibility(View.GONE);
        } else {
            errorCardPackageHistory.setVisibility(View.GONE);
            rlBottomTips.setVisibility(View.VISIBLE);
            pageTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCardPackageEmpty() {
        // Only shows the empty-state text for the usable list; the adapter keeps whatever items it
        // already holds.
        errorPageCardPackageCanUse.setVisibility(View.VISIBLE);
    }
}
