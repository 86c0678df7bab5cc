/*
 * Shows one group-buy deal whose id comes from the launching intent and lets the user join it or
 * open an order for it. initData reads the id, sets up the title bar and asks the presenter to
 * load the deal. showGroupInfo stores the result in groupDetailBen and fills the image, prices,
 * tags, member slots and countdown from it. That stored deal is the state shared with onClick,
 * which sends a join request for a logged-in user, and with showLoadingError, which builds a
 * one-item order when the deal's status is 0. onDestroy stops the countdown that showGroupInfo may
 * have started.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.GroupInviteDialogFragment;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.GroupDetailContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.GroupDetailPresenter;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级拼团先关活动
 */

public class New_O2OJointAlearyDetailsActivity extends New_BaseActivity<GroupDetailPresenter> implements GroupDetailContract.View2 {

    @BindView(R.id.cv_time)
    CountdownView cvTime;//倒计时
    @BindView(R.id.titleBar)
    TitleBar titleBar;//顶部标题
    @BindView(R.id.iv_icon)
    ImageView ivIcon;//商品图片
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_title)
    TextView tvTitle;//商品名称
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;//成团量
    @BindView(R.id.tv_already_sale)
    TextView tvAlreadySale;//已拼量
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;//原价
    @BindView(R.id.tv_price)
    TextView tvPrice;//现价
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;//商品标签
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_more_grop)
    TextView tvMoreGrop;//更多拼团
    @BindView(R.id.tv_want_join)
    TextView tvWantJoin;//我要下单
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;//差多少人成团
    @BindView(R.id.ll_group_number)
    LinearLayout llGroupNumber;
    @BindView(R.id.ll_group_not_fill)
    LinearLayout llGroupNotFill;
    @BindView(R.id.tv_group_fill)
    TextView tvGroupFill;

    /**
     * Read once in initData; when it is null or empty no load is requested and the views keep
     * their layout defaults.
     */
    private String gbID;//拼团ID,从之前的页面传过来
    /**
     * Stays null until showGroupInfo runs, so onClick and showLoadingError check it first and do
     * nothing if the deal has not loaded.
     */
    private GroupDetailBean groupDetailBen;//拼团详情 实体类
    private ShareMessage shareMessage;

    private GroupInviteDialogFragment groupInviteDialogFragment;
    private String gbId;

    @Override
    protected void initViews() {
        // Injection supplies presenter, which loadGroupDetail and onClick call, so it must have
        // run before either of them.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_o2ojoint_aleary_details;
    }

    @Override
    protected void initData() {
        // The key "gbId" must match the extra put by the launching screen; a missing extra yields
        // null, and loadGroupDetail then skips the request.
        gbID = getIntent().getStringExtra("gbId");//从之前的页面传过来的拼团ID

        initTitleBar();
        loadGroupDetail();
    }

    private void initTitleBar() {
        titleBar.setTitleText("商品参团");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void loadGroupDetail() {
        // ORs the strike-through bit into the existing paint flags so other flags already set stay
        // on; the original price is drawn crossed out.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        if (!TextUtils.isEmpty(gbID)) {
            presenter.loadGroup(gbID);
        }
    }

    /**
     * 展示拼团的信息
     */
    @Override
    public void showGroupInfo(GroupDetailBean result) {
        groupDetailBen = result;

        //商品图片
        ImageLoader.loadImage(this, groupDetailBen.getCoverImage(), R.drawable.ic_default_details_big, ivIcon);
        // Status 0 labels the button "join group" and otherwise "start group"; the same status 0
        // test decides whether showLoadingError builds an order.
        if (groupDetailBen.getGbStatus() == 0) {
            tvWantJoin.setText("我要参团");
        } else {
            tvWantJoin.setText("我要拼团");
        }
        //差多少人成功
        if (result.getOddJoinCount() != 0) {
            llGroupNotFill.setVisibility(View.VISIBLE);
            tvGroupFill.setVisibility(View.GONE);
            tvDiffCount.setText(String.valueOf(result.getOddJoinCount()));
            cvTime.start(result.getSurplusTime());
        } else {
            llGroupNotFill.setVisibility(View.GONE);
            tvGroupFill.setVisibility(View.VISIBLE);
        }
        //商品标题
        tvTitle.setText(result.getSkuName());
        //拼团量
        tvGroupCount.setText(result.getNeedJoinCount() + "人成团");
        //已拼多少商品
        tvAlreadySale.setText("已拼" + result.getSalesVolume() + "个");
        //原价
        tvOldPrice.setText("单买价¥" + result.getGoodsPrimePrice());
        //现价
        tvPrice.setText("¥" + result.getGoodsPrice());

        //商品标签
        setupGoodsTags(result);
        // Draws at most three member slots, capped by needJoinCount, and draws none if the member
        // list is null or empty; e.g. needJoinCount 5 with 2 members gives slots 0 and 1 with
        // photos and slot 2 as a placeholder, while 3 and 4 are skipped.
        for (int i = 0; i < result.getNeedJoinCount(); i++) {
            if (i < 3) {
                if (result.getMemberList() != null && result.getMemberList().size() > 0) {
                    if (i < result.getMemberList().size()) {
                        addMemberView(i, result.getMemberList().get(i));

                    } else {
                        addMemberView(i, null);
                    }

                }
            }
        }
        // Reports the deal to analytics, passing empty strings and 0 for the arguments this screen
        // does not fill.
        SensorsTracker.trackShareMethod(groupDetailBen.getGoodsId(), groupDetailBen.getSkuName(), groupDetailBen.getStoreId(), "", 0, groupDetailBen.getGoodsPrimePrice()
                , groupDetailBen.getGoodsPrice(), "", "");
    }

    /**
     * 拼团可参加时生成订单并跳转到下单页
     */
    @Override
    public void showLoadingError() {

        // Builds an order for one unit of the deal's SKU, tagged with the shop, store and group
        // id, and opens the order-input screen; if the deal is not loaded or its status is not 0,
        // nothing happens.
        if (null != groupDetailBen && groupDetailBen.getGbStatus() == 0) {
            OrderStoreBean orderStoreBean = new OrderStoreBean();
            orderStoreBean.setShopId(groupDetailBen.getShopId());
            orderStoreBean.setStoreId("" + groupDetailBen.getStoreId());
            orderStoreBean.setStoreType(62);
            orderStoreBean.setGroupId(String.valueOf(groupDetailBen.getGbId()));

            CartGoodsBean cartGoodsBean = new CartGoodsBean();
            cartGoodsBean.setGoodsId(groupDetailBen.getGoodsId() + "");
            cartGoodsBean.setSkuId(groupDetailBen.getSkuId() + "");
            cartGoodsBean.setSelected(true);
            cartGoodsBean.setBuyNum(1);
            cartGoodsBean.setProType(1821);
            cartGoodsBean.setProId(groupDetailBen.getProId());

            // The order holds a one-element list containing this single preselected item.
            List<CartGoodsBean> goodsList = new ArrayList<>();
            goodsList.add(cartGoodsBean);
            orderStoreBean.setGoodsList(goodsList);
            IntentNavigator.openOrderInputO2O(activity, orderStoreBean);
            return;
        }

    }

    /**
     * 显示拼团列表图标
     */
    private void addMemberView(int position, GroupDetailBean.MemberListBean memberListBean) {
        // The view is inflated with llGroupNumber for layout params but not attached, then added
        // explicitly, so slots appear in call order and match position.
        View view = LayoutInflater.from(this).inflate(R.layout.item_group_number, llGroupNumber, false);
        llGroupNumber.addView(view);
        RoundedImageView ivHeader = view.findViewById(R.id.riv_number);
        // A null member, meaning an unfilled slot, gets no photo address and so relies on the
        // bg_normal fallback drawable.
        if (memberListBean == null) {
            ImageLoader.loadRoundedImage(this, "", R.drawable.bg_normal, ivHeader);

        } else {
            ImageLoader.loadRoundedImage(this, memberListBean.getMemberPhoto(), R.drawable.bg_normal, ivHeader);
        }
        TextView tvType = view.findViewById(R.id.tv_number_tag);
        // Slot 0 is tagged as the leader ("团长") and slot 1 as "沙发"; later slots hide the tag.
        if (position == 0) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("团长");
            tvType.setBackgroundResource(R.drawable.shape_group_first_bg);
        } else if (position == 1) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("沙发");
            tvType.setBackgroundResource(R.drawable.shape_group_other_bg);
        } else {
            tvType.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品标签
     */
    private void setupGoodsTags(GroupDetailBean entity) {
        final List<String> tags = entity.getGoodsLabel();
        // With no labels the tag layout is hidden; otherwise an adapter inflates one TextView for
        // each label string.
        if (tags == null || tags.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Inflated with tflOptions only for layout params; the flow layout attaches
                    // the returned view itself.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                    tv.setText(tag);
                    return tv;
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that showGroupInfo may have started so it does not keep running
        // after the screen is destroyed.
        if (cvTime != null) {
            cvTime.stop();
        }
    }

    /**
     * 页面点击事件
     */
    @SensorsDataInstrumented
    @OnClick({R.id.rl_introduce, R.id.tv_more_grop, R.id.tv_want_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_introduce:
                // Opens a web page explaining the group-buy rules; the address is built from a
                // fixed prefix plus a string resource.
                WebActivity.start(this, "超级拼团玩法", "https://port-mobile.mall.example/port-mobile/m/html/" + getString(R.string.o2o_joint));
                break;
            case R.id.tv_more_grop:
                IntentNavigator.openO2OJointGoodsList(this);
                break;
            case R.id.tv_want_join:
                // A user who is not logged in is sent to login, and the click is tracked here
                // because the early return skips the tracking call at the end; no join request is
                // sent.
                if (!DqgApplication.isLogin(getContext())) {
                    IntentNavigator.startOneKeyLogin(this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Ids are turned into strings by concatenation; before the deal has loaded the
                // click does nothing but is still tracked.
                if (groupDetailBen != null) {
                    presenter.sendGroupRequest(groupDetailBen.getGbId() + "", groupDetailBen.getSkuId() + "", groupDetailBen.getProId() + "");
                }
                break;
        }
        // Tracks the click for every branch that reaches the end of the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
