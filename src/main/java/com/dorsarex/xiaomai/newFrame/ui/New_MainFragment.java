/*
 * Hosts the app's five bottom tabs (home, classify, find, cart, mine) as sibling child fragments
 * in one container, showing one and hiding the previous one on each switch. Tab clicks and
 * showUpdateState both go through the onClick handlers, which restyle the tab bar, set
 * currentTabIndex and call switchTab; switchTab relies on lastTabIndex naming the tab that is
 * visible now. Version info handed to showVersionInfo decides between an update dialog and a
 * coupon dialog and keeps counters in preferences. onStart requests a location when none is
 * stored, saves the result and passes city and coordinates to the presenter.
 */
package com.dorsarex.xiaomai.newFrame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.dialog.CouponDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.NewerCouponDialogFragment;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.VerisonBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.VersionContract;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenter;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartFragment;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_ClassifyFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_MineFragment;
import com.dorsarex.xiaomai.newFrame.ui2.PopupDialog;
import com.dorsarex.xiaomai.newFrame.location.BaiduLocator;
import com.dorsarex.xiaomai.newFrame.location.LocationCallback;
import com.dorsarex.xiaomai.newFrame.location.LocationInfo;
import com.dorsarex.xiaomai.newFrame.location.PermissionRequester;
import com.dorsarex.xiaomai.newFrame.widget.dialog.VerisonFragment;

import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 主页
 */
public class New_MainFragment extends BaseRefreshFragment<MainPresenter> implements VersionContract.View2 {

    @BindView(R.id.iv_main_shop)
    ImageView ivMainShop;

    @BindView(R.id.tv_main_shop)
    TextView tvMainShop;

    @BindView(R.id.iv_main_classify)
    ImageView ivMainClassify;

    @BindView(R.id.tv_main_classify)
    TextView tvMainClassify;

    @BindView(R.id.iv_main_find)
    ImageView ivMainFind;

    @BindView(R.id.tv_main_find)
    TextView tvMainFind;

    @BindView(R.id.iv_main_shopcar)
    ImageView ivMainShopcar;

    /**
     * Returns the cart tab icon so other code can locate it on screen; it is null before binding
     * and after the binding's unbind.
     */
    public View getShopcarIcon() {
        return ivMainShopcar;
    }

    @BindView(R.id.tv_main_shopcar)
    TextView tvMainShopcar;

    /**
     * Cart count badge; its visibility and text are changed only in showDownloadProgress.
     */
    @BindView(R.id.tv_badge)
    TextView tvBadge;

    @BindView(R.id.iv_main_self)
    ImageView ivSelf;

    @BindView(R.id.tv_main_self)
    TextView tvSelf;
    /**
     * Zero-based start position read from the "index" argument and passed to
     * loadMultipleRootFragment as the position to show first.
     */
    private int startTabIndex;
    /**
     * The five tab fragments, either created fresh or recovered by class from the fragment manager
     * in initViews; getFragment maps tab numbers 1 to 5 onto them.
     */
    New_HomeFragment homeFragment;
    New_ClassifyFragment classifyFragment;
    New_FindFragment findFragment;
    New_CartFragment cartFragment;
    New_MineFragment mineFragment;
    /**
     * lastTabIndex is the 1-based tab shown now and currentTabIndex the one being switched to;
     * switchTab hides the former, shows the latter, then copies the latter into the former.
     */
    private int lastTabIndex = 0;
    private int currentTabIndex = 0;

    /**
     * startIndex 第一次启动时的首页索引
     */
    public static New_MainFragment newInstance(int startIndex) {
        New_MainFragment fragment = new New_MainFragment();
        // The start position travels in the arguments bundle under "index", which initViews reads
        // with a default of 0.
        Bundle bundle = new Bundle();
        bundle.putInt("index", startIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_main;
    }

    @Override
    protected void initViews() {
        // Needs the arguments bundle that newInstance sets; a missing "index" key falls back to 0,
        // the home tab.
        startTabIndex = getArguments().getInt("index", 0);
        // Tab indices for switchTab run 1 to 5, while startTabIndex is a position from 0.
        lastTabIndex = startTabIndex + 1;
        // Finding an existing home fragment tells a restore, where the fragment manager already
        // holds all five children, apart from a first creation.
        ISupportFragment fragment = findFragment(New_HomeFragment.class);
        if (fragment == null) {
            homeFragment = new New_HomeFragment();
            classifyFragment = new New_ClassifyFragment();
            findFragment = new New_FindFragment();
            cartFragment = new New_CartFragment();
            mineFragment = new New_MineFragment();
            // startTabIndex picks which of the five roots is shown first; the others are added
            // hidden.
            loadMultipleRootFragment(R.id.view_main, startTabIndex, homeFragment, classifyFragment, findFragment, cartFragment, mineFragment);

        } else {
            homeFragment = (New_HomeFragment) fragment;
            classifyFragment = findFragment(New_ClassifyFragment.class);
            findFragment = findFragment(New_FindFragment.class);
            cartFragment = findFragment(New_CartFragment.class);
            mineFragment = findFragment(New_MineFragment.class);
            // On a restore the visible tab is found by checking which child is not hidden,
            // defaulting to 1 (home) when the other four are hidden; for example a visible cart
            // fragment gives 4.
            lastTabIndex = 1;
            if (!classifyFragment.isHidden()) {
                lastTabIndex = 2;
            } else if (!findFragment.isHidden()) {
                lastTabIndex = 3;
            } else if (!cartFragment.isHidden()) {
                lastTabIndex = 4;
            } else if (!mineFragment.isHidden()) {
                lastTabIndex = 5;
            }
        }
        presenter.updateProgress(1, 1);
        presenter.checkVersion();
        // Seeds the badge from the current cart count, so it is correct before any later update
        // arrives.
        showDownloadProgress(CartManager.CART.getCartCount());

        // On first launch the user is sent to pick a location with "closeable" set to false;
        // onStart skips the automatic location request in the same case.
        if (DqgApplication.isFirstLaunch(getContext())) {
            Intent intent = new Intent(getContext(), New_LocationActivity.class);
            intent.putExtra("closeable", false);
            startActivity(intent);
        }
    }

    /**
     * 点击购物
     */
    @OnClick(R.id.rl_main_shop)
    public void onClickShop() {

        // Each tab handler restyles all five tabs: the chosen one gets its selected drawable and
        // theme colour, the rest their normal drawable and gray, then it records the tab number
        // and switches.
        ivMainShop.setImageResource(R.drawable.ic_tab_home_selected);
        tvMainShop.setTextColor(getResources().getColor(R.color.color_theme));

        ivMainClassify.setImageResource(R.drawable.ic_tab_classify_normal);
        tvMainClassify.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainFind.setImageResource(R.drawable.ic_tab_community_normal);
        tvMainFind.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainShopcar.setImageResource(R.drawable.ic_tab_cart_normal);
        tvMainShopcar.setTextColor(getResources().getColor(R.color.colorGray));

        ivSelf.setImageResource(R.drawable.ic_tab_mine_normal);
        tvSelf.setTextColor(getResources().getColor(R.color.colorGray));

        currentTabIndex = 1;
        switchTab();
    }

    /**
     * 点击分类
     */
    @OnClick(R.id.rl_main_classify)
    public void onClickClassify() {

        ivMainShop.setImageResource(R.drawable.ic_tab_home_normal);
        tvMainShop.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainClassify.setImageResource(R.drawable.ic_tab_classify_selected);
        tvMainClassify.setTextColor(getResources().getColor(R.color.color_theme));

        ivMainFind.setImageResource(R.drawable.ic_tab_community_normal);
        tvMainFind.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainShopcar.setImageResource(R.drawable.ic_tab_cart_normal);
        tvMainShopcar.setTextColor(getResources().getColor(R.color.colorGray));

        ivSelf.setImageResource(R.drawable.ic_tab_mine_normal);
        tvSelf.setTextColor(getResources().getColor(R.color.colorGray));

        // Same pattern as onClickShop with classify selected; 2 maps to classifyFragment in
        // getFragment.
        currentTabIndex = 2;
        switchTab();
    }

    /**
     * 点击发现
     */
    @OnClick(R.id.rl_main_find)
    public void onClickFind() {

        ivMainShop.setImageResource(R.drawable.ic_tab_home_normal);
        tvMainShop.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainClassify.setImageResource(R.drawable.ic_tab_classify_normal);
        tvMainClassify.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainFind.setImageResource(R.drawable.ic_tab_community_selected);
        tvMainFind.setTextColor(getResources().getColor(R.color.color_theme));

        ivMainShopcar.setImageResource(R.drawable.ic_tab_cart_normal);
        tvMainShopcar.setTextColor(getResources().getColor(R.color.colorGray));

        ivSelf.setImageResource(R.drawable.ic_tab_mine_normal);
        tvSelf.setTextColor(getResources().getColor(R.color.colorGray));

        currentTabIndex = 3;
        switchTab();
    }

    /**
     * 点击购物车
     */
    @OnClick(R.id.rl_main_shopcar)
    public void onClickShopcar() {

        ivMainShop.setImageResource(R.drawable.ic_tab_home_normal);
        tvMainShop.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainClassify.setImageResource(R.drawable.ic_tab_classify_normal);
        tvMainClassify.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainFind.setImageResource(R.drawable.ic_tab_community_normal);
        tvMainFind.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainShopcar.setImageResource(R.drawable.ic_tab_cart_selected);
        tvMainShopcar.setTextColor(getResources().getColor(R.color.color_theme));

        ivSelf.setImageResource(R.drawable.ic_tab_mine_normal);
        tvSelf.setTextColor(getResources().getColor(R.color.colorGray));

        currentTabIndex = 4;
        switchTab();
    }

    /**
     * 点击我的
     */
    @OnClick(R.id.rl_main_self)
    public void onClickSelf() {

        ivMainShop.setImageResource(R.drawable.ic_tab_home_normal);
        tvMainShop.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainClassify.setImageResource(R.drawable.ic_tab_classify_normal);
        tvMainClassify.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainFind.setImageResource(R.drawable.ic_tab_community_normal);
        tvMainFind.setTextColor(getResources().getColor(R.color.colorGray));

        ivMainShopcar.setImageResource(R.drawable.ic_tab_cart_normal);
        tvMainShopcar.setTextColor(getResources().getColor(R.color.colorGray));

        ivSelf.setImageResource(R.drawable.ic_tab_mine_selected);
        tvSelf.setTextColor(getResources().getColor(R.color.color_theme));

        currentTabIndex = 5;
        switchTab();
    }

    /**
     * 获取Fragment
     */
    private ISupportFragment getFragment(int tabIndex) {
        // Maps 1 to 5 to the tab fragments; any other number, including 0, falls back to home.
        switch (tabIndex) {
            case 1: return
                    homeFragment;
            case 2: return
                    classifyFragment;
            case 3: return
                    findFragment;
            case 4: return
                    cartFragment;
            case 5: return
                    mineFragment;
            default: return
                    homeFragment;
        }
    }

    /**
     * 切换Tab
     */
    private void switchTab() {
        // The hide target must be read before lastTabIndex is overwritten on the next line, or the
        // previous tab would stay visible.
        showHideFragment(getFragment(currentTabIndex), getFragment(lastTabIndex));
        lastTabIndex = currentTabIndex;
    }


    /**
     * 显示指定Fragment
     */
    public void showFragment(ISupportFragment fragment) {
        // Leaves lastTabIndex and the tab styling unchanged, so the next tab click still hides
        // whatever lastTabIndex names.
        showHideFragment(fragment);
    }

    /**
     * 判断防止第一次退出
     */
    boolean exitPending = false;

    @Override
    public boolean handleBackPressed() {
        // First press sets the flag, shows the toast, schedules a one-shot timer that clears it
        // after 2 seconds, and returns true; a second press within that time clears the flag and
        // returns false.
        if (exitPending) {
            exitPending = false;
        } else {
            exitPending = true;
            ToastUtils.show("再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
        return exitPending;
    }

    /**
     * Preference name and keys used with SharedPrefsHelper: VERSION_CODE_KEY counts runs of the
     * optional-update branch and is reset to 0 when up to date, BUILD_VERSION_CODE_KEY remembers
     * the last target version seen in that branch.
     */
    public static final String VERSION_SP_NAME = "sp_verison";
    public static final String VERSION_CODE_KEY = "sp_verison_code";
    public static final String BUILD_VERSION_CODE_KEY = "sp_bulid_verison_code";

    @Override
    public void showVersionInfo(VerisonBean verisonInfo) {
        // Missing info or an empty forced or target version ends the check with no dialog; a
        // version string that is not a number makes Integer.parseInt below throw
        // NumberFormatException.
        if (verisonInfo == null || TextUtils.isEmpty(verisonInfo.getForcedVer()) || TextUtils.isEmpty(verisonInfo.getTargetVer())) {
            return;
        }
        SharedPrefsHelper sp = new SharedPrefsHelper(VERSION_SP_NAME);
        // Example with installed code 10, targetVer "12", forcedVer "11": 10 < 11, so the update
        // dialog shows and preferences are untouched. With forcedVer "9" the optional branch runs:
        // the dialog shows only if the stored build key is below 12, else the coupon dialog; the
        // build key then becomes 12, so the optional prompt appears once per target version.
        if (DeviceUtils.getVersionCode() < Integer.parseInt(verisonInfo.getTargetVer())) {
            if (DeviceUtils.getVersionCode() < Integer.parseInt(verisonInfo.getForcedVer())) {
                VerisonFragment.newInstance(verisonInfo).show(getFragmentManager(), "Versiondialog");
            } else {
                if (sp.getInt(BUILD_VERSION_CODE_KEY) < Integer.parseInt(verisonInfo.getTargetVer())) {
                    VerisonFragment.newInstance(verisonInfo).show(getFragmentManager(), "Versiondialog");
                } else {
                    showNewerCouponDialog();
                }
                sp.putInt(VERSION_CODE_KEY, sp.getInt(VERSION_CODE_KEY) + 1);
                sp.putInt(BUILD_VERSION_CODE_KEY, Integer.parseInt(verisonInfo.getTargetVer()));
            }
        } else {
            sp.putInt(VERSION_CODE_KEY, 0);
            // 优惠券对话框
            showNewerCouponDialog();
        }
    }

    /** 弹出优惠券对话框 */
    private NewerCouponDialogFragment newerCouponDialog;
    /**
     * Returns without showing anything when a city id is already stored, so the coupon dialog
     * appears only while no city is set.
     */
    private void showNewerCouponDialog() {
        String cityId = DqgApplication.getCityId(activity);
        if (!TextUtils.isEmpty(cityId)) {
            return;
        }
        // Each call creates a new dialog and replaces the field; confirming sends a user who is
        // not logged in to one-key login, while cancelling does nothing.
        newerCouponDialog = NewerCouponDialogFragment.newInstance();
        newerCouponDialog.setOnDialogClickListener(new CouponDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (!DqgApplication.isLogin(activity)) {
                    IntentNavigator.startOneKeyLogin(activity);
                }
            }
        });
        newerCouponDialog.show(getFragmentManager(), "DIALOG_NEWCOUPON");
        newerCouponDialog.setCancelable(true);
    }

    /**
     * 显示购物车角标数量
     */
    @Override
    public void showDownloadProgress(int progress) {
        // Example: 0 hides the badge, 7 shows "7", 150 shows "99+"; a negative count takes the
        // else branch and is shown as written.
        if (progress == 0) {
            tvBadge.setVisibility(View.GONE);
        } else {
            String p = "" + progress;
            if (progress > 99) {
                p = "99+";
            }
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(p);
        }
    }

    /**
     * 切换到指定Tab
     */
    @Override
    public void showUpdateState(int updateState) {
        // Numbers 1 to 5 select a tab as a click would, 1 also resets the home fragment to page 0,
        // and any other value is ignored.
        switch (updateState) {
            case 1: onClickShop(); homeFragment.switchPage(0);
                break;
            case 2: onClickClassify();
                break;
            case 3: onClickFind();
                break;
            case 4: onClickShopcar();
                break;
            case 5: onClickSelf();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped on first launch, where initViews already opened the location picker, and
        // whenever a location is stored; because this runs on every onStart, returning to the
        // screen retries while none is saved.
        if (DqgApplication.isFirstLaunch(getContext()) || DqgApplication.getLocation(activity) != null) {
            return;
        }
        requestLocation();
    }

    private PermissionRequester locationHelper;
    private void requestLocation() {
        // Each call releases the previous requester before replacing it. onDestroyView releases
        // the latest one.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        locationHelper = new PermissionRequester(activity, new BaiduLocator(), new LocationCallback() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                // Latitude and longitude are stored as strings in the address record and sent the
                // same way to submitFeedback.
                AddrSearchRecordDbBean addrSearchRecord = new AddrSearchRecordDbBean();
                addrSearchRecord.setProvince(locationInfo.getProvince());
                addrSearchRecord.setCity(locationInfo.getCity());
                addrSearchRecord.setDistrict(locationInfo.getDistrict());
                addrSearchRecord.setLatitude(String.valueOf(locationInfo.getLatitude()));
                addrSearchRecord.setLongitude(String.valueOf(locationInfo.getLongitude()));
                addrSearchRecord.setAddress(locationInfo.getAddress());

                // The location and address record are saved before submitting, so both are already
                // stored when submitFeedback is called.
                DqgApplication.setLocation(activity, locationInfo.getLocation());
                DqgApplication.setAddressRecord(activity, addrSearchRecord);
                presenter.submitFeedback(locationInfo.getCity(), String.valueOf(locationInfo.getLongitude()), String.valueOf(locationInfo.getLatitude()));
            }

            @Override
            public void onFailure(String message) {
                // A retry dialog appears only if location permission is granted; without it this
                // callback does nothing. Confirm calls requestLocation again, which replaces this
                // requester; cancel clears the stored location and opens the picker that cannot be
                // closed.
                boolean flag = XXPermissions.isHasPermission(activity, Permission.Group.LOCATION);
                if (flag) {
                    PopupDialog popupDialog = PopupDialog.getInstance(activity);
                    popupDialog.showOpenLocationWindow("定位失败", message, "选择位置", "重新定位", new PopupDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestLocation();
                        }

                        @Override
                        public void onCancel() {
                            DqgApplication.setLocation(activity, null);
                            Intent intent = new Intent(activity, New_LocationActivity.class);
                            intent.putExtra("closeable", false);
                            activity.startActivity(intent);
                        }
                    });
                    popupDialog.show(Gravity.CENTER);
                }
            }

            // 定位服务未开启时提示
            @Override
            public void onStart() {
                // Confirm opens the app's permission settings; cancel, as in onFailure, clears the
                // location and opens the picker that cannot be closed.
                PopupDialog popupDialog = PopupDialog.getInstance(activity);
                popupDialog.showOpenLocationWindow("定位服务开启", "请在【设置】中打开手机定位，\n 并且允许示例商城读取位置信息", "手动输入位置   ", "去开启", new PopupDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        XXPermissions.gotoPermissionSettings(activity);
                    }

                    @Override
                    public void onCancel() {
                        DqgApplication.setLocation(activity, null);
                        Intent intent = new Intent(activity, New_LocationActivity.class);
                        intent.putExtra("closeable", false);
                        activity.startActivity(intent);
                    }
                });
                popupDialog.show(Gravity.CENTER);
            }
        });
        // Starts the request only after all three callbacks are attached.
        locationHelper.request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the latest requester when the view goes away, so its callbacks stop reaching
        // this fragment's views.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }
}
