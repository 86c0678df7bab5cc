/*
 * Lets the user pick a delivery location from three sources: the device's current position, their
 * saved addresses and past search records, with a search screen and an add-address screen reached
 * by request code. Views and click handlers are bound through ButterKnife, and the injected
 * presenter fills the two lists through showSearchResult and showHistory. A pick sets either
 * selectedAddress or selectedRecord, clears the other and hands a record to
 * presenter.saveSearchRecord. hideLoading then compares the pick with the launch-time values to
 * choose between deleting the record, selecting the address or simply closing. When the screen is
 * not closeable, the back arrow is hidden and back needs a double press to quit the app.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.locationSearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.hjq.permissions.XXPermissions;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.AddressSearchContract;
import com.dorsarex.xiaomai.newFrame.presenter.AddressListPresenter;
import com.dorsarex.xiaomai.newFrame.location.BaiduLocator;
import com.dorsarex.xiaomai.newFrame.location.LocationCallback;
import com.dorsarex.xiaomai.newFrame.location.LocationInfo;
import com.dorsarex.xiaomai.newFrame.location.PermissionRequester;
import com.dorsarex.xiaomai.newFrame.ui2.PopupDialog;
import com.dorsarex.xiaomai.ui.location.adapter.AddrHistoryAdapter;
import com.dorsarex.xiaomai.ui.location.adapter.AddrListAdapter;

import java.util.List;

/**
 * 选择地址定位界面
 */
public class New_LocationActivity extends New_BaseActivity<AddressListPresenter> implements AddressSearchContract.View2 {
    /**
     * Intent extra key read in getCenterWarehouseId, where a missing value means true. When false,
     * the back arrow is hidden, back needs a double press that exits the app, and each location
     * fix is passed to presenter.deleteSearchRecord.
     */
    public static final String EXTRA_CLOSEABLE = "closeable";
    /**
     * Request codes matched in onActivityResult: a search result carries a record under
     * "bundle_data", and a successful add reloads the saved addresses.
     */
    private static final int REQUEST_CODE_SEARCH = 13;
    private static final int REQUEST_CODE_ADD = 15;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_loading_location)
    ImageView ivLoadingLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_addr_title)
    LinearLayout llAddrTitle;
    @BindView(R.id.tv_addr_title)
    TextView tvAddrTitle;
    @BindView(R.id.lv_my_address)
    ListViewForScrollView lvMyAddress;
    @BindView(R.id.rl_history_title)
    RelativeLayout rlHistoryTitle;
    @BindView(R.id.lv_history_record)
    ListViewForScrollView lvHistoryRecord;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.tv_cur_address_city)
    TextView tvCurAddressCity;
    @BindView(R.id.ll_location_refresh)
    LinearLayout llLocationRefresh;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_warn)
    LinearLayout llWarn;

    private AddrListAdapter myAddressAdapter;
    private AddrHistoryAdapter historyAdapter;
    //被选中的地址/搜索记录
    private AddressBean selectedAddress;
    private AddrSearchRecordDbBean selectedRecord;
    //初始的地址/搜索记录
    private AddressBean initialAddress;
    private AddrSearchRecordDbBean initialRecord;
    //当前定位得到的地址记录
    private AddrSearchRecordDbBean currentLocationRecord;
    /**
     * City passed to the search screen; taken from the launch extras, then replaced by each
     * successful location fix.
     */
    private String currentCity;
    /**
     * Set only from the launch intent, defaulting to true.
     */
    private boolean closeable;
    /**
     * Current location request; startLocating destroys the old one before replacing it, and
     * onDestroy releases the last one.
     */
    private PermissionRequester locator;

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_location;
    }

    @Override
    protected void initData() {
        // Runs before refreshLocationUi below, which triggers the search and history loads.
        presenter.initLoader(getSupportLoaderManager());
        titleBar.setTitleText("选择收货地址");
        titleBar.setRightText("新增地址");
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
                // Guests are sent to login instead of the add-address screen; a logged-in add
                // returns through REQUEST_CODE_ADD.
                if (!IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.startOneKeyLogin(activity);
                } else {
                    IntentNavigator.openAddressAdd(activity, REQUEST_CODE_ADD, 98, false);
                }
            }
        });
        myAddressAdapter = new AddrListAdapter(this);
        lvMyAddress.setAdapter(myAddressAdapter);
        historyAdapter = new AddrHistoryAdapter(this);
        lvHistoryRecord.setAdapter(historyAdapter);
        // Must follow adapter creation, because it passes the launch address to myAddressAdapter;
        // it also sets closeable, which refreshLocationUi reads next.
        getCenterWarehouseId();
        refreshLocationUi();
    }

    /**
     * Reads the launch intent: the closeable flag, the initial address and the initial record,
     * each also stored as the current selection, plus the starting city. The address's city wins
     * over the record's because it is applied second; for example, record city A with address city
     * B shows B. Either extra may be null, and with no city the label keeps its layout text.
     */
    private void getCenterWarehouseId() {
        Intent data = getIntent();
        closeable = data.getBooleanExtra(EXTRA_CLOSEABLE, true);
        initialAddress = selectedAddress = data.getParcelableExtra("homeAddrData");
        myAddressAdapter.setSelectedAddress(selectedAddress);
        initialRecord = selectedRecord = data.getParcelableExtra("bundle_data");
        if (initialRecord != null) {
            currentCity = initialRecord.getCity();
        }
        if (initialAddress != null) {
            currentCity = initialAddress.getCityName();
        }
        if (!TextUtils.isEmpty(currentCity)) {
            tvCurAddressCity.setText(currentCity);
        }
    }
    private void refreshLocationUi() {
        // Logged-out users see neither the address header nor the empty-address notice; the
        // history header starts hidden until showHistory finds records.
        if (!IntentNavigator.isLoggedIn(this)) {
            llAddrTitle.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.GONE);
        }
        rlHistoryTitle.setVisibility(View.GONE);
        //不可关闭
        if (!closeable) {
            titleBar.setLeftVisibility(View.GONE);
        }
        // Saved addresses load only for a logged-in user, while history always loads.
        if (DqgApplication.isLogin(this)) {
            presenter.search();
        }
        presenter.loadHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so returning from settings or another
        // screen starts a fresh location request.
        startLocating();
    }

    private void startLocating() {
        //动画
        ivLoadingLocation.startAnimation(createRotateAnimation(0f, 360f, 500));
        // Drops any earlier request so that only one callback updates the views.
        if (locator != null) {
            locator.destroy();
        }
        locator = new PermissionRequester(activity, new BaiduLocator(), new LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
                // Builds a search record from the fix so that tapping tv_location can save it like
                // a history item.
                currentLocationRecord = new AddrSearchRecordDbBean();
                currentLocationRecord.setProvince(info.getProvince());
                currentLocationRecord.setCity(info.getCity());
                currentLocationRecord.setDistrict(info.getDistrict());
                currentLocationRecord.setLatitude(info.getLatitude());
                currentLocationRecord.setLongitude(info.getLongitude());
                currentLocationRecord.setAddress(info.getAddress());
                tvCurAddressCity.setText(info.getCity());
                tvLocation.setText(info.getAddress());
                currentCity = info.getCity();
                // For a non-closeable screen, the located record is passed to
                // presenter.deleteSearchRecord.
                if (!closeable) {
                    presenter.deleteSearchRecord(currentLocationRecord);
                }
            }

            @Override
            public void onFailure(String s) {
                tvLocation.setText("定位失败");
            }

            // Shows the enable-location dialog: confirm opens the system permission settings
            // through XXPermissions, and cancel exits the app and closes this screen.
            @Override
            public void onStart() {
                //显示开起定位的弹框
                PopupDialog popupDialog = PopupDialog.getInstance(activity);
                popupDialog.showOpenLocationWindow("定位服务开启","请在【设置】中打开手机定位，\n 并且允许橙果优选读取位置信息","退出   ", "去开启", new PopupDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 跳转到系统设置权限页面
                        XXPermissions.gotoPermissionSettings(activity);
                    }

                    @Override
                    public void onCancel() {
                        DqgApplication.exitApp(activity);
                        finish();
                    }
                });
                popupDialog.show(Gravity.CENTER);
            }
        });
        locator.request();
    }

    @OnItemClick(R.id.lv_my_address)
    public void onMyAddrItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the tapped saved address into a search record field by field, with the area
        // name becoming the district, and saves that record. selectedRecord is cleared so that
        // hideLoading takes the address branch.
        AddressBean item = myAddressAdapter.getAddress(position);
        selectedAddress = item;
        selectedRecord = null;
        //将选中的地址转为搜索记录
        AddrSearchRecordDbBean record = new AddrSearchRecordDbBean();
        record.setLatitude(item.getLatitude());
        record.setLongitude(item.getLongitude());
        record.setProvince(item.getProvinceName());
        record.setCity(item.getCityName());
        record.setDistrict(item.getAreaName());
        record.setAddress(item.getAddress());
        presenter.saveSearchRecord(record);
    }

    @OnItemClick(R.id.lv_history_record)
    public void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedAddress = null;
        // The tapped history record becomes the selection and is saved again as it is, with
        // selectedAddress cleared.
        selectedRecord = historyAdapter.getRecord(position);
        presenter.saveSearchRecord(selectedRecord);
    }

    @OnClick({R.id.ll_search, R.id.bt_add_addr, R.id.tv_location, R.id.iv_delete_history, R.id.iv_close_warn, R.id.ll_location_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Opens the search screen for currentCity; its pick comes back in
                // onActivityResult.
                IntentNavigator.openLocationSearch(this, REQUEST_CODE_SEARCH, currentCity, false);
                break;
            case R.id.bt_add_addr:
                IntentNavigator.openAddressAdd(this, REQUEST_CODE_ADD, 98, false);
                break;
            case R.id.tv_location:
                //尚未定位成功时重新定位
                if (currentLocationRecord == null) {
                    startLocating();
                    return;
                }
                selectedAddress = null;
                if (currentLocationRecord != null) {
                    selectedRecord = currentLocationRecord;
                    presenter.saveSearchRecord(selectedRecord);
                }
                break;
            case R.id.iv_delete_history:
                presenter.clearHistory();
                break;
            case R.id.iv_close_warn:
                llWarn.setVisibility(View.GONE);
                break;
            case R.id.ll_location_refresh:
                startLocating();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location request created in startLocating.
        locator.destroy();
    }

    @Override
    public void showSearchResult(List<AddressBean> data) {
        myAddressAdapter.setData(data);
        // An empty loaded list shows the no-address notice; otherwise the notice is hidden.
        if (myAddressAdapter.getCount() == 0) {
            llNoAddress.setVisibility(View.VISIBLE);
        } else {
            llNoAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoHistory() {
        finish();
    }

    @Override
    public void showHistory(List<AddrSearchRecordDbBean> data) {
        historyAdapter.setData(data);
        if (historyAdapter.getCount() == 0) {
            rlHistoryTitle.setVisibility(View.GONE);
        } else {
            rlHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Decides the outcome of a pick by comparing it with the launch-time values through
        // equals. A new record goes to deleteSearchRecord, otherwise a new address goes to
        // selectAddress, otherwise the screen just closes, and the record check comes first. For
        // example, re-tapping the launch address leaves selectedRecord null and selectedAddress
        // equal to initialAddress, so the method reaches finish directly.
        if (selectedRecord != null && !selectedRecord.equals(initialRecord)) {
            presenter.deleteSearchRecord(selectedRecord);
            return;
        }
        if (selectedAddress != null && !selectedAddress.equals(initialAddress)) {
            presenter.selectAddress(selectedAddress);
            return;
        }

        finish();
    }

    @Override
    public void onCollectChanged() {
        // Empties the history list and hides its header.
        historyAdapter.clearRecords();
        rlHistoryTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search pick replaces the selection with the returned record; a result without an
        // extras bundle is ignored.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                selectedAddress = null;
                selectedRecord = bundle.getParcelable("bundle_data");
                presenter.saveSearchRecord(selectedRecord);
            }
        } else if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            // After an address is added, the saved-address list is reloaded.
            presenter.search();
        }
    }

    /**
     * 创建旋转动画
     *
     * @param fromDegrees 开始角度
     * @param toDegrees   结束角度
     */
    public static Animation createRotateAnimation(final float fromDegrees, final float toDegrees, int durationMillis) {
        // Pivots at the view's centre (0.5 of its own width and height) so the icon spins in
        // place.
        RotateAnimation an = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setDuration(durationMillis);
        an.setFillAfter(true);
        return an;
    }

    /**
     * Uptime of the last back press that showed the exit hint; it starts at 0.
     */
    private long lastBackPressTime;

    @Override
    public void handleBackPressed() {
        if (closeable) {
            super.handleBackPressed();
        } else {
            long now = SystemClock.uptimeMillis();
            // Two presses within 2000 ms quit: the first shows a hint and stamps the time, and a
            // second inside the window finishes and exits the app. For example, presses at 10000
            // and 11500 ms exit, while presses at 10000 and 12500 ms only show the hint again.
            if (now - lastBackPressTime > 2000) {
                ToastUtils.a("再按一次退出程序");
                lastBackPressTime = now;
            } else {
                finish();
                DqgApplication.exitApp(this);
            }
        }
    }
}
