/*
 * Runs the member center screen: avatar, points, growth value, level steps, paged benefits for the
 * current and next level, growth tasks and a grid of member goods. onCreate binds views, registers
 * with EventBus and creates the presenter, then initView configures both lists and asks for member
 * info. The presenter answers through the VipView callbacks. showMemberInfo stores the growth
 * value and level sort before starting the mall, task, benefit and level loads, so their later
 * callbacks read the new values. A REFRESH_MEMBER_INFO event, which a successful sign-in posts,
 * reloads the whole chain.
 */
package com.dorsarex.xiaomai.ui.vip;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.AutoHeightViewPager;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.stepview.VipLevelStepView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;
import com.dorsarex.xiaomai.model.data.entity.StepBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.ActivityNavigator;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.vip.adapter.VipActivityAdapter;
import com.dorsarex.xiaomai.ui.vip.adapter.VipActivityGoodsAdapter;
import com.dorsarex.xiaomai.ui.vip.adapter.VipLevelPagerAdapter;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员中心界面
 */

public class VipActivity extends BaseMvpActivity implements VipContract.VipView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_divider)
    ImageView ivDivider;
    @BindView(R.id.tv_growth_value)
    TextView tvGrowthValue;
    @BindView(R.id.vip_level_step_view)
    VipLevelStepView vipLevelStepView;

    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.ll_vip_activity)
    LinearLayout llVipActivity;
    @BindView(R.id.ll_grow_up)
    LinearLayout llGrowUp;
    @BindView(R.id.view_vip_mall)
    View viewVipMall;
    @BindView(R.id.vp_vip_activiy)
    AutoHeightViewPager vpVipActiviy;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.vp_next_vip_activiy)
    AutoHeightViewPager vpNextVipActiviy;
    @BindView(R.id.ll_next_indicator)
    LinearLayout llNextIndicator;
    @BindView(R.id.ll_next_level_activity)
    LinearLayout llNextLevelActivity;
    @BindView(R.id.tv_grow_up)
    TextView tvGrowUp;
    @BindView(R.id.rv_grow_up_activiy)
    RecyclerView rvGrowUpActiviy;
    @BindView(R.id.rv_vip_mall)
    RecyclerView rvVipMall;

    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.nsv_vip_content)
    NestedScrollView nsvVipContent;


    /**
     * Created in onCreate and returned from getPresenter; every load and the sign-in call go
     * through it.
     */
    VipContract.VipPresenter presenter;

    VipActivityGoodsAdapter vipMallAdapter;
    VipActivityAdapter growUpAdapter;

    /**
     * Both stay -1 until showMemberInfo runs. currentLevel holds the member's sort value rather
     * than levelId and feeds the grow value and mall screens, the level steps and the purchase
     * warning in handleCartAction.
     */
    int currentLevel = -1;
    int growthValue = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        // Registration here is matched by unregister in onDestroy, so onEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        presenter = new VipPresenterImpl(this, getSupportLoaderManager());
        initView();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        titlebar.setTitleText(getString(R.string.member_center));
        titlebar.setLeftIcon(0);
        titlebar.setRightText(getString(R.string.equity_description));
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The help page address is a fixed base path followed by the file name kept in the
                // vip_equity_explain string resource.
                WebActivity.start(getContext(), getString(R.string.equity_description), "https://port-mobile.example/port-mobile/m/html/" + getString(R.string.vip_equity_explain));
            }
        });

        // Focus is placed on the top container so that it, rather than one of the lists below,
        // starts out focused.
        rlView.setFocusable(true);
        rlView.setFocusableInTouchMode(true);
        rlView.requestFocus();
        rlView.requestFocusFromTouch();
        // With nested scrolling off, both lists move with the surrounding NestedScrollView instead
        // of scrolling on their own.
        rvVipMall.setNestedScrollingEnabled(false);
        rvGrowUpActiviy.setNestedScrollingEnabled(false);
        // Starts with no data; showMemberMall later fills it through setNewData.
        vipMallAdapter = new VipActivityGoodsAdapter(getContext(), null);


        // Each item reports its own span in the 2-column grid set below, so an item with span 2
        // fills a row and one with span 1 takes half.
        vipMallAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return vipMallAdapter.getData().get(position).getSpanSize();
            }
        });
        // Taps on child views inside a goods cell, the cart button and the level tips text, are
        // handled in handleCartAction.
        vipMallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleCartAction(view, position, true);
            }
        });
        vipMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Store and shop ids are numbers and are converted to strings for the detail
                // screen.
                GoodsBean goodsBean = vipMallAdapter.getData().get(position).getGoodsBean();
                //商品详情链接
                IntentNavigator.openGoodsDetailsTracked(VipActivity.this, goodsBean.getGoodsId(), String.valueOf(goodsBean.getStoreId()), goodsBean.getStoreType(), String.valueOf(goodsBean.getShopId()), false);
            }
        });
        rvVipMall.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvVipMall.setAdapter(vipMallAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGrowUpActiviy.setLayoutManager(linearLayoutManager);
        growUpAdapter = new VipActivityAdapter(this);

        // holderPosition is used as the index into the task list in onGrowUpTaskClick.
        growUpAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View itemView, int holderPosition, int position) {
                onGrowUpTaskClick(holderPosition);

            }
        });
        rvGrowUpActiviy.setAdapter(growUpAdapter);
        // Only member info is requested here; its callback starts the other loads.
        presenter.loadMemberInfo();
    }

    @OnClick({R.id.tv_integral, R.id.tv_growth_value, R.id.rl_vip_mall_title})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The grow value and mall screens receive the level and growth value from the last
        // showMemberInfo, or -1 if it has not run yet.
        switch (v.getId()) {
            case R.id.tv_growth_value:
                IntentNavigator.openGrowValue(this, currentLevel, growthValue);
                break;
            case R.id.rl_vip_mall_title:
                IntentNavigator.openVipMall(this, currentLevel);
                break;
            case R.id.tv_integral:
                IntentNavigator.openMyScore(this);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showMemberLevels(MembereQuityListBean membereQuityListBean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast requires the bean to hold an ArrayList, otherwise a ClassCastException is
        // thrown; buildLevelPages also sorts that list in place. A null result means there are no
        // benefits, so the section is hidden.
        List<Fragment> mPageList = buildLevelPages((ArrayList<MembereQuityListBean.LevelListBean>) membereQuityListBean.getCurrentLevelList(),false);
        if (mPageList == null) {
            llVipActivity.setVisibility(View.GONE);
        } else {
            llVipActivity.setVisibility(View.VISIBLE);
            VipLevelPagerAdapter pagerAdapter = new VipLevelPagerAdapter(fragmentManager, mPageList);
            vpVipActiviy.setAdapter(pagerAdapter);
            vpVipActiviy.setOnPageChangeListener(new VipPageChangeListener(this, vpVipActiviy, llIndicator, mPageList.size()));
            // A single page needs no indicator, so the row is hidden.
            if (mPageList.size() <= 1) {
                llIndicator.setVisibility(View.GONE);
            }
        }
        // The next level list goes through the same steps, with isNextLevel true passed to each
        // page.
        mPageList = buildLevelPages((ArrayList<MembereQuityListBean.LevelListBean>) membereQuityListBean.getNextLevelList(),true);
        if (mPageList == null) {
            llNextLevelActivity.setVisibility(View.GONE);
        } else {
            llNextLevelActivity.setVisibility(View.VISIBLE);
            VipLevelPagerAdapter pagerAdapter = new VipLevelPagerAdapter(fragmentManager, mPageList);
            vpNextVipActiviy.setAdapter(pagerAdapter);
            vpNextVipActiviy.setOnPageChangeListener(new VipPageChangeListener(this, vpNextVipActiviy, llNextIndicator, mPageList.size()));
            if (mPageList.size() <= 1) {
                llNextIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGrowUpTasks(List<MemberTaskBean> memberTaskBeans) {
        // A null or empty list hides the section, yet the adapter still receives the list as
        // given, null included.
        if (memberTaskBeans == null || memberTaskBeans.isEmpty()) {
            llGrowUp.setVisibility(View.GONE);
        } else {
            llGrowUp.setVisibility(View.VISIBLE);
        }
        growUpAdapter.setData(memberTaskBeans);
    }

    /**
     * 签到结果
     */
    @Override
    public void showSignResult(boolean canSign, String pointsRuleValue, String qualification) {
        // On success the refresh event is posted, and this activity's own onEvent picks it up and
        // reloads member info and everything that follows it. On failure, qualification is shown
        // as the message.
        if (canSign) {
            showToast(getString(R.string.sign_success));
            EventMsg msg = EventMsg.create().setType(EventMsg.EventType.REFRESH_MEMBER_INFO)
                    .setPayload(null);
            EventBus.getDefault().post(msg);
        } else {
            showToast(qualification);
        }
    }

    /**
     * Sorts the list in place with SortByLevelSort, then cuts it into pages of at most four
     * entries. Each page is a VipActivityFragment whose arguments carry the isNextLevel flag and
     * its entries. Returns null for a null or empty list, so the caller can hide the section.
     */
    public List<Fragment> buildLevelPages(ArrayList<MembereQuityListBean.LevelListBean> levelListBeen,boolean isNextLevel) {

        if (levelListBeen == null || levelListBeen.isEmpty()) {
            return null;
        }
        Collections.sort(levelListBeen, new MembereQuityListBean.SortByLevelSort());

        List<Fragment> mPageList = new ArrayList<>();
        ArrayList<MembereQuityListBean.LevelListBean> templist = new ArrayList<>();
        for (int i = 0; i < levelListBeen.size(); i++) {
            if (templist.size() < 4) {
                templist.add(levelListBeen.get(i));
            }
            // A page is flushed when the chunk reaches four, or at the last item with a partial
            // chunk. For example, 10 items give pages of 4, 4 and 2, while 8 items give exactly
            // two pages because templist is already empty after the second flush.
            if ((i == levelListBeen.size() - 1 && templist.size() < 4) || templist.size() == 4) {
                VipActivityFragment vipActivityFragment = new VipActivityFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_next_level",isNextLevel);
                // A fresh copy goes into the bundle because templist is cleared and reused for the
                // next page.
                ArrayList<MembereQuityListBean.LevelListBean> sparseArray = new ArrayList<>();
                sparseArray.addAll(templist);
                bundle.putSerializable("content_data", sparseArray);
                vipActivityFragment.setArguments(bundle);
                mPageList.add(vipActivityFragment);
                templist.clear();
            }

        }
        return mPageList;
    }

    /**
     * Tasks whose isSign() is true ignore the tap. Task type 207 goes to presenter.signIn, whose
     * result arrives in showSignResult; every other type is handed to ActivityNavigator with its
     * id.
     */
    private void onGrowUpTaskClick(int position) {
        MemberTaskBean memberTaskBean = growUpAdapter.getData().get(position);
        if (memberTaskBean.isSign()) {
            return;
        }
        if (memberTaskBean.getTaskType() == 207) {
            presenter.signIn(memberTaskBean.getTaskId(), memberTaskBean.getTaskType());
        } else {
            ActivityNavigator.navigateByType(memberTaskBean.getTaskType(), memberTaskBean.getTaskId(), this);
        }

    }

    @Override
    public void showMemberMall(MemberMallWrapBean memberMallBeans) {
        // Null data hides the section and returns before the adapter is touched. An empty goods
        // list hides it too, but still passes the wrapper through groupMallGoods into the adapter.
        if (null == memberMallBeans) {
            viewVipMall.setVisibility(View.GONE);
            return;
        } else {
            List<MemberMallBean> memberGoodsList = memberMallBeans.getMemberGoodsList();
            if (null == memberGoodsList || memberGoodsList.isEmpty()) {
                viewVipMall.setVisibility(View.GONE);
            } else {
                viewVipMall.setVisibility(View.VISIBLE);
            }
        }
        vipMallAdapter.setNewData(presenter.groupMallGoods(memberMallBeans));
    }

    /**
     * 处理购物车逻辑
     */
    private void handleCartAction(View v, int position, boolean fromList) {
        GoodsBean goodsBean = vipMallAdapter.getData().get(position).getGoodsBean();
        StoreBean store = new StoreBean();
        store.setStoreId(String.valueOf(goodsBean.getStoreId()));
        store.setStoreName(goodsBean.getStoreName());
        store.setStoreType(goodsBean.getStoreType());
        store.setStoreIcon(goodsBean.getStoreIcon());
        goodsBean.setStore(store);
        switch (v.getId()) {
            case R.id.iv_cart_add:
                //添加到购物车
                if (CartManager.CART.hasEnoughStock(goodsBean)) {
                    CartManager.CART.add(goodsBean);
                    showToast(getString(R.string.had_add_cart));
                } else {
                    showToast(R.string.toast_goods_out_of_stock);
                }
                break;
            case R.id.tv_rigth_tips:
                // The message names the level above the stored sort, e.g. currentLevel 2 gives V3;
                // with currentLevel still -1 it reads V0.
                showToast("您还未达到V" + (currentLevel + 1) + "等级，无法购买该商品");

                break;
        }
    }

    @Override
    public void showLevelSteps(List<MemberCenterLevelBean> memberCenterLevelBeans) {
        // The step data is combined with growthValue and currentLevel, which only hold real values
        // once showMemberInfo has run; before that both are -1.
        presenter.buildLevelSteps(memberCenterLevelBeans, growthValue, currentLevel);

    }

    @Override
    public void showMemberInfo(MemberBean memberBean) {
        //头像信息
        ImageLoader.loadPlaceholderImage((Context) this, (Object) memberBean.getPhoto(), R.drawable.avatar_mine_default, ivAvatar);
        // setSpanText picks out the score inside the formatted score_value string, then colours it
        // and sets it to 18dp, so it must match the text the format produced.
        SpanUtils2.SpanBuilder spanBuilder = SpanUtils2.createBuilder(getString(R.string.score_value, memberBean.getBalanceScore()))
                .setSpanText(memberBean.getBalanceScore())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.vip_green))
                .setAbsoluteSize(DensityUtils.dp2px(18.0F));
        tvIntegral.setText(spanBuilder.build());
        SpannableStringBuilder valSpanBuilder = SpanUtils2.createBuilder(getString(R.string.growth_value, String.valueOf(memberBean.getGrowthValue())))
                .setSpanText("" + memberBean.getGrowthValue())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                .setAbsoluteSize(DensityUtils.dp2px(18.0F))
                .build();
        tvGrowthValue.setText(valSpanBuilder);
        // sort, not levelId, becomes currentLevel; levelId is used only for the mall load.
        int sort = memberBean.getSort();
        if (growthValue != memberBean.getGrowthValue()) {
            growthValue = memberBean.getGrowthValue();
        }
        loadLevelGoods(memberBean.getLevelId());
        // The tip names the next level, e.g. sort 3 gives 4.
        tvVipTips.setText(getString(R.string.next_level_activity_title, String.valueOf(sort + 1)));
        if (currentLevel != sort) {
            currentLevel = sort;
        }
        // These loads start only after the fields above are updated, so their callbacks see the
        // current level and growth value.
        presenter.loadGrowUpTasks(1, 8);
        presenter.loadEquityList();
        presenter.loadLevelList();
    }

    @Override
    public void showError(String errorTitle, String errorContent) {
        // Retry hides the error page and reloads member info, which restarts every dependent load.
        ErrorPageUtils.showErrorPage(errorPage, errorTitle, errorContent, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int type) {
                errorPage.setVisibility(View.GONE);
                presenter.loadMemberInfo();
            }
        });
    }

    @Override
    public void hideVipActivity() {
        llVipActivity.setVisibility(View.GONE);
    }

    @Override
    public void hideGrowUp() {
        llGrowUp.setVisibility(View.GONE);
    }

    @Override
    public void hideVipMall() {
        viewVipMall.setVisibility(View.GONE);
    }


    @Override
    public void showStepView(List<StepBean> stepList, String currentStep) {
        // Completed and pending steps share a text size of 12 and differ only in colour; the
        // current step is set before the step list.
        vipLevelStepView.setCompletedTextColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                .setCompletedTextSize(12).setUnCompletedTextSize(12).setUnCompletedTextColor(ContextCompat.getColor(getContext(), R.color.color_7E7C76)).setCurrentStep(currentStep).setSteps(stepList);
    }

    private void loadLevelGoods(int levelId) {
        // The mall is requested with levelId, not the sort value kept in currentLevel.
        presenter.loadMemberMall(levelId, 1, 10);
    }


    /**
     * Only REFRESH_MEMBER_INFO is acted on, and it restarts the load chain from member info. With
     * EventBus's default thread mode, the handler runs on the posting thread.
     */
    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.EventType.REFRESH_MEMBER_INFO) {
            presenter.loadMemberInfo();
        }

    }

}
