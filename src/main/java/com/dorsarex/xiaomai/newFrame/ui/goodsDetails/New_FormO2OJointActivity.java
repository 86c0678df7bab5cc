/*
 * Shows a group-buy join for one order and lets the user share it or browse other groups. initData
 * reads the "gbId" and "orderId" extras, and setupViews wires the title bar and countdown before
 * calling presenter.joinGroup. showGroupDetail, the View2 callback, stores groupDetail and
 * switches the layout between the full-group state (address shown) and the still-missing state
 * (countdown and share button), then adds member avatars. The share icon and share button both
 * call presenter.loadGroupDetail; showGroupStatus takes the returned ShopInfoBean and builds the
 * share message together with groupDetail.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.GroupNumberDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.GroupContract;
import com.dorsarex.xiaomai.newFrame.presenter.GroupBuyPresenter;
import com.dorsarex.xiaomai.newFrame.model.response.ShopInfoBean;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * o2o拼团详情
 */

public class New_FormO2OJointActivity extends New_BaseActivity<GroupBuyPresenter> implements GroupContract.View2 {

    /**
     * The bound views below are assigned by New_FormO2OJointActivity_ViewBinding and set back to
     * null when it unbinds.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_more_grop)
    TextView tvMoreGrop;
    @BindView(R.id.ll_not_success)
    LinearLayout llNotSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_other_group)
    TextView tvOtherGroup;
    @BindView(R.id.ll_group_number)
    LinearLayout llGroupNumber;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.cv_time)
    CountdownView countdown;
    /**
     * Replaced in initData by the intent extras, which are null when the extra is absent.
     */
    private String groupBuyId = "";
    private String orderId = "";
    /**
     * Null until showGroupDetail runs; shareGroup and the member-list click both check it before
     * use.
     */
    private GroupDetailBean groupDetail;

    @Override
    protected void initViews() {
        // Injection supplies presenter, which setupViews and onClick call.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_o2o_joint;
    }

    @Override
    protected void initData() {
        groupBuyId = getIntent().getStringExtra("gbId");
        orderId = getIntent().getStringExtra("orderId");
        setupViews();
    }

    private void setupViews() {
        titleBar.setTitleText("超级拼团");
        titleBar.setRightIcon(R.drawable.ic_white_share);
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
                // The right icon shares rather than reloads: loadGroupDetail is the same call the
                // share button makes.
                presenter.loadGroupDetail(groupBuyId);
            }
        });
        countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onCountdownEnd(CountdownView cv) {
                // Resets the view once the remaining time runs out.
                countdown.reset();
            }
        });
        // Sent after all listeners are attached.
        presenter.joinGroup(groupBuyId, orderId);
    }

    private void shareGroup(ShopInfoBean data) {
        // Without loaded detail there is nothing to fill the message with, so the share is
        // skipped.
        if (groupDetail == null) {
            return;
        }
        ShareMessage message = new ShareMessage();
        // Status 0 gets a title with the open slots and the price; for example, 2 slots left at
        // 9.9 reads "【仅剩2个名额】我用9.9元拼了快来买". The link is built from the group_details_url format
        // string, using the group id and the center shop id.
        if (groupDetail.getGbStatus() == 0) {
            //拼团中分享
            message.setTitle("【仅剩" + groupDetail.getOddJoinCount() + "个名额】我用" + groupDetail.getGoodsPrice() + "元拼了快来买");
            message.setImageUrl(groupDetail.getCoverImage());
            // Appending "" turns the count into the String the message expects.
            message.setCount(data.getCount() + "");
            message.setWebUrl("https://shop.example/mobile/m/html/" + getString(R.string.group_details_url, groupDetail.getGbId() + "", DqgApplication.getShopBean(getContext()).getCenterShopId()));
            message.setShopTitle(data.getTitle());
        } else {
            // Any other status shares the goods page instead, with a fixed description and a link
            // made from the share_url_goods_world format string and the goods id.
            message.setTitle(getString(R.string.share_title_join_group) + groupDetail.getSkuName());
            message.setDescription("十点精品，“团”在放心");
            message.setCount(data.getCount() + "");
            message.setImageUrl(groupDetail.getCoverImage());
            message.setWebUrl("https://shop.example/mobile/m/html/" + getString(R.string.share_url_goods_world, groupDetail.getGoodsId() + ""));
            message.setShopTitle(data.getTitle());
        }
        // The message carries exactly one share parameter pair.
        message.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});
        showShareDialog(message);
    }


    @Override
    public void showGroupDetail(GroupDetailBean bean) {
        groupDetail = bean;
        tvGoodsName.setText(bean.getSkuName());
        tvDiffCount.setText(String.valueOf(bean.getOddJoinCount()));
        // groupDateTime must be a numeric timestamp string; Long.parseLong throws
        // NumberFormatException on anything else.
        tvJoinTime.setText(DateUtils.formatTimestamp(Long.parseLong(bean.getGroupDateTime()), "yyyy/MM/dd HH:mm:ss "));
        // An oddJoinCount of 0 means no slots are left, so the success panel replaces the waiting
        // panel and sharing is hidden.
        if (bean.getOddJoinCount() == 0) {
            llSuccess.setVisibility(View.VISIBLE);
            llNotSuccess.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        } else {
            llSuccess.setVisibility(View.GONE);
            llNotSuccess.setVisibility(View.VISIBLE);
            tvDiffCount.setText(String.valueOf(bean.getOddJoinCount()));
            // The countdown runs only while slots remain, starting from surplusTime.
            countdown.start(bean.getSurplusTime());
            tvShare.setVisibility(View.VISIBLE);
        }
        // The consignee and address rows are shown only for a full group.
        if (bean.getOddJoinCount() == 0) {
            llConsignee.setVisibility(View.VISIBLE);
            llAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(bean.getAddressInfo());
            tvConsignee.setText(bean.getAddressUser() + "  " + bean.getAddressPhone());
        } else {
            llConsignee.setVisibility(View.GONE);
            llAddr.setVisibility(View.GONE);
        }
        // Draws at most three slots. For example, with needJoinCount 5 and two members, slots 0
        // and 1 show those members, slot 2 shows an empty placeholder, and indexes 3 and 4 add
        // nothing. A null or empty member list adds no slots at all.
        if (bean.getMemberList() != null && bean.getMemberList().size() > 0) {
            for (int i = 0; i < bean.getNeedJoinCount(); i++) {
                if (i < 3) {
                    if (i < bean.getMemberList().size()) {
                        addMemberView(i, bean.getMemberList().get(i));
                    } else {
                        addMemberView(i, null);
                    }
                }
            }
        }
        // Reports the goods shown on this page to analytics, using groupDetail, which was just set
        // from bean.
        SensorsTracker.trackCommodityDetail(groupDetail.getGoodsId(), groupDetail.getSkuName(), groupDetail.getStoreId(), "", 0, groupDetail.getGoodsPrimePrice(), groupDetail.getGoodsPrice(), "", "");

    }

    @Override
    public void showGroupStatus(ShopInfoBean data) {
        shareGroup(data);
    }

    /**
     * type is the slot index: 0 gets the "团长" tag, 1 gets the "沙发" tag, and any later slot hides
     * the tag.
     */
    private void addMemberView(int type, GroupDetailBean.MemberListBean data) {
        /*
         * 首先从xml中获取view
         */
        ViewGroup groupNumber = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_group_number, llGroupNumber, false);
        /*
         * 将获取的view动态添加到容器中
         */
        llGroupNumber.addView(groupNumber);

        RoundedImageView imgNumber = groupNumber.findViewById(R.id.riv_number);
        if (data == null) {
            // An empty slot loads an empty URL, so only the bg_normal placeholder image appears.
            ImageLoader.loadImage(DqgApplication.getAppContext(), "", R.drawable.bg_normal, imgNumber);

        } else {
            ImageLoader.loadImage(DqgApplication.getAppContext(), data.getMemberPhoto(), R.drawable.bg_normal, imgNumber);
         }
        TextView tvTag = groupNumber.findViewById(R.id.tv_number_tag);
        if (type == 0) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("团长");
            tvTag.setBackgroundResource(R.drawable.shape_group_first_bg);
        } else if (type == 1) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("沙发");
            tvTag.setBackgroundResource(R.drawable.shape_group_other_bg);
        }else {
            tvTag.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.tv_more_grop, R.id.rl_introduce, R.id.tv_other_group, R.id.tv_share, R.id.ll_group_number})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks are told apart by view id; the more-groups and other-group buttons share one
        // destination.
        int i = view.getId();
        if (i == R.id.tv_more_grop || i == R.id.tv_other_group) {
            IntentNavigator.openO2OJointGoodsList(activity);
        } else if (i == R.id.rl_introduce) {
            WebActivity.start(this, "超级拼团玩法", "https://shop.example/mobile/m/html/" + getString(R.string.o2o_joint));
        } else if (i == R.id.tv_share) {
            presenter.loadGroupDetail(groupBuyId);
        } else if (i == R.id.ll_group_number) {
            // Opening the member dialog needs the loaded detail, so taps made before it arrives do
            // nothing.
            if (groupDetail != null) {
                showGroupNumberDialog();

            }
        }
        // The analytics click event is recorded for every bound view, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showGroupNumberDialog() {
        // The dialog receives the whole GroupDetailBean and is shown under the
        // "confirmCancelOrder" tag.
        GroupNumberDialogFragment confirmCancelOrderDialogFragment = GroupNumberDialogFragment.newInstance(groupDetail);
        confirmCancelOrderDialogFragment.show(getSupportFragmentManager(), "confirmCancelOrder");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdown may already be null once the bindings are cleared, so the null check comes
        // before reset.
        if (countdown != null) {
            countdown.reset();
        }
    }
}
