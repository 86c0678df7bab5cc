/*
 * Lets the user pick a delivery address for an order and returns it to the caller. onCreate reads
 * the world_status and isFull extras, then initViews wires the title bar, the two address list
 * adapters and the preselected id before asking the presenter to load addresses. The
 * AddressContract.View2 callbacks fill the selectable and non-selectable lists and show or hide
 * headers, dividers and the empty page from the adapters' counts. Tapping a selectable row sends
 * the chosen AddressBean back with RESULT_OK, and returning from the add or edit screens reloads
 * both lists.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.ui.order.adapter.OrderAddrInnerListAdapter;
import com.dorsarex.xiaomai.ui.order.adapter.OrderAddrOutListAdapter;

import java.util.List;

public class OrderAddrListActivity extends BaseMvpActivity implements AddressContract.View2 {
    /**
     * Request code shared by the add and edit screens; onActivityResult matches it to know that
     * the lists must be reloaded.
     */
    public static final int REQUEST_CODE_ADDR = 14;
    private AddressContract.Presenter        presenter;
    @BindView(R.id.titlebar)
    TitleBar                                 titlebar;                                    //标题
    @BindView(R.id.lv_addr_inner)
    ListViewForScrollView lvAddrInner;                          //可选地址列表
    @BindView(R.id.lv_addr_out)
    ListViewForScrollView lvAddrOut;                           //不可选地址列表
    @BindView(R.id.scrollview)
    ScrollView            scrollview;                                                  //滚动布局
    @BindView(R.id.error_page)
    ErrorPage            errorPage;                                                   //错误页
    @BindView(R.id.tv_can_select)
    TextView             tvCanSelect;                                                 //可选地址文字
    @BindView(R.id.tv_cannot_select)
    TextView             tvCannotSelect;                                              //不可选地址文字
    @BindView(R.id.iv_default)
    ImageView            ivDefault;
    @BindView(R.id.iv_divider)
    ImageView            ivDivider;                                                   //分割线1
    @BindView(R.id.iv_divider_out)
    ImageView            ivDividerOut;                                                //分割线2
    private OrderAddrInnerListAdapter innerAdapter;                                                   //可选地址适配
    private OrderAddrOutListAdapter  outAdapter;                                                   //不可选地址适配
    private boolean                  worldStatus;                                                 //订单是否是可以配置世界地址地址
    private boolean                  hasFlag = false;
    /**
     * Read from the isFull extra, 0 when absent; the value 1 makes onItemClick ignore rows whose
     * getIsFar() is 1, and the same value is handed to the inner adapter.
     */
    private int                      isFull;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_addr_list);
        ButterKnife.bind(this);
        presenter = new AddressPresenterImpl(this);
        worldStatus = getIntent().getBooleanExtra("world_status", false);
        isFull = getIntent().getIntExtra("isFull", 0);
        initViews();
    }

    private void initViews() {
        titlebar.setTitleText("选择收货地址");
        titlebar.setRightText(getString(R.string.new_add));
        titlebar.setBottomLineVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                IntentNavigator.openAddressAdd(OrderAddrListActivity.this, REQUEST_CODE_ADDR, 99, worldStatus);
            }
        });
        innerAdapter = new OrderAddrInnerListAdapter(this, isFull);
        lvAddrInner.setAdapter(innerAdapter);
        innerAdapter.setListener(new OrderAddrInnerListAdapter.OnAddressEditListener() {
            @Override
            public void onEdit(AddressBean addr) {
                IntentNavigator.openAddressEditForType101(OrderAddrListActivity.this, REQUEST_CODE_ADDR, 99, addr, worldStatus);
            }
        });
        outAdapter = new OrderAddrOutListAdapter(this);
        lvAddrOut.setAdapter(outAdapter);
        // The incoming bundle_data extra is a String address id used to mark the current choice,
        // while the same key later carries an AddressBean Parcelable in the result, so the two
        // uses must not be confused.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String addrId = bundle.getString("bundle_data");
            innerAdapter.setSelectedAddrId(addrId);
        }
        // Loaded last so that both adapters and the selected id are in place before any list
        // arrives.
        presenter.loadAddresses();
    }

    @OnItemClick(R.id.lv_addr_inner)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBean addressBean = innerAdapter.getAddress(position);
        // With isFull 1, a far address (getIsFar() == 1) cannot be chosen: the tap is ignored and
        // the screen stays open with no result set.
        if (isFull == 1 && addressBean.getIsFar() == 1) {
            return;
        }
        SensorsTracker.trackSelectReceiverAddress(addressBean.getAddrName(), addressBean.getAddrPhone(), addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getAreaName(), addressBean.getAddress(),addressBean.getAddrTag());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", addressBean);
        intent.putExtras(bundle);
        // The caller reads the chosen AddressBean from the bundle_data key of this intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null list leaves the previous entries in place, but the header, default icon and divider
     * are still shown or hidden from the adapter's current count, so an empty adapter hides all
     * three.
     */
    @Override
    public void showValidAddresses(List<AddressBean> addressList) {
        if (addressList != null) {
            innerAdapter.setAddressList(addressList);
            innerAdapter.notifyDataSetChanged();
        }
        if (innerAdapter.getCount() == 0) {
            tvCanSelect.setVisibility(View.GONE);
            ivDefault.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
        }else {
            tvCanSelect.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty page is decided here from both adapters, so it matches the valid list only if
     * showValidAddresses ran first; 0 valid and 0 invalid addresses show the not_have_addr page,
     * while 2 valid and 0 invalid hide it together with the non-selectable header and its divider.
     */
    @Override
    public void showInvalidAddresses(List<AddressBean> addressList) {
        if (addressList != null) {
            outAdapter.setAddressList(addressList);
            outAdapter.notifyDataSetChanged();
        }
        if (innerAdapter.getCount() == 0 && outAdapter.getCount() == 0) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorTitle(R.string.not_have_addr);
        }else {
            errorPage.setVisibility(View.GONE);
        }
        if (outAdapter.getCount() == 0) {
            tvCannotSelect.setVisibility(View.GONE);
            ivDividerOut.setVisibility(View.GONE);
        }else {
            tvCannotSelect.setVisibility(View.VISIBLE);
            ivDividerOut.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, a cancel included, triggers a reload because both add and edit use this
        // request code.
        if (requestCode == REQUEST_CODE_ADDR) {
            presenter.loadAddresses();
        }
    }

    /**
     * Gives the base activity the presenter created in onCreate.
     */
    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
