/*
 * Drives the home screen: a two-page pager (market and selected lists) under a tab indicator,
 * inside a scroll view wrapped by a pull-to-refresh frame. The scroll offset sets the fade of the
 * top search bar, the back-to-top button, the address box and whether the two pages' adapters are
 * enabled. A pull, or a shop or location event, scrolls the current page to top. The scan icon
 * rotates open a popup whose rows start the scanner, flash pay or the member code dialog. A shake,
 * heard between onStart and onStop, opens that same dialog, which a volatile flag keeps single.
 */
package com.dorsarex.xiaomai.newFrame.ui.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.quicksettings.TileService;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.AppCheckUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ArcHeaderView;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.dialog.HomeMemberCodeDialogFragment;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.EventContract;
import com.dorsarex.xiaomai.newFrame.presenter.EventPresenter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.New_AllharborFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.New_KeXuanFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.tab.TabFragmentAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.tab.TabTitleAdapter;
import com.dorsarex.xiaomai.newFrame.ui2.PopupDialog;
import com.dorsarex.xiaomai.newFrame.widget.CustomScrollview;
import com.dorsarex.xiaomai.newFrame.widget.CustomViewpager;
import com.dorsarex.xiaomai.ui.codescaner.ScannerCodeActivity;
import com.dorsarex.xiaomai.ui.flashbuy.FlashPayActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class New_HomeFragment extends BaseRefreshFragment<EventPresenter> implements EventContract.View2 {


    @BindView(R.id.tab_main)
    MagicIndicator tabMain;
    @BindView(R.id.vp_content)
    CustomViewpager vpContent;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rl_seach_2)
    LinearLayout rlSeach2;
    @BindView(R.id.iv_inner_search_2)
    ImageView ivInnerSearch2;
    @BindView(R.id.tv_search_hint_2)
    TextView tvSearchHhint2;
    @BindView(R.id.iv_scan_2)
    ImageView ivScan2;
    @BindView(R.id.ll_addres_box)
    LinearLayout llAddresBox;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.header_view)
    ArcHeaderView headerView;
    @BindView(R.id.ll_header_search)
    LinearLayout llHeaderSearch;
    @BindView(R.id.sv_scroll)
    CustomScrollview svScroll;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.ll_address_2)
    LinearLayout llAddress2;
    @BindView(R.id.iv_location_2)
    ImageView ivLocation2;
    @BindView(R.id.tv_cur_address_city_2)
    TextView tvCurAddressCity2;
    @BindView(R.id.iv_down_2)
    ImageView ivDown2;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_cur_address_city)
    TextView tvCurAddressCity;
    @BindView(R.id.ll_header_search_2)
    LinearLayout llHeaderSearch2;

    private New_AllharborFragment allHarborFragment;
    private New_KeXuanFragment keXuanFragment;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    private SensorManager sensorManager;
    private ShakeListener shakeListener;
    /**
     * Set in showMemberCodeDialog before the dialog is even posted, and cleared only in its
     * onDismiss callback, so taps and shakes arriving in between don't open a second dialog.
     */
    private volatile boolean memberCodeShowing;
    private HomeMemberCodeDialogFragment memberCodeDialog;
    private Handler handler;
    /**
     * True while the scroll offset has not passed 500 px. The scroll listener flips it only when
     * crossing that mark, so each crossing toggles the two page adapters once; an offset of
     * exactly 500 changes nothing.
     */
    private boolean scrollPastLimit = true;
    /**
     * Mirrors whether ivBackTop is hidden, so its visibility is set only on crossing the
     * one-screen mark, not on every scroll event.
     */
    private boolean backTopHidden = true;
    private HomeEventListener homeEventListener;


    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home;
    }

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected void initViews() {
        handler = new Handler();
        titles = new ArrayList<>();
        titles.add(getString(R.string.home_title_market));
        titles.add(getString(R.string.home_title_selected));
        fragments = new ArrayList<>();
        allHarborFragment = new New_AllharborFragment();
        keXuanFragment = new New_KeXuanFragment();
        fragments.add(allHarborFragment);
        fragments.add(keXuanFragment);
        vpContent.setOffscreenPageLimit(titles.size());
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(pagerAdapter);
        // Two pages with a limit of 2 keeps both page fragments attached, so switching tabs does
        // not rebuild them; the value matches the titles.size() call above.
        vpContent.setOffscreenPageLimit(2);
        // Forwards pager motion to the tab indicator. On a new page it resizes the pager for that
        // page and leaves only that page's adapter enabled (index 0 is the market page, 1 the
        // selected page).
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                tabMain.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                tabMain.onPageSelected(i);
                vpContent.resetHeight(i);
                allHarborFragment.setAdapterEnabled(i == 0);
                keXuanFragment.setAdapterEnabled(i == 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                tabMain.onPageScrollStateChanged(i);
            }
        });

        // No selection event fires for the first page shown, so its height is reset here by hand.
        vpContent.resetHeight(0);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode off the tabs keep their own widths instead of sharing the bar evenly;
        // 0.65 sets where across the bar the selected tab is scrolled to.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new TabTitleAdapter(vpContent, titles));
        tabMain.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabMain, vpContent);

        // Runs on every layout pass of the pager, and each time installs a fresh scroll listener
        // in place of the last; View.OnScrollChangeListener needs API 23, hence the annotation.
        vpContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("ClickableViewAccessibility")
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onGlobalLayout() {
                // The screen height in pixels is the scroll distance after which the back-to-top
                // button appears.
                final float scrollHeight = ScreenUtils.getScreenHeight() * 1.0f;
                svScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // With a 1920 px screen the button shows at scrollY 1921 and hides again
                        // below 1920; at exactly 1920 it keeps its current state.
                        if (scrollY > scrollHeight * 1.0f && backTopHidden) {
                            ivBackTop.setVisibility(View.VISIBLE);
                            backTopHidden = false;
                        }

                        if (scrollY < scrollHeight * 1.0f && !backTopHidden) {
                            ivBackTop.setVisibility(View.GONE);
                            backTopHidden = true;
                        }

                        // Past 500 px both page adapters are turned off. Coming back under 500 px
                        // turns both on again, whichever page is selected.
                        if (scrollY > 500 && scrollPastLimit) {
                            allHarborFragment.setAdapterEnabled(false);
                            keXuanFragment.setAdapterEnabled(false);
                            scrollPastLimit = false;
                        }

                        if (scrollY < 500 && !scrollPastLimit) {
                            allHarborFragment.setAdapterEnabled(true);
                            keXuanFragment.setAdapterEnabled(true);
                            scrollPastLimit = true;
                        }

                        //头部渐变
                        if (scrollY <= 0) {
                            setHeaderAlpha(0);
                        } else if ((scrollY > 0) && (scrollY <= 500)) {
                            // Linear ramp over the first 500 px: scrollY 250 gives 250 / 500 * 255
                            // = 127.5, which setHeaderAlpha cuts to 127.
                            setHeaderAlpha((float) scrollY / 500 * 255);
                        } else {
                            setHeaderAlpha(255);
                        }

                        //滚动时地址隐藏
                        if (scrollY > 0) {
                            // Once hidden, the address box is shown again only by onRefreshBegin,
                            // not by scrolling back to the top.
                            llAddresBox.setVisibility(View.GONE);
                        }
                        Log.i("scrollHy", "Y :" + scrollY + "  scrollHeight :" + scrollHeight);
                    }
                });


            }
        });


        //设置初始透明度为0
        setHeaderAlpha(0);


        PtrLoadingHeader ptrLoadingHeader = new PtrLoadingHeader(getContext());
        PtrLoadingFooter ptrLoadingFooter = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load-more; the load-more callback below does
        // nothing.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(ptrLoadingHeader);
        ptrFrame.addPtrUIHandler(ptrLoadingHeader);
        ptrFrame.setFooterView(ptrLoadingFooter);
        ptrFrame.addPtrUIHandler(ptrLoadingFooter);
        // Horizontal drags are left to the pager, so a tab swipe doesn't start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content cannot scroll further up; load-more
                // mirrors this at the bottom.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads nothing here. It scrolls the visible page (0 is market, any other
                // is selected) back to top and brings the address box back; ptrFrame.autoRefresh
                // in onEvent also ends up here.
                if (vpContent.getCurrentItem() == 0) {
                    allHarborFragment.scrollToTop();
                } else {
                    keXuanFragment.scrollToTop();
                }
                llAddresBox.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });

    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度
     */
    private void setHeaderAlpha(float alpha) {


        // alpha is expected in 0..255 and the cast drops the fraction; 0 leaves the top bar fully
        // see-through and 255 makes it fully opaque.
        int a = (int) alpha;
        // The hint text keeps this fixed grey and only its alpha follows the scroll, in step with
        // the icons.
        int r = 142;
        int g = 142;
        int b = 147;
        //顶部搜索栏控件的透明度
        ivLocation2.setImageAlpha(a);
        // getBackground must be non-null, so rl_seach_2 needs a background in the layout. Only the
        // drawable's alpha changes, so the icons and text inside keep their own fades.
        rlSeach2.getBackground().setAlpha(a);
        ivInnerSearch2.setImageAlpha(a);
        tvSearchHhint2.setTextColor(Color.argb(a,r,g,b));
        ivScan2.setImageAlpha(a);


//设置页面顶部透明渐变
        llHeaderSearch2.setBackgroundColor(Color.argb(a, 255, 255, 255));

    }

    /**
     * 0 shows the market page and 1 the selected page; ViewPager clamps other values into range.
     */
    public void switchPage(int index) {
        vpContent.setCurrentItem(index);
    }

    @OnClick({R.id.iv_scan, R.id.ll_address, R.id.rl_seach, R.id.iv_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seach:
                IntentNavigator.openSearch(getActivity(), 0x00ac, "");
                break;
            case R.id.ll_address:
                // The current address goes to New_LocationActivity as a parcelable under the key
                // bundle_data.
                Intent intent = new Intent(rootView.getContext(), New_LocationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data", DqgApplication.getCurrentAddress(context));
                intent.putExtras(bundle);
                rootView.getContext().startActivity(intent);
                break;
            case R.id.iv_scan:
                // A signed-out user is sent to login, and the code still goes on to open the menu
                // below.
                if (!DqgApplication.isLoggedIn(activity)) {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                //旋转角度为0时表示菜单未展开
                if (ivScan.getRotation() == 0) {
                    // Taps are ignored while the icon sits at -45 or is still turning back, since
                    // only an exact 0 passes the check.
                    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showScanPopup(ivScan);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    };
                    // The popup appears only when ivScan's 200 ms turn to -45 ends. ivScan2 turns
                    // in step without a listener, so the popup opens once.
                    animateRotation(ivScan, "rotation", animatorListener, 0.0f, -45.0f);
                    animateRotation(ivScan2, "rotation", null, 0.0f, -45.0f);
                }
                break;
            case R.id.iv_back_top:
                // Jumps the scroll view to its top; the scroll listener then hides ivBackTop and
                // sets the header alpha back to 0.
                svScroll.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call. The scan and flash pay rows each close it, then ask for the
     * camera permission before starting their activity; the member code row opens the member code
     * dialog.
     */
    private void showScanPopup(View targetView) {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_home, null, false);
        // DialogHolder binds the rows of pop_window_home by id; a missing row throws here.
        DialogHolder holder = new DialogHolder(popView);
        holder.llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //扫
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> list, boolean b) {
                                Intent intent = new Intent(activity, ScannerCodeActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void noPermission(List<String> list, boolean b) {
                                // On refusal a centred dialog offers to open the app's permission
                                // settings; cancelling does nothing.
                                PopupDialog popupDialog = PopupDialog.getInstance(activity);
                                popupDialog.showCenterWindow("获取相机权限失败", "没有相机权限将无法为您提供相应服务", "取消", "授权", new PopupDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        XXPermissions.gotoPermissionSettings(activity);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                popupDialog.show(Gravity.CENTER);
                            }
                        });
            }
        });
        holder.llLightning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> list, boolean b) {
                                Intent intent = new Intent(activity, FlashPayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void noPermission(List<String> list, boolean b) {
                                PopupDialog popupDialog = PopupDialog.getInstance(activity);
                                popupDialog.showCenterWindow("获取相机权限失败", "没有相机权限将无法为您提供相应服务", "取消", "授权", new PopupDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        XXPermissions.gotoPermissionSettings(activity);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                popupDialog.show(Gravity.CENTER);
                            }
                        });
            }
        });
        holder.llMemberCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberCodeDialog();
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popView);
        // A background drawable, together with outside-touchable and focusable, lets a tap outside
        // or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(DensityUtils.dp2px(130));
        popupWindow.setHeight(DensityUtils.dp2px(200));
        // Anchored to the window's top-right, 1 dp in from the right edge. Its top sits 6 dp above
        // the bottom of the header search bar, so it overlaps the bar slightly.
        popupWindow.showAtLocation(targetView, Gravity.TOP | Gravity.RIGHT, DensityUtils.dp2px(1), llHeaderSearch.getBottom()
                - DensityUtils.dp2px(6));
        // Turning both icons back to 0 on any dismiss (row tap, outside tap or back key) is what
        // lets the next tap on ivScan open the menu again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateRotation(ivScan, "rotation", null, -45F, 0F);
                animateRotation(ivScan2, "rotation", null, -45F, 0F);
            }
        });
    }

    /**
     * 属性动画
     *
     * @param targetView     执行动画的view
     * @param animatorListen 动画回调
     * @param values         属性值
     */
    private void animateRotation(View targetView, String property, Animator.AnimatorListener animatorListen, float... values) {
        // values become the animation's keyframes, such as 0 then -45; every call runs 200 ms, and
        // the listener is optional.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, property, values).setDuration(200);
        if (animatorListen != null) {
            animator.addListener(animatorListen);
        }
        animator.start();
    }

    public void showMemberCodeDialog() {
        // The flag is set synchronously, so a shake and a tap in the same frame open only one
        // dialog.
        if (memberCodeShowing) {
            return;
        }
        memberCodeShowing = true;
        memberCodeDialog = new HomeMemberCodeDialogFragment();
        // Showing is posted to the handler made in initViews, so initViews must have run first.
        // The listener set below is attached before the posted show runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                memberCodeDialog.show(getFragmentManager(), "memberCode");
            }
        });
        memberCodeDialog.setMemberCodeListener(new HomeMemberCodeDialogFragment.MemberCodeListener() {
            @Override
            public void onCodeClick(HomeMemberCodeDialogFragment dialog) {

            }

            @Override
            public void onOrderClick(HomeMemberCodeDialogFragment dialog) {
                //我的订单
                MyOrderListActivity.start(activity, OrderConfig.ALL.getStatus(), null, true);

            }

            @Override
            public void onCouponClick(HomeMemberCodeDialogFragment dialog) {
                //优惠券
                CouponsActivity.start(getContext());
            }

            @Override
            public void onStoredValueCardClick(HomeMemberCodeDialogFragment dialog) {
                //储值卡
                IntentNavigator.openStorageCard(activity);
            }

            @Override
            public void onScoreClick(HomeMemberCodeDialogFragment dialog) {
                //小麦豆
                IntentNavigator.openMyScore(activity);
            }

            @Override
            //支付宝支付码
            public void onAlipayClick(HomeMemberCodeDialogFragment dialog) {
                if (AppCheckUtils.isAlipayInstalled(getContext())) {
                    try {
                        // A fixed alipayqr URI opened with ACTION_VIEW; if starting it throws, the
                        // user is told to update the app.
                        Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // On Android 7.0 and later, a TileService context collapses the
                        // quick-settings panel as it starts the activity; any other context starts
                        // it directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //android 7.0及以上
                            if (getContext() instanceof TileService) {
                                ((TileService) getContext()).startActivityAndCollapse(intent);
                            } else {
                                getContext().startActivity(intent);
                            }
                        } else {
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("请更新支付宝版本");
                    }
                } else {
                    ToastUtils.show("您还没有安装支付宝");
                }
            }

            @Override
            public void onWeChatPayClick(HomeMemberCodeDialogFragment dialog) {
                if (AppCheckUtils.isWeChatInstalled(getContext())) {
                    Intent intent = new Intent();
                    // Targets WeChat's launcher activity explicitly with MAIN, LAUNCHER and a new
                    // task, which brings WeChat up as if from the home screen.
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);
                } else {
                    ToastUtils.show("您还没有安装微信");
                }
            }

            @Override
            public void onDismiss(HomeMemberCodeDialogFragment dialog) {
                // Clearing the flag here is the only way showMemberCodeDialog can open another
                // dialog.
                memberCodeShowing = false;
            }
        });
    }

    @Override

    public void onEvent(EventMsg event) {
        // HOME_COLOR_BG carries an int colour as payload; a payload of any other type makes the
        // cast throw. The colour fills both ends of the arc header and the search bar.
        switch (event.type) {
            case HOME_COLOR_BG:
                int bgdl = (int) event.payload;
                headerView.setColors(bgdl, bgdl);
                llHeaderSearch.setBackgroundColor(bgdl);
                break;
            case SHOP_CHANGED:
            case LOCATION_CHANGED_UPDATE:
                // With no stored address nothing changes. Otherwise the address text updates, and
                // autoRefresh runs onRefreshBegin, scrolling the current page to top.
                AddrSearchRecordDbBean bean = DqgApplication.getCurrentAddress(activity);
                if (bean == null) {
                    return;
                }
                tvAdress.setText(bean.getAddress());
                ptrFrame.autoRefresh();
                break;
            default:
                break;
        }
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    public void setPagerTarget(View target, int index) {
        // Registers target with vpContent under a page index; resetHeight is later called with
        // these same indexes, 0 and 1.
        vpContent.setObjectForPosition(target, index);
    }

    public interface HomeEventListener {
        void onScrollTop();

        void onRefresh();
    }

    public void setHomeEventListener(HomeEventListener listener) {
        this.homeEventListener = listener;
    }


    /**
     * Holds the popup rows. Binding happens in the constructor and the returned Unbinder is not
     * kept, so the fields stay set for as long as the holder is reachable.
     */
    static class DialogHolder {
        @BindView(R.id.ll_scan)
        LinearLayout llScan;
        @BindView(R.id.ll_lightning)
        LinearLayout llLightning;
        @BindView(R.id.ll_ar)
        LinearLayout llAR;
        @BindView(R.id.ll_member_code)
        LinearLayout llMemberCode;

        DialogHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 获取传感器管理器
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // A new listener on each start means lastX, lastY, lastZ and lastUpdateTime begin at zero.
        // The first reading is compared with a zero vector over a very long interval and yields a
        // tiny speed.
        shakeListener = new ShakeListener();

        // 注册重力感应器监听
        if (sensorManager != null) {
            // Events arrive at the normal rate, and onStop unregisters the same listener, so
            // shakes are detected only between start and stop.
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorManager != null && shakeListener != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }


    /**
     * A shake shows the member code only while this tab is resumed and shown to the user, so a
     * shake on another tab or screen does nothing.
     */
    private boolean canShake() {
        return isResumed() && isVisible();
    }

    public class ShakeListener implements SensorEventListener {
        /**
         * Compared with the scaled speed from onSensorChanged, not with a raw acceleration.
         */
        public int shakeThreshold = 900;
        /**
         * Readings closer than 100 ms to the last accepted one are dropped.
         */
        static final int MIN_INTERVAL_MS = 100;
        long lastUpdateTime;
        float lastX;
        float lastY;
        float lastZ;

        // 当感应器精度发生变化时，调用
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            long curTime = System.currentTimeMillis();
            long diffTime = curTime - lastUpdateTime;
            // A dropped reading leaves the last values and time unchanged, so the next delta spans
            // from the last accepted reading.
            if (diffTime < MIN_INTERVAL_MS) {
                // too frequent
                return;
            }

            // 当感应器的值发生变化时，调用
            lastUpdateTime = curTime;
            // x,y,z分别存储坐标轴x,y,z上的加速度
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;
            // Length of the change in acceleration, divided by the elapsed ms, times 10000. A
            // change of length 10 over 100 ms gives 10 / 100 * 10000 = 1000, above 900; a length
            // of 5 gives 500 and is ignored.
            float speed = (float) (Math
                    .sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                    / diffTime * 10000);
            // 达到速度阀值，显示会员码
            if (speed > shakeThreshold) {
                // Needs canShake, and signed-out users go to login instead. Both inner branches
                // call showMemberCodeDialog only when no dialog is up, and that method checks the
                // flag again.
                if (canShake()) {
                    if (DqgApplication.isLoggedIn(getContext())) {
                        if (memberCodeDialog != null) {
                            if (!memberCodeShowing) {
                                showMemberCodeDialog();
                            }
                        } else {
                            showMemberCodeDialog();
                        }
                    } else {
                        IntentNavigator.startOneKeyLogin(getActivity());
                    }

                }
            }
        }
    }
}
