/*
 * Builds the account page: a profile header, order-status badges, a grid of service shortcuts and
 * a rotating recommendation banner, and routes each tap to another screen. onViewCreated prepares
 * the animation sets, banner height and service grid before it asks MinePresenter to load, and the
 * MineContract.View2 methods showMember, showServices, showRecommend and hideRefresh fill the
 * screen. memberInfo, set by showMember, is the state that refreshData, the VIP mall tap and the
 * growth tap read. Most taps that open personal pages check login first and otherwise start
 * one-key login. Login, logout and config-change events re-run refreshData, reset the header or
 * reload.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine;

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
import com.dorsarex.xiaomai.global.utils.ToastUtils;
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
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.MineContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.MinePresenter;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.codescaner.ScannerCodeActivity;
import com.dorsarex.xiaomai.ui.flashbuy.FlashPayActivity;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.message.MyMessageActivity;
import com.dorsarex.xiaomai.ui.mine.MineServiceAdapter;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_MineFragment extends BaseRefreshFragment<MinePresenter> implements MineContract.View2 {
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rv_service_list)
    RecyclerView rvServiceList;
    @BindView(R.id.iv_head_level)
    ImageView ivHeadLevel;
    @BindView(R.id.tv_grow_count)
    TextView tvGrowCount;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_member_code)
    ImageView ivMemberCode;
    @BindView(R.id.tv_msg_num)
    TextView tvNumMsg;
    @BindView(R.id.tv_num_unpay)
    TextView tvNumUnpay;
    @BindView(R.id.tv_num_untake)
    TextView tvNumUntake;
    @BindView(R.id.tv_num_undeliver)
    TextView tvNumUndeliver;
    @BindView(R.id.tv_num_delivering)
    TextView tvNumDelivering;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_vip_mall_gif)
    ImageView ivVipMallGif;
    @BindView(R.id.iv_vip_mall_static)
    ImageView ivVipMallStatic;
    @BindView(R.id.rl_vip_mall_gif_view)
    RelativeLayout rlVipMallGifView;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.v_banner_gap)
    View vBannerGap;
    @BindView(R.id.rl_mine_banner)
    RelativeLayout rlMineBanner;

    /**
     * Holds the last member passed to showMember and stays null until then. refreshData reports
     * whether it is still null, the VIP mall tap falls back to level 0 while it is null, and the
     * growth tap does nothing while it is null.
     */
    private MemberBean memberInfo;
    /**
     * Created on the first setupBanner call and reused afterwards. Its null check also keeps the
     * page-change listener from being added more than once.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator bannerHolderCreator;
    /**
     * Backs the service grid. It must exist before showServices is called, because that method
     * calls setNewData on it.
     */
    private MineServiceAdapter serviceAdapter;


    /**
     * Request codes that onRequestPermissionsResult matches to decide what to open once
     * permissions are granted.
     */
    private static final int REQUEST_CODE_SCANNER = 0x65;
    private static final int REQUEST_CODE_CAMERA = 0x67;

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_mine;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The animation sets, banner size and service adapter are set up
        // before presenter.loadMine, because showServices dereferences serviceAdapter and would
        // fail on null if results arrived first.
        initAnimations();
        adjustBannerHeight();
        initServiceList();
        presenter.loadMine();
    }

    private void initServiceList() {
        // Uses a four-column grid. Nested scrolling is turned off so the RecyclerView does not
        // handle nested scroll events itself inside the page's scroll view.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvServiceList.setNestedScrollingEnabled(false);
        rvServiceList.setLayoutManager(manager);
        // Starts with no data; showServices supplies the items later.
        serviceAdapter = new MineServiceAdapter(getContext(),null);
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the item's service type code rather than its position, so
                // reordering the grid keeps each mapping. Codes with no case do nothing.
                int serviceType = serviceAdapter.getData().get(position).getServiceType();
                switch (serviceType) {
                    // Most codes follow one pattern: open the page when logged in, otherwise start
                    // one-key login and record the login-page browse. Codes 160, 154, 159 and 161
                    // skip the login check.
                    case 170:
                        if (IntentNavigator.isLoggedIn(activity)) {
                            Intent intent = new Intent(getContext(), CardPackageActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 160:
                        // The web address is a fixed prefix plus a path taken from string
                        // resources. Codes 151 and 158 build their addresses the same way.
                        WebActivity.start(activity, "", "https://port-mobile.example/port-mobile/m/html/" + getString(R.string.baby_space_url));
                        break;
                    case 153:
                        // The click is reported before the login check, so it is counted even when
                        // login is started instead.
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(activity)) {
                            Intent intent = new Intent(getContext(), MyCertificateActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 154:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        IntentNavigator.openShopList(activity);
                        break;
                    case 151:

                        if (IntentNavigator.isLoggedIn(activity)) {
                            WebActivity.start(getContext(), "", "https://port-mobile.example/port-mobile/m/html/"+ getString(R.string.invitation_url));

                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 152:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, AddressManageActivity.class);
                            startActivity(intent);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 158:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(getContext())) {
                            WebActivity.start(activity, "", "https://port-mobile.example/port-mobile/m/html/"+getString(R.string.customer_service_url));
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 159:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        Intent intent1 = new Intent(getContext(), SettingActivity.class);
                        startActivity(intent1);
                        break;
                    case 155:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(activity)) {
                            Intent intent3 = new Intent(activity, MyCommentActivity.class);
                            startActivity(intent3);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 156:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(activity)) {
                            IntentNavigator.openCollect(activity);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 157:
                        BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                        if (IntentNavigator.isLoggedIn(activity)) {
                            Intent intent2 = new Intent(activity, MyAttentionActivity.class);
                            startActivity(intent2);
                        } else {
                            IntentNavigator.startOneKeyLogin(activity);
                            SensorsTracker.trackBrowseLogin("", "");
                        }
                        break;
                    case 161:
                        // Opens the order list with status 999 and no title. It does not go
                        // through jumpToOrderList, so no login check is made.
                        MyOrderListActivity.start(view.getContext(), 999, null, false);
                        break;
                    default:
                        break;
                }
            }
        });
        rvServiceList.setAdapter(serviceAdapter);
    }

    private void adjustBannerHeight() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is screen width × 160 / 750 in integer arithmetic, which keeps a fixed aspect
        // ratio. For example, a width of 1080 px gives 172800 / 750 = 230 px, with the fraction
        // dropped. The outer container below gets the same height so the banner fills it.
        layoutParams.height = ScreenUtils.getScreenWidth() * 160 / 750;
        banner.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = rlMineBanner.getLayoutParams();
        layoutParams1.height = ScreenUtils.getScreenWidth() * 160 / 750;
        rlMineBanner.setLayoutParams(layoutParams1);
    }

    private void initAnimations() {
        // Pivots at the view's left edge (x 0) and vertical centre (y 0.5), so the icon shrinks
        // toward or grows from its left middle.
        ScaleAnimation hideScale = new ScaleAnimation(1, 0f, 1, 0f, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation showScale = new ScaleAnimation(0f, 1, 0f, 1, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation hideAlpha = new AlphaAnimation(1, 0);
        AlphaAnimation showAlpha = new AlphaAnimation(0, 1);
        // The same hideScale and hideAlpha objects go into both hide sets, and showScale and
        // showAlpha go into both show sets. Every set runs for 350 ms.
        hideGifAnimation.addAnimation(hideScale);
        hideGifAnimation.addAnimation(hideAlpha);
        hideGifAnimation.setDuration(350);
        showGifAnimation.addAnimation(showAlpha);
        showGifAnimation.addAnimation(showScale);
        showGifAnimation.setDuration(350);
        // All four sets share animationListener, which tells them apart by comparing the animation
        // it receives with these fields.
        showGifAnimation.setAnimationListener(animationListener);
        hideGifAnimation.setAnimationListener(animationListener);

        hideStaticAnimation.addAnimation(hideScale);
        hideStaticAnimation.addAnimation(hideAlpha);
        hideStaticAnimation.setDuration(350);
        hideStaticAnimation.setAnimationListener(animationListener);

        // Replaces the instance made by the field initializer. The listener reads the field each
        // time it is called, so it sees this new set.
        showStaticAnimation = new AnimationSet(true);
        showStaticAnimation.addAnimation(showScale);
        showStaticAnimation.addAnimation(showAlpha);
        showStaticAnimation.setDuration(350);
        showStaticAnimation.setAnimationListener(animationListener);
        // Loads the drawable as an animated GIF into the GIF image view, next to the static image
        // used by the other animation pair.
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.ic_vip_mall_gif)).into(ivVipMallGif);
    }

    @Override
    public void onVisible() {
        // Runs refreshData each time the fragment becomes visible, so the data is reloaded on
        // every return to this page.
        super.onVisible();
        refreshData();
    }

    public void refreshData() {
        // When logged in, passes the presenter true while memberInfo is still null and false
        // afterwards. The red-dot flag is set to false on every call, whether or not the user is
        // logged in.
        if (IntentNavigator.isLoggedIn(activity)) {
            presenter.setVisible(memberInfo == null);
        }
        presenter.setRedDotVisible(false);
    }

    /**
     * The ids are listed as numeric values while the switch below matches them by R.id, so a view
     * added here also needs a matching case, and the two lists must stay in step.
     */
    @OnClick({2131296551, 2131297155, 2131296659, 2131298801, 2131296559, 2131296554, 2131297192, 2131297193,
            2131297191, 2131297032, 2131297093, 2131297110, 2131297469, 2131297039, 2131297059, 2131297196, 2131298679,
            2131297077, 2131297529, 2131297524})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each case opens a screen or starts login. Every path that reaches the end of the method
        // reports the click through trackViewOnClick.
        switch (v.getId()) {
            case R.id.fl_scan:
                // The scan/pay entry needs both camera and storage permission. If either is
                // missing, both are requested under REQUEST_CODE_CAMERA, and
                // onRequestPermissionsResult opens FlashPayActivity once they are granted.
                if (DqgApplication.isLogin(activity)) {
                    if (PermissionUtils.lacksPermission(activity, Manifest.permission.CAMERA) ||
                            PermissionUtils.lacksPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionUtils.requestPermissions(activity, REQUEST_CODE_CAMERA, new String[]{Manifest
                                .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    } else {
                        startActivity(new Intent(activity, FlashPayActivity.class));
                    }
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.fl_member_code:
                if (IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.openMemberCode(activity);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_jdd:
                // Passes the all-status value to JddManager's order list, with no login check
                // here.
                JddManager.getInstance().openOrderListPage(activity, OrderStatus.TYPE_ALL.getValue());
                break;
            case R.id.fl_order:
                // jumpToOrderList does the login check itself. This is the only call that passes
                // isAllCheck as true.
                jumpToOrderList(OrderConfig.ALL.getStatus(), "", true);
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                break;
            case R.id.tv_service_tel:
                // Shows a confirm dialog with the customer-service number instead of dialing at
                // once.
                showCallDialog(getString(R.string.customer_service_tel));
                break;
            case R.id.iv_avatar:
                if (IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.openPersonInfo(activity, null);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.rl_vip_mall_gif_view:
                if (IntentNavigator.isLoggedIn(activity)) {
                    // Passes level 0 while no member has been loaded.
                    IntentNavigator.openVipMall(activity, memberInfo == null ? 0 : memberInfo.getLevel());
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.rl_top:
                // rl_top opens the VIP page without the login check that ll_members makes.
                IntentNavigator.openVip(activity);
                break;
            case R.id.ll_members:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.openVip(activity);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.rl_message:
                if (IntentNavigator.isLoggedIn(activity)) {
                    MyMessageActivity.start(activity);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_future:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.isLoggedIn(activity)) {
                    // The future_start_url string is used as the whole address, unlike the service
                    // grid, which adds a fixed prefix.
                    WebActivity.start(activity, "", getString(R.string.future_start_url));
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_untake:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                jumpToOrderList(OrderConfig.WAIT_TAKE_BY_SELF.getStatus(), "", false);
                break;
            case R.id.ll_value_card:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.openStorageCard(activity);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_discount_coupon:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.isLoggedIn(activity)) {
                    CouponsActivity.start(getContext());
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_score:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                if (IntentNavigator.isLoggedIn(activity)) {
                    startActivity(new Intent(activity, MyScoreActivity.class));
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
            case R.id.ll_delivering:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                jumpToOrderList(OrderConfig.IN_DISTRIBUTION.getStatus(), "", false);
                break;
            case R.id.ll_undelivered:
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                jumpToOrderList(OrderConfig.PENDING_DELIVERY.getStatus(), "", false);
                break;
            case R.id.ll_unpaid:
                jumpToOrderList(OrderConfig.TO_BE_PAID.getStatus(), "", false);
                BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                break;
            case R.id.ll_grow:
                if (memberInfo == null) {
                    // This branch returns early, which would skip the tracking call at the end of
                    // the method, so the tracking call is made here before returning.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Passes the member's sort and growth value, which is why the member must be
                // loaded first.
                IntentNavigator.openGrowValue(activity, memberInfo.getSort(), memberInfo.getGrowthValue());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void jumpToOrderList(int status, String orderTitle, boolean isAllCheck) {
        // Opens the order list filtered by an OrderConfig status when logged in, otherwise starts
        // one-key login. Login is checked against context but started from activity.
        if (IntentNavigator.isLoggedIn(context)) {
            MyOrderListActivity.start(context, status, orderTitle, isAllCheck);
        } else {
            IntentNavigator.startOneKeyLogin(activity);
        }
    }


    private void showCallDialog(final String phoneNumber) {
        // Any dialog already under the "makePhone" tag is removed in the same transaction, so only
        // one call dialog is shown. The transaction goes on the back stack so it can be popped.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("makePhone");
        if (fragmentByTag != null) {
            ft.remove(fragmentByTag);
        }
        ft.addToBackStack(null);
        DialogBean bean = new DialogBean();
        bean.setCancelText(getString(R.string.cancel));
        bean.setConfirmText(getString(R.string.call));
        bean.setContent(phoneNumber);
        PhoneDialogFragment dialogFragment = PhoneDialogFragment.newInstance(bean);
        dialogFragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Dials through PhoneUtils2 only when the user confirms; cancel closes the dialog
                // and does nothing else.
                PhoneUtils2.callPhone(activity, phoneNumber);
            }

            @Override
            public void onCancel() {

            }
        });
        // show adds the dialog to the prepared transaction and commits it, so the removal, the
        // back-stack entry and the new dialog take effect together.
        dialogFragment.show(ft, "makePhone");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_CODE_SCANNER opens the scanner once granted. REQUEST_CODE_CAMERA comes from the
        // scan/pay tap and opens FlashPayActivity when granted, otherwise it shows a toast asking
        // the user to turn on the camera permission.
        if (requestCode == REQUEST_CODE_SCANNER) {
            if (PermissionUtils.handlePermissionResult(activity, permissions, grantResults)) {
                startScanner();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (PermissionUtils.handlePermissionResult(activity, permissions, grantResults)) {
                startActivity(new Intent(activity, FlashPayActivity.class));
            } else {
                if (DeviceUtils.getRomInfo().contains("")) {
                    ToastUtils.showToast("请在小米安全中心打开相机权限");
                } else {
                    ToastUtils.showToast("请在设置中打开相机权限");
                }
            }
        }
    }

    private void startScanner() {
        Intent intent = new Intent(getContext(), ScannerCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void hideRefresh() {
        // Hides only the recommendation banner container; showRecommend makes it visible again.
        rlMineBanner.setVisibility(View.GONE);
    }


    @Override
    public void showServices(List<MineServiceItemBean> data) {
        // Replaces the grid's items with data. Taps on them are dispatched by service type in
        // initServiceList.
        serviceAdapter.setNewData(data);
    }

    @Override
    public void onEvent(EventMsg event) {
        // Event types without a case are ignored.
        switch (event.type) {
            case LOGIN:
                refreshData();
                break;
            case LOGOUT:
                showLoggedOutState();
                break;
            case GRAY_MODULE_CONFIG_CHANGED:
                presenter.loadMine();
                break;
        }
    }

    public void showLoggedOutState() {
        // Resets the header to the logged-out look: a prompt to log in, default avatar and
        // background, zero balances, and the VIP strip, level icon, every badge and the crown
        // hidden.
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

    @Override
    public void showRecommend(final List<HomeRecommendBean> data) {
        // Shows the banner container first, then rebuilds the banner with the new list.
        rlMineBanner.setVisibility(View.VISIBLE);
        setupBanner(data);
    }

    @Override
    public void showMember(MemberBean member) {
        // Caches the member for later taps. If the application holds a login member, its nickname
        // and achieve icon are updated to match.
        this.memberInfo = member;
        if (DqgApplication.getLoginMember(activity) != null) {
            DqgApplication.getLoginMember(activity).setNickName(member.getNickName());
            DqgApplication.getLoginMember(activity).setAchieveIcon(member.getAchieveIcon());
        }
        // Falls back to the mobile number when the nickname is null or empty.
        if (TextUtils.isEmpty(member.getNickName())) {
            tvUser.setText(member.getMobile());
        } else {
            tvUser.setText(member.getNickName());
        }
        // Switches the header to the logged-in look: crown, logged-in cover, VIP strip and level
        // icon are shown. The achieve icon is loaded into both the header level icon and ivLevel.
        ivCrown.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(activity, member.getPhoto(), R.drawable.avatar_mine_default, ivAvatar);
        // Balance, score and coupon totals are shown exactly as the member provides them.
        tvMoney.setText(member.getValueCardSum());
        tvScore.setText(member.getBalanceScore());
        tvDiscountCoupon.setText(member.getCouponTotal());

        ivCover.setImageResource(R.drawable.bg_head_cover_l);
        rlTop.setVisibility(View.VISIBLE);
        ivHeadLevel.setVisibility(View.VISIBLE);
        tvGrowCount.setText(String.valueOf(member.getGrowthValue()));
        Glide.with(this).load(member.getAchieveIcon()).into(ivHeadLevel);
        Glide.with(activity).load(member.getAchieveIcon()).into(ivLevel);

        // The message badge is hidden when its value is empty or equals the zero string.
        if (TextUtils.isEmpty(member.getUnreadNewsTotal()) || getString(R.string.zero).equals(member
                .getUnreadNewsTotal())) {
            tvNumMsg.setVisibility(View.GONE);
        } else {
            tvNumMsg.setVisibility(View.VISIBLE);
            tvNumMsg.setText(formatCount(member.getUnreadNewsTotal()));
        }

        // The four order badges are hidden only when the value equals the zero string. A null or
        // empty count stays visible and shows "0" through formatCount. For example, "150" shows
        // "99+", "7" shows "7" and "0" hides the badge.
        if (getString(R.string.zero).equals(member.getWaitPayTotal())) {
            tvNumUnpay.setVisibility(View.GONE);
        } else {
            tvNumUnpay.setVisibility(View.VISIBLE);
            tvNumUnpay.setText(formatCount(member.getWaitPayTotal()));
        }

        if (getString(R.string.zero).equals(member.getWaitExtractTotal())) {
            tvNumUntake.setVisibility(View.GONE);
        } else {
            tvNumUntake.setVisibility(View.VISIBLE);
            tvNumUntake.setText(formatCount(member.getWaitExtractTotal()));
        }

        if (getString(R.string.zero).equals(member.getWaitDispatchTotal())) {
            tvNumUndeliver.setVisibility(View.GONE);
        } else {
            tvNumUndeliver.setVisibility(View.VISIBLE);
            tvNumUndeliver.setText(formatCount(member.getWaitDispatchTotal()));
        }

        if (getString(R.string.zero).equals(member.getDispatchingTotal())) {
            tvNumDelivering.setVisibility(View.GONE);
        } else {
            tvNumDelivering.setVisibility(View.VISIBLE);
            tvNumDelivering.setText(formatCount(member.getDispatchingTotal()));
        }

    }

    private void setupBanner(final List<HomeRecommendBean> list) {
        // The creator and page-change listener are built once; later calls reuse them and only
        // refresh the dots, pages, turning and click handling.
        if (bannerHolderCreator == null) {
            bannerHolderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Skips the dot update for a banner with one item or none, and when the
                    // indicator layout is null.
                    if (list.size() <= 1 || llIndicator == null) {
                        return;
                    }
                    // Selects only the dot whose index equals the selected position and clears the
                    // others.
                    for (int i = 0; i < llIndicator.getChildCount(); i++) {
                        RoundIndicatorView child = (RoundIndicatorView) llIndicator.getChildAt(i);
                        if (i == position) {
                            child.setSelected(true);
                        } else {
                            child.setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Dots are rebuilt for each new list so their count matches it.
        fillIndicators(llIndicator, list.size());
        this.banner.setPages(bannerHolderCreator, list);
        // Auto-turns every 3000 ms only when there is more than one item and the banner is not
        // already turning, so repeated calls do not call startTurning again.
        if (!banner.isTurning() && list.size() > 1) {
            banner.startTurning(3000L);
        }
        // Looping is enabled only for more than one item, so a single page stays fixed.
        if (list.size() > 1) {
            banner.setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }
        // The click listener is set again on every call, so it reads the list passed in this time.
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeRecommendBean bean = list.get(position);
                // Login is required only when extendJson contains the exact text "needLogin":true.
                // A spaced form such as "needLogin": true does not match, so the check is skipped.
                if (bean.getExtendJson() != null && bean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLogin(getContext())) {
                        IntentNavigator.startOneKeyLogin(activity);
                    } else {
                        handleBannerClick(bean);
                    }
                } else {
                    handleBannerClick(bean);
                }
            }
        });
    }

    private void fillIndicators(LinearLayout llIndicator, int size) {
        // Old dots are cleared first so repeated calls do not stack them. One dot is added per
        // item with the first one selected; a size of 0 leaves the row empty.
        llIndicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            RoundIndicatorView indicatorView = new RoundIndicatorView(getContext());
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            llIndicator.addView(indicatorView);
        }
    }

    private String formatCount(String num) {
        // Null or empty text becomes "0". A value above 99 becomes "99+"; otherwise the text is
        // returned unchanged. Integer.valueOf throws NumberFormatException for non-numeric text
        // such as "12a".
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        return Integer.valueOf(num) > 99 ? "99+" : num;
    }

    /**
     * Holder for one banner page. createView inflates the item layout without a parent and binds
     * imageView through New_MineFragment$ImageHolderView_ViewBinding, and UpdateUI loads each
     * item's image URL with a default placeholder.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_goods_list_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            ImageLoader.loadImage(context, data.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }


    private void handleBannerClick(HomeRecommendBean data) {
        // Dispatches on the item's bizType code; codes with no case do nothing. The detail cases
        // parse bizId with Integer.valueOf, which throws on non-numeric text.
        switch (data.getBizType()) {
            case 17:
                WebActivity.start(getContext(), data.getRecommendTitle(), data.getLinkUrl());
                break;
            case 673:
                IntentNavigator.openArticleDetail(activity, Integer.valueOf(data.getBizId()), false);
                break;
            case 674:
                IntentNavigator.openRecipeDetail(activity, Integer.valueOf(data.getBizId()), false);
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(activity, Integer.valueOf(data.getBizId()));
                break;
            case 879:
                // The Wi-Fi dialog is requested only when bizLevel is 0.
                boolean isNeedShowWifiDialog = data.getBizLevel() == 0;
                IntentNavigator.openLivePlayerWithWifiCheck(activity, getFragmentManager(), isNeedShowWifiDialog, data.getLinkUrl());
                break;
            case 1752:
                IntentNavigator.openBabySpace(activity);
                break;
            case 100://视频
                // Prefers linkUrl over videoUrl, and nothing opens when both are empty. The chosen
                // address is sent in an ACTION_VIEW intent typed as video/mp4.
                if (!TextUtils.isEmpty(data.getLinkUrl())) {
                    Uri videoUri = Uri.parse(data.getLinkUrl());
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setDataAndType(videoUri, "video/mp4");
                    startActivity(mIntent);
                } else if (!TextUtils.isEmpty(data.getVideoUrl())) {
                    Uri videoUri = Uri.parse(data.getVideoUrl());
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setDataAndType(videoUri, "video/mp4");
                    startActivity(mIntent);
                }
                break;
            case 19:
                // Converts the banner item into a GoodsBean to read its ids. Goods with proType
                // 999 are opened as pre-order.
                GoodsBean goods = AllHarborMapper.toGoods(data, "");
                openGoodsList(goods.getGoodsId(), goods.getStore().getStoreId(), String.valueOf(goods.getShopId()), goods.getStoreType(), goods.getProType() == 999);
                break;
            case 18:
                // Reports the click with the recommend id before opening the category.
                BiReporter.reportClickEvent("", String.valueOf(data.getRecommendId()), System.currentTimeMillis());
                openGoodsCategory(data);
                break;
            default:
                break;
        }
    }

    private void openGoodsCategory(HomeRecommendBean data) {
        // Reads the category from extendJson. Gson returns null for a null string, so this path
        // needs extendJson to be set.
        GoodsCategoryBean categoryBean = GsonProvider.getGson().fromJson(data.getExtendJson(), GoodsCategoryBean
                .class);
        String categoryId = "";
        String subcategoryId = "";
        // A level-1 category is passed as the category with no subcategory. Deeper levels use the
        // parent as the category and their own id as the subcategory. For example, cateLevel 2,
        // cateId "B" and cateParentId "A" give ("A", "B").
        if (categoryBean.getCateLevel() == 1) {
            categoryId = categoryBean.getCateId();
        } else {
            categoryId = categoryBean.getCateParentId();
            subcategoryId = categoryBean.getCateId();
        }
        if (categoryBean.getGoodsType() == 63) { // 周边店铺
            // This branch ignores the ids worked out above and passes the raw cateId.
            openStoreList(categoryBean.getCateId());
        } else {
            openCategory(categoryId, subcategoryId);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The category is passed under the "cate_id" extra key.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openCategory(String categoryId, String subcategoryId) {
        IntentNavigator.openGoodsCate(activity, categoryId, subcategoryId);
    }

    private void openGoodsList(String goodsId, String storeId, String shopId, int storeType, boolean preOrder) {
        // The target call takes storeType before shopId, unlike this method's parameter order.
        IntentNavigator.openGoodsDetailsTracked(activity, goodsId, storeId, storeType, shopId, preOrder);
    }

    /**
     * Set to true when the static show animation starts and to false when the GIF show animation
     * starts; nothing else in this class writes it.
     */
    boolean vipGifRunning = false;
    /**
     * Configured in initAnimations. The listener identifies animations by comparing them with
     * these fields, so the sets that are started must be these same instances.
     */
    AnimationSet hideGifAnimation = new AnimationSet(true);
    AnimationSet showGifAnimation = new AnimationSet(true);
    AnimationSet hideStaticAnimation = new AnimationSet(true);
    AnimationSet showStaticAnimation = new AnimationSet(true);

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Only the two show sets change vipGifRunning, when they start.
            if (animation.equals(showStaticAnimation)) {
                vipGifRunning = true;
            } else if (animation.equals(showGifAnimation)) {
                vipGifRunning = false;
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The hide sets only mark their view INVISIBLE when they end, so the view keeps its
            // layout space. The show sets change no visibility here.
            if (animation.equals(hideStaticAnimation)) {
                ivVipMallStatic.setVisibility(View.INVISIBLE);
            } else if (animation.equals(hideGifAnimation)) {
                ivVipMallGif.setVisibility(View.INVISIBLE);
            }
        }
    };

}
