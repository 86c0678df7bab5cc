/*
 * Drives the user's own page. After the layout is inflated and bound, it sizes the ad banner,
 * wires a four-column service grid and asks a MinePresenterImpl for service items. Member data and
 * banners are requested when the page is shown or a login event arrives. The MineView methods
 * (showServices, showBanners, hideBanner, showMemberInfo) fill the grid, the banner with its
 * indicator dots, and the header and order badges; a logout event resets the same views to a
 * signed-out look. Taps on the header, order shortcuts, grid and banners route to other screens,
 * most of them going to login first when nobody is signed in. The EventBus registration made in
 * onViewCreated is released in onDestroyView before the views are unbound.
 */
package com.dorsarex.xiaomai.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradalio.duo.JddManager;
import com.dradalio.duo.constant.OrderStatus;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.global.utils.PhoneUtils2;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ObservableScrollView;
import com.dorsarex.xiaomai.internal.widget.RoundIndicatorView;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.PhoneDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MineServiceItemBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.StatisticsAgent;
import com.dorsarex.xiaomai.ui.codescaner.ScannerCodeActivity;
import com.dorsarex.xiaomai.ui.flashbuy.FlashPayActivity;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.message.MyMessageActivity;
import com.dorsarex.xiaomai.ui.mine.address.AddressManageActivity;
import com.dorsarex.xiaomai.ui.mine.attention.MyAttentionActivity;
import com.dorsarex.xiaomai.ui.mine.card.CardPackageActivity;
import com.dorsarex.xiaomai.ui.mine.certificate.MyCertificateActivity;
import com.dorsarex.xiaomai.ui.mine.comment.MyCommentActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.mine.score.MyScoreActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.setting.SettingActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */

public class MineFragment extends BaseFragment implements MineContract.MineView {
    
    /**
     * Request code whose permission result opens ScannerCodeActivity, but only when isAllGranted
     * accepts every result.
     */
    private static final int requestCodeScanner = 101;
    /**
     * Request code used by the scan-to-pay tap when camera or storage permission is missing; its
     * result either starts FlashPayActivity or shows a toast.
     */
    private static final int requestCodeCamera = 103;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and may only be used until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.tv_discount_coupon)            TextView tvDiscountCoupon;
    @BindView(R.id.banner)                        ConvenientBanner banner;
    @BindView(R.id.v_banner_gap)                  View vBannerGap;
    @BindView(R.id.rv_service_list)               RecyclerView rvServiceList;
    @BindView(R.id.tv_num_untake)                 TextView tvNumUntake;
    @BindView(R.id.tv_num_unpay)                  TextView tvNumUnpay;
    @BindView(R.id.tv_num_delivering)             TextView tvNumDelivering;
    @BindView(R.id.tv_num_undeliver)              TextView tvNumUndeliver;
    @BindView(R.id.tv_user)                       TextView tvUser;
    @BindView(R.id.tv_msg_num)                    TextView tvNumMsg;
    @BindView(R.id.iv_cover)                      ImageView ivCover;
    @BindView(R.id.tv_money)                      TextView tvMoney;
    @BindView(R.id.tv_score)                      TextView tvScore;
    @BindView(R.id.iv_vip_mall_gif)               ImageView ivVipMallGif;
    @BindView(R.id.iv_vip_mall_static)            ImageView ivVipMallStatic;
    @BindView(R.id.iv_head_level)                 ImageView ivHeadLevel;
    @BindView(R.id.rl_head)                       RelativeLayout rlHead;
    /**
     * Container that adjustBannerHeight sizes to match the banner; hideBanner and showBanners
     * switch it between GONE and VISIBLE.
     */
    @BindView(R.id.rl_mine_banner)                RelativeLayout rlMineBanner;//广告位
    @BindView(R.id.rl_top)                        RelativeLayout rlTop;
    @BindView(R.id.iv_avatar)                     ImageView ivAvatar;
    @BindView(R.id.tv_grow_count)                 TextView tvGrowCount;
    @BindView(R.id.iv_crown)                      ImageView ivCrown;
    @BindView(R.id.ll_indicator)                  LinearLayout llIndicator;
    @BindView(R.id.iv_level)                      ImageView ivLevel;
    @BindView(R.id.iv_member_code)                ImageView ivMemberCode;
    @BindView(R.id.rl_vip_mall_gif_view)          RelativeLayout rlVipMallGifView;

    @BindView(R.id.scroll_view)                   ObservableScrollView scrollView;


    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Created anew in every onCreateView; getPresenter hands this same instance to the base class.
     */
    private MineContract.MinePresenter presenter;
    private MineServiceAdapter serviceAdapter;
    /**
     * Last member data passed to showMemberInfo. It is null until the first load, and it is read
     * by reloadMemberData and by the growth and VIP mall taps.
     */
    private MemberBean memberBean;
    /**
     * Created only on the first setupBanner call; once it is non-null, the page-change listener
     * has also been attached.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root takes no layout params from the
        // container; the returned view is attached by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding has to come before any bound field is touched, and onViewCreated relies on that.
        unbinder = ButterKnife.bind(this, view);
        presenter = new MinePresenterImpl(this);
        return view;
    }

    /**
     * Runs after the views are bound: it sets up the animations, the banner size and the service
     * grid in that order, then asks the presenter for service items, which arrive through
     * showServices.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAnimations();

        adjustBannerHeight();

        // Registered once per view. EventBus throws if the same subscriber registers twice, so
        // this call must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        GridLayoutManager layoutManager;
        // Four items per row in the service grid.
        layoutManager = new GridLayoutManager(getContext(), 4);
        // The grid sits inside the page's scroll view, so turning off its own nested scrolling
        // lets the whole page scroll as one piece.
        rvServiceList.setNestedScrollingEnabled(false);

        rvServiceList.setLayoutManager(layoutManager);
        // Starts with no data; showServices supplies the list later through setNewData.
        serviceAdapter = new MineServiceAdapter(getContext(), null);
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tapped item's service type, and an unmatched type does
                // nothing. Most branches open their screen only for a signed-in user, and
                // otherwise go to login and record a tracking event. Types 154, 159 and 160 open
                // without any login check.
                switch (serviceAdapter.getData().get(position).getServiceType()) {
                    //卡包
                    case 170:
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            Intent intent = new Intent(getContext(), CardPackageActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    //资质证明
                    case 153:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            Intent intent = new Intent(getContext(), MyCertificateActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    //我的地址
                    case 152:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            Intent intent = new Intent(getActivity(), AddressManageActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    case 157:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            Intent intent = new Intent(getActivity(), MyAttentionActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    case 154:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        IntentNavigator.toVipPlan(getActivity());
                        break;
                    case 155:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            Intent intent = new Intent(getActivity(), MyCommentActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    case 156:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            IntentNavigator.toVipMember(getActivity());
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    case 158:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.hasLoggedIn(getContext())) {
                            WebActivity.start(getActivity(), "",
                                    "https://h5.mall.example/m/html/" + getString(R.string.customer_service_url));
                        } else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    case 159:
                        //统计
                        StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                        // This intent is declared at the switch block's own scope, unlike the
                        // others, which sit inside if braces. Another case therefore cannot
                        // declare a variable of the same name directly under its label.
                        Intent intent = new Intent(getContext(), SettingActivity.class);
                        startActivity(intent);
                        break;
                    case 160:
                        WebActivity.start(getActivity(), "",
                                "https://h5.mall.example/m/html/" + getString(R.string.baby_space_url));
                        break;
                    case 151:
                        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                            WebActivity.start(getContext(), "",
                                    "https://h5.mall.example/m/html/" + getString(R.string.invitation_url));
                        }else {
                            IntentNavigator.toLogin(getActivity());
                            SensorsTracker.track("","");

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rvServiceList.setAdapter(serviceAdapter);

        // Also called on GRAY_MODULE_CONFIG_CHANGED, so the grid can be rebuilt without recreating
        // the view.
        presenter.loadServiceItems();

    }

    /**
     * Only defers to the base class; member data is refreshed in refreshOnShow instead.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistered before unbinding so that no LOGIN or LOGOUT event can reach handlers that
        // write to views after they are released.
        EventBus.getDefault().unregister(this);

        // After this call the bound fields must not be used until onCreateView binds a new view.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Gives the banner and its container the same height, 160/750 of the screen width, so the
     * banner keeps one aspect ratio on any width. Multiplying before dividing keeps integer
     * precision: a 1080-pixel screen gives 1080 * 160 = 172800, and / 750 gives 230 pixels after
     * truncation.
     */
    private void adjustBannerHeight() {
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = ScreenUtils.getScreenWidth() * 160 / 750;
        banner.setLayoutParams(lp);
        ViewGroup.LayoutParams lps = rlMineBanner.getLayoutParams();
        lps.height = ScreenUtils.getScreenWidth() * 160 / 750;
        rlMineBanner.setLayoutParams(lps);
    }

    /**
     * Set by animationListener: true when the static image's show set starts, and back to false
     * when the GIF's show set starts.
     */
    boolean vipAnimating = false;
    /**
     * initAnimations builds these four sets once; passing true makes each set's children share the
     * set's interpolator.
     */
    AnimationSet gifHideSet = new AnimationSet(true);
    AnimationSet gifShowSet = new AnimationSet(true);
    AnimationSet staticHideSet = new AnimationSet(true);
    AnimationSet staticShowSet = new AnimationSet(true);
    /**
     * Builds hide sets that shrink and fade a view to nothing and show sets that grow and fade it
     * back, each lasting 350 ms, then starts the GIF in ivVipMallGif. Scaling pivots on the view's
     * left edge and vertical middle, so the image collapses toward its left side.
     */
    private void initAnimations() {
        ScaleAnimation sa = new ScaleAnimation(1f, 0f, 1f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation sa2 = new ScaleAnimation(0f, 1f, 0f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa = new AlphaAnimation(1, 0f);
        AlphaAnimation aa2 = new AlphaAnimation(0f, 1);
        // The same sa and aa objects go into both hide sets, and sa2 and aa2 into both show sets.
        // Changing one of these animations therefore changes both sets that hold it.
        gifHideSet.addAnimation(sa);
        gifHideSet.addAnimation(aa);
        gifHideSet.setDuration(350);

        gifShowSet.addAnimation(aa2);
        gifShowSet.addAnimation(sa2);
        gifShowSet.setDuration(350);
        gifShowSet.setAnimationListener(animationListener);
        gifHideSet.setAnimationListener(animationListener);

        staticHideSet.addAnimation(sa);
        staticHideSet.addAnimation(aa);
        staticHideSet.setDuration(350);
        staticHideSet.setAnimationListener(animationListener);

        // Replaces the set made by the field initializer. The listener compares against whatever
        // object the field holds when a callback runs, so it still recognises this new set.
        staticShowSet = new AnimationSet(true);
        staticShowSet.addAnimation(sa2);
        staticShowSet.addAnimation(aa2);
        staticShowSet.setDuration(350);
        staticShowSet.setAnimationListener(animationListener);
        // asGif makes Glide decode the drawable as an animated GIF, so the view plays it instead
        // of showing a single frame.
        Glide.with(this).asGif().load(R.drawable.ic_vip_mall_gif).into(ivVipMallGif);
    }

    /**
     * Shared by all four sets; it tells them apart by comparing the started or finished animation
     * with each field.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
            if (animation.equals(staticShowSet)) {
                vipAnimating = true;
            } else if (animation.equals(gifShowSet)) {
                vipAnimating = false;
            }
        }

        // A hide set does not keep its end state, so the view would snap back to full size when
        // the set ends. Making it INVISIBLE keeps it hidden while it still holds its place in the
        // layout.
        @Override public void onAnimationEnd(Animation animation) {
            if (animation.equals(staticHideSet)) {
                ivVipMallStatic.setVisibility(View.INVISIBLE);
            } else if (animation.equals(gifHideSet)) {
                ivVipMallGif.setVisibility(View.INVISIBLE);
            }

        }

        @Override public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Runs on the main thread because every branch touches views or starts presenter loads from
     * the UI; event types other than these three are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:
                reloadMemberData();
                break;
            case LOGOUT:
                showLoggedOutState();
                break;
            case GRAY_MODULE_CONFIG_CHANGED:
                presenter.loadServiceItems();
                break;
        }
    }

    /**
     * Base-class hook for when the page is shown: it reapplies this page's status bar style and
     * refreshes member data and banners.
     */
    @Override
    public void refreshOnShow() {
        super.refreshOnShow();
        StatusBarUtils.applyStatusBar(getActivity());
        reloadMemberData();
    }

    /**
     * 刷新用户数据
     */
    public void reloadMemberData() {
        // Member info is requested only for a signed-in user. The flag stays true until the first
        // showMemberInfo stores a MemberBean. Banners are requested whether or not anyone is
        // signed in.
        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
            presenter.loadMemberInfo(memberBean == null);
        }
        presenter.loadBanners(false);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /**
     * ButterKnife attaches this listener only to the views whose ids are listed here. The switch
     * below matches against R.id constants, so a new case also needs its view's id added to this
     * list.
     */
    @OnClick({2131296551, 2131297155, 2131296659, 2131298801, 2131296559, 2131296554, 2131297192, 2131297193,
            2131297191, 2131297032, 2131297093, 2131297110, 2131297469, 2131297039, 2131297059, 2131297196, 2131298679,
            2131297077, 2131297529, 2131297524})
    public void onClick(View v) {
        switch (v.getId()) {
            //头像
            case R.id.iv_avatar:
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    IntentNavigator.toUserInfo(getActivity(), null);
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //拨打电话
            case R.id.tv_service_tel:
                showCallDialog(getString(R.string.customer_service_tel));
                break;
            //消息中心
            case R.id.rl_message:
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    MyMessageActivity.start(getActivity());
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //扫码支付
            case R.id.fl_scan:
                // This case checks login through DqgApplication.isLoggedIn. A signed-in user
                // missing camera or storage permission is asked for both at once under
                // requestCodeCamera, and FlashPayActivity then starts from
                // onRequestPermissionsResult.
                if (!DqgApplication.isLoggedIn(getActivity())) {
                    IntentNavigator.toLogin(getActivity());
                } else {
                    if (PermissionUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)
                            || PermissionUtils.lacksPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final String[] camera = {Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionUtils.requestPermissions(this, requestCodeCamera, camera);
                    } else {
                       startActivity(new Intent(getActivity(),FlashPayActivity.class));
                    }
                }

                break;
            // 订单列表
            case R.id.fl_order:
                // Only the full list passes isAll as true; the badge shortcuts below open the same
                // screen filtered to one status.
                openOrderList(OrderConfig.ALL.getStatus(), "", true);
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                break;
            //待付款
            case R.id.ll_unpaid:
                openOrderList(OrderConfig.TO_BE_PAID.getStatus(), "", false);
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                break;
            //待自提
            case R.id.ll_untake:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.WAIT_TAKE_BY_SELF.getStatus(), "", false);
                break;
            //待配送
            case R.id.ll_undelivered:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.PENDING_DELIVERY.getStatus(), "", false);
                break;
            //配送中
            case R.id.ll_delivering:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.IN_DISTRIBUTION.getStatus(), "", false);
                break;

            case R.id.ll_future:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    WebActivity.start(getActivity(), "",
                            getString(R.string.future_start_url));
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            // No login check here: the view is made visible only by showMemberInfo and hidden
            // again by showLoggedOutState.
            case R.id.rl_top:
                IntentNavigator.toMemberCenter(getActivity());
                break;
            //会员码
            case R.id.fl_member_code:
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    IntentNavigator.toMemberCode(getActivity());
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //会员中心
            case R.id.ll_members:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    IntentNavigator.toMemberCenter(getActivity());
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //我的增值卡
            case R.id.ll_value_card:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    IntentNavigator.toValueCard(getActivity());
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //成长值
            case R.id.ll_grow:
                // Growth needs the rank and value from a loaded MemberBean, so nothing happens
                // before showMemberInfo has run; there is no separate login check.
                if (memberBean == null)
                    return;
                IntentNavigator.toGrowth(getActivity(), memberBean.getSort(), memberBean.getGrowthValue());
                break;
            //优惠券
            case R.id.ll_discount_coupon:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    CouponsActivity.start(getContext());
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //积分
            case R.id.ll_score:
                //统计
                StatisticsAgent.trackEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    startActivity(new Intent(getActivity(), MyScoreActivity.class));
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
            //JDD订单
            case R.id.ll_jdd:
                // Opens the JddManager order list with every status, with no login check in this
                // class.
                JddManager.getInstance().openOrderListPage(getActivity(), OrderStatus.TYPE_ALL.getValue());
                break;
            case R.id.rl_vip_mall_gif_view:
                if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
                    // Falls back to level 0 when member data has not loaded yet.
                    IntentNavigator.toVipMall(getActivity(), memberBean != null ? memberBean.getLevel() : 0);
                } else {
                    IntentNavigator.toLogin(getActivity());
                }
                break;
        }
    }

    /**
     * Handles answers to the permission requests this fragment makes. For requestCodeCamera,
     * FlashPayActivity opens only if isAllGranted accepts every result; otherwise a toast asks the
     * user to enable the camera permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeScanner) {
            if (PermissionUtils.isAllGranted(getActivity(), permissions, grantResults)) {
                openScanner();
            }
        } else if (requestCode == requestCodeCamera) {
            if (PermissionUtils.isAllGranted(getActivity(), permissions, grantResults)) {
               startActivity(new Intent(getActivity(),FlashPayActivity.class));
            } else {
                if (DeviceUtils.getManufacturer().contains("")) {
                    showToast("请在小米安全中心打开相机权限");
                } else {
                    showToast("请在设置中打开相机权限");
                }
            }
        }
    }

    private void openScanner() {
        Intent intent = new Intent(getContext(), ScannerCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by the order shortcuts. Signed-in users get MyOrderListActivity with the given
     * status, name and isAll flag; everyone else is sent to login.
     */
    private void openOrderList(int order_index, String name, boolean isAll) {
        if (IntentNavigator.hasLoggedIn((Context) getActivity())) {
            MyOrderListActivity.start(getContext(), order_index, name, isAll);
        } else {
            IntentNavigator.toLogin(getActivity());
        }
    }

    /**
     * Fills the banner with the given items and rebuilds the indicator dots on every call.
     * Auto-turning every 3000 ms and looping are enabled only when there are at least two items.
     */
    private void setupBanner(final List<HomeRecommendBean> banners) {
        // The holder creator and the page-change listener are created only on the first call;
        // later calls reuse them.
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int selectPosition) {
                    // With one item there is no page change to show, so the dots stay as
                    // initIndicators left them.
                    if (banners.size() > 1) {
                        // Guards against the bound field being null while the banner still reports
                        // page changes.
                        if (llIndicator == null) {
                            return;
                        }
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            RoundIndicatorView imageView = (RoundIndicatorView) llIndicator.getChildAt(
                                    i);
                            // Exactly one dot ends up selected: moving to page 2 of 3 selects dot
                            // 2 and clears dots 0 and 1.
                            if (i == selectPosition) {
                                imageView.setSelected(true);
                            } else {
                                imageView.setSelected(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // Dots are rebuilt before setPages so that their count matches the new list.
        initIndicators(llIndicator, banners.size());
        banner.setPages(holderCreator, banners);

        //可见两个或以上才滚动
        if (!banner.isTurning() && banners.size() > 1) {
            // The isTurning check keeps a repeated load from restarting turning that is already
            // running.
            banner.startTurning(3000L);
        }
        //两个或以上才循环
        if (banners.size() > 1) {
            banner.setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }

        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the list passed to this setupBanner call, which this
                // listener captured.
                HomeRecommendBean homeRecommendBean = banners.get(position);
                // Login is required only when the raw extendJson text contains exactly
                // "needLogin":true with no spaces. Any other spelling of that JSON is treated as
                // not needing login.
                if (homeRecommendBean.getExtendJson() != null && homeRecommendBean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLoggedIn(getContext())) {
                        IntentNavigator.toLogin(getActivity());
                    } else {
                        handleBannerClick(homeRecommendBean);
                    }
                } else {
                    handleBannerClick(homeRecommendBean);
                }
            }
        });
    }

    /**
     * Page view for one banner item. createView inflates and binds the page, and UpdateUI loads
     * the item's image into it; holderCreator makes a new instance on each request.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {

        @BindView(R.id.iv_banner) ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent. Binding here fills imageView before UpdateUI uses it.
            View view = View.inflate(context, R.layout.item_goods_list_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            // Loads the item's image URL into the bound view, passing ic_default_color as the
            // default drawable.
            ImageLoader.loadImage(context, data.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }

    /**
     * Replaces all dots with size new ones and selects only the first. For 3 banners it adds 3
     * dots with dot 0 selected; for 0 banners it just empties the layout.
     */
    private void initIndicators(LinearLayout llIndicator, int size) {
        llIndicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            RoundIndicatorView view = new RoundIndicatorView(getContext());
            if (i == 0) {
                view.setSelected(true);
            }
            llIndicator.addView(view);
        }
    }

    @Override
    public void hideBanner() {
        // Collapses the whole banner area so it takes no space; showBanners makes it visible
        // again.
        rlMineBanner.setVisibility(View.GONE);
    }

    @Override
    public void showServices(List<MineServiceItemBean> serviceItemBeens) {
        // Replaces the grid's items; the click listener reads from this same list by position.
        serviceAdapter.setNewData(serviceItemBeens);
    }

    @Override
    public void showBanners(List<HomeRecommendBean> homeRecommendBeens) {
        rlMineBanner.setVisibility(View.VISIBLE);
        setupBanner(homeRecommendBeens);
    }

    /**
     * Stores the member data for later taps and switches the header to its signed-in look,
     * reversing what showLoggedOutState hides.
     */
    @Override
    public void showMemberInfo(MemberBean memberBean) {
        this.memberBean = memberBean;

        // Copies the nickname and achievement icon into the application's user info, skipped when
        // the application holds none.
        if (DqgApplication.getUserInfo(getActivity()) != null) {
            DqgApplication.getUserInfo(getActivity()).setNickName(memberBean.getNickName());
            DqgApplication.getUserInfo(getActivity()).setAchieveIcon(memberBean.getAchieveIcon());
        }

        // Falls back to the mobile number when no nickname is set.
        if (TextUtils.isEmpty(memberBean.getNickName())) {
            tvUser.setText(memberBean.getMobile());
        } else {
            tvUser.setText(memberBean.getNickName());
        }
        ivCrown.setVisibility(View.VISIBLE);

        ImageLoader.loadAvatar(getActivity(), memberBean.getPhoto(), R.drawable.avatar_mine_default, ivAvatar);

        // Balances and counts are shown exactly as MemberBean returns the text.
        tvMoney.setText(memberBean.getValueCardTotal());
        tvScore.setText(memberBean.getBalanceScore());
        tvDiscountCoupon.setText(memberBean.getCouponTotal());
        ivCover.setImageResource(R.drawable.bg_head_cover_l);
        rlTop.setVisibility(View.VISIBLE);
        ivHeadLevel.setVisibility(View.VISIBLE);
        tvGrowCount.setText(String.valueOf(memberBean.getGrowthValue()));
        Glide.with(this).load(memberBean.getAchieveIcon()).into(ivHeadLevel);
        Glide.with(getActivity()).load(memberBean.getAchieveIcon()).into(ivLevel);

        // The message badge hides on an empty count as well as on the text of R.string.zero. The
        // order badges below hide only on R.string.zero, so an empty order count shows "0" through
        // formatBadgeCount.
        if (TextUtils.isEmpty(memberBean.getUnreadNewsTotal()) ||
                getString(R.string.zero).equals(memberBean.getUnreadNewsTotal())) {
            tvNumMsg.setVisibility(View.GONE);
        } else {
            tvNumMsg.setVisibility(View.VISIBLE);
            tvNumMsg.setText(formatBadgeCount(memberBean.getUnreadNewsTotal()));
        }

        if (getString(R.string.zero).equals(memberBean.getWaitPayTotal())) {
            tvNumUnpay.setVisibility(View.GONE);
        } else {
            tvNumUnpay.setVisibility(View.VISIBLE);
            tvNumUnpay.setText(formatBadgeCount(memberBean.getWaitPayTotal()));
        }

        if (getString(R.string.zero).equals(memberBean.getWaitExtractTotal())) {
            tvNumUntake.setVisibility(View.GONE);
        } else {
            tvNumUntake.setVisibility(View.VISIBLE);
            tvNumUntake.setText(formatBadgeCount(memberBean.getWaitExtractTotal()));
        }

        if (getString(R.string.zero).equals(memberBean.getWaitDispatchTotal())) {
            tvNumUndeliver.setVisibility(View.GONE);
        } else {
            tvNumUndeliver.setVisibility(View.VISIBLE);
            tvNumUndeliver.setText(formatBadgeCount(memberBean.getWaitDispatchTotal()));
        }

        if (getString(R.string.zero).equals(memberBean.getDispatchingTotal())) {
            tvNumDelivering.setVisibility(View.GONE);
        } else {
            tvNumDelivering.setVisibility(View.VISIBLE);
            tvNumDelivering.setText(formatBadgeCount(memberBean.getDispatchingTotal()));
        }
    }

    /**
     * Caps badge text at two digits: null or empty gives "0", "42" stays "42" and "150" becomes
     * "99+". Any other text must be a decimal integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    private String formatBadgeCount(String badgeCount) {
        if (TextUtils.isEmpty(badgeCount)) {
            return "0";
        } else {
            return Integer.valueOf(badgeCount) > 99 ? "99+" : badgeCount;
        }
    }

    /**
     * Routes a banner tap by its bizType; unknown types do nothing.
     */
    private void handleBannerClick(HomeRecommendBean homeRecommendBean) {
        switch (homeRecommendBean.getBizType()) {
            //单个商品
            case 19:
                // The mapper turns the banner into a goods item; isSku is passed as true only when
                // its proType equals 999.
                GoodsBean goodsBean = AllHarborMapper.toGoods(homeRecommendBean, "");
                openGoodsDetail(goodsBean.getGoodsId(),goodsBean.getStore().getStoreId(), String.valueOf(goodsBean.getShopId()), goodsBean.getStoreType(),goodsBean.getProType() == 999);
                break;
            //外链
            case 17:
                WebActivity.start(getContext(), homeRecommendBean.getRecommendTitle(), homeRecommendBean.getLinkUrl());
                break;
            case 1752:
                IntentNavigator.toGiftZone(getActivity());
                break;
            //通用分类
            case 18:
                //统计
                StatisticsAgent.trackEvent("", String.valueOf(homeRecommendBean.getRecommendId()),
                        System.currentTimeMillis());
                openCategoryFromBean(homeRecommendBean);
                break;
            // The third argument is true only when bizLevel is 0.
            case 879:
                IntentNavigator.openBannerLink(getActivity(), getFragmentManager(),
                        homeRecommendBean.getBizLevel() == 0, homeRecommendBean.getLinkUrl());
                break;
            case 672:
                // In this case and the next two, bizId must parse as a decimal integer, or
                // Integer.valueOf throws NumberFormatException.
                IntentNavigator.toVipPlanDetail(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()));
                break;
            case 673:
                IntentNavigator.toVipTab(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()), false);
                break;
            case 674:
                IntentNavigator.toVipScreenGoods(getActivity(), Integer.valueOf
                        (homeRecommendBean.getBizId()), false);
                break;
            case 100:
                // Prefers linkUrl over videoUrl and asks the system to open it as an mp4 video;
                // when both are empty nothing happens.
                if (!TextUtils.isEmpty(homeRecommendBean.getLinkUrl())) {
                    Uri uri = Uri.parse(homeRecommendBean.getLinkUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                }else if (!TextUtils.isEmpty(homeRecommendBean.getVideoUrl())){
                    Uri uri = Uri.parse(homeRecommendBean.getVideoUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the category from the banner's extendJson through Gson. A first-level category opens
     * as itself with an empty subcategory. A deeper one opens its parent with itself as the
     * subcategory: cateId "12" with parent "3" at level 2 gives catId "3" and subCatId "12".
     */
    private void openCategoryFromBean(HomeRecommendBean homeRecommendBean) {
        GoodsCategoryBean goodsCategoryBean = GsonProvider.getGson().fromJson(
                homeRecommendBean.getExtendJson(), GoodsCategoryBean.class);
        String catId;
        String subCatId;
        if (goodsCategoryBean.getCateLevel() == 1) {
            catId = goodsCategoryBean.getCateId();
            subCatId = "";
        } else {
            catId = goodsCategoryBean.getCateParentId();
            subCatId = goodsCategoryBean.getCateId();
        }
        // When goodsType is 63 the store list opens instead, always with the category's own id,
        // whatever its level.
        if (goodsCategoryBean.getGoodsType() == 63) {
            openStoreList(goodsCategoryBean.getCateId());
        } else {
            openCategory(catId, subCatId);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The category id travels under the "cate_id" extra.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openCategory(String catId, String subCatId) {
        IntentNavigator.toCategory(getActivity(), catId, subCatId);
    }

    private void openGoodsDetail(String goodsId,String storeId, String shopId, int storeType, boolean isSku) {
        IntentNavigator.toGoodsDetail(getActivity(), goodsId, storeId, storeType, shopId, isSku);
    }

    /**
     * Resets the header, balances and every badge to the signed-out look; memberBean is left as it
     * was.
     */
    public void showLoggedOutState() {
        tvUser.setText(getString(R.string.fast_login));
        rlHead.setBackgroundResource(R.drawable.ic_mine_top_male);
        ivAvatar.setImageResource(R.drawable.avatar_mine_default);
        tvMoney.setText(R.string.zero);
        tvScore.setText(R.string.zero);
        tvDiscountCoupon.setText(R.string.zero);
        ivCover.setImageResource(R.drawable.bg_head_cover_u);
        rlTop.setVisibility(View.GONE);
        ivHeadLevel.setVisibility(View.GONE);
        tvNumMsg.setVisibility(View.GONE);
        tvNumUnpay.setVisibility(View.GONE);
        tvNumUntake.setVisibility(View.GONE);
        tvNumUndeliver.setVisibility(View.GONE);
        tvNumDelivering.setVisibility(View.GONE);
        ivCrown.setVisibility(View.GONE);
    }

    /**
     * Shows a confirm dialog for the number and dials it through PhoneUtils2 on confirm. Any
     * fragment already under the "makePhone" tag is removed in the same transaction, so repeated
     * taps leave only one dialog, and addToBackStack lets the back key undo the transaction.
     */
    private void showCallDialog( String phoneNumber) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("makePhone");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);


        DialogBean dialogBean = new DialogBean();
        // The dialog gets cancel and call as its button texts and the number itself as its
        // content.
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phoneNumber);

        PhoneDialogFragment newFragment = PhoneDialogFragment.newInstance(dialogBean);
        newFragment.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Dials the number passed to showCallDialog, which this listener captured.
                PhoneUtils2.callPhone(getActivity(), phoneNumber);
            }
        });
        newFragment.show(ft, "makePhone");
    }
}
