package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.EventOrderInputViewBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.EventOrderInputAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order input for a single-store event order (IntentNavigator.openEventOrderInput*: extra
 * "world_time_goods_data", the OrderStoreBean). StorageValueCardPresenter loads the cart and
 * builds the entry rows (EventOrderInputAdapter); the coupon row opens the usable coupons, the
 * invoice row (when the store issues invoices) the invoice screen, whose choice goes to the
 * presenter; the submit button sends the order with the remark.
 */
public class EventOrderInputActivity extends BaseMvpActivity implements OrderSubmitContract.OrderSubmitView {

    /** Entry types of the invoice and coupon rows, as StorageValueCardPresenter builds them. */
    private static final int ENTRY_INVOICE = 3;
    private static final int ENTRY_COUPON = 5;

    private EventOrderInputAdapter adapter;
    private TextView tvAmount;
    private EditText etRemark;
    private OrderStoreBean orderStore;
    private OrderSubmitContract.OrderSubmitPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_order_input);
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvEntries = findViewById(R.id.rv_order_entries);
        tvAmount = findViewById(R.id.tv_real_pay);
        etRemark = findViewById(R.id.et_remark);
        Button btnSubmit = findViewById(R.id.btn_submit);

        titleBar.setTitleText("填写订单");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new EventOrderInputAdapter(this, new ArrayList<EventOrderInputViewBean>());
        rvEntries.setLayoutManager(new LinearLayoutManager(this));
        rvEntries.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                EventOrderInputViewBean entry = adapter.getItem(position);
                if (entry != null && entry.getItemType() == ENTRY_COUPON) {
                    presenter.setAgreed(true);
                } else if (entry != null && entry.getItemType() == ENTRY_INVOICE
                        && entry.getInvoiceSupportType() != 0 && entry.getInvoiceSupportType() != -1) {
                    IntentNavigator.openInvoice(EventOrderInputActivity.this, presenter.getInvoice(),
                            orderStore.getStoreType(), false, orderStore.getShopName(),
                            presenter.getInvoiceSupportType(), 0);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setOrderRemark(etRemark.getText().toString().trim());
                presenter.submitOrder();
            }
        });

        orderStore = getIntent().getParcelableExtra("world_time_goods_data");
        presenter = new StorageValueCardPresenter(this);
        if (orderStore == null) {
            finish();
            return;
        }
        presenter.showOrderStore(orderStore, true, true);
    }

    @Override
    public void showOrderConfirm(String amount, String realAmount, String liveDate, boolean suitCoupon,
                                 boolean suitInvoice, boolean suitArrivalTime) {
        tvAmount.setText(getString(R.string.money_head) + PriceFormatter.format(amount));
    }

    @Override
    public void showCart(ResCartBean cartBean) {
    }

    @Override
    public void refreshCart() {
        presenter.showOrderStore(orderStore, false, false);
    }

    @Override
    public void showEventInputs(List<EventOrderInputViewBean> inputViewBeans, String realPayPrice) {
        adapter.setNewData(inputViewBeans);
        tvAmount.setText(getString(R.string.money_head) + PriceFormatter.format(realPayPrice));
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showCoupons(boolean showEntrance, boolean hasCoupon, final List<CouponBean> couponBeens) {
        if (!showEntrance) {
            return;
        }
        if (!hasCoupon || couponBeens == null || couponBeens.isEmpty()) {
            showToast("暂无可用优惠券");
            return;
        }
        String[] names = new String[couponBeens.size() + 1];
        for (int i = 0; i < couponBeens.size(); i++) {
            names[i] = couponBeens.get(i).getCouponName();
        }
        names[couponBeens.size()] = "不使用优惠券";
        new AlertDialog.Builder(this)
                .setTitle("选择优惠券")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < couponBeens.size()) {
                            presenter.selectCoupon(couponBeens.get(which), null, true, R.color.color_theme);
                        } else {
                            presenter.selectCoupon(null, "不使用优惠券", true, R.color.color_theme);
                        }
                    }
                })
                .show();
    }

    @Override
    public void showAlert(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == InvoiceActivity.RESULT_INVOICE && data != null) {
            InvoiceBean invoice = data.getParcelableExtra(InvoiceActivity.EXTRA_INVOICE_DATA);
            presenter.setInvoice(invoice, presenter.getInvoiceSupportType());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
