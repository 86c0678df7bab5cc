package com.dorsarex.xiaomai.ui.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.OrderInvoiceOutputListBean;
import com.dorsarex.xiaomai.model.data.entity.RequestInvoiceDetailBean;

import java.util.ArrayList;

/**
 * The invoices of a store order (IntentNavigator.openInvoiceDetail): shop name, then title and
 * number of each invoice; an e-invoice with a link opens in the browser.
 */
public class InvoiceDetailActivity extends BaseMvpActivity {

    public static final String EXTRA_DETAIL_DATA = "detail_data";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ((TitleBar) findViewById(R.id.titleBar)).setTitleText("发票详情");
        RequestInvoiceDetailBean detail = (RequestInvoiceDetailBean) getIntent().getSerializableExtra(EXTRA_DETAIL_DATA);
        ArrayList<OrderInvoiceOutputListBean> invoices = detail == null || detail.getInvoices() == null
                ? new ArrayList<OrderInvoiceOutputListBean>() : detail.getInvoices();
        ((android.widget.TextView) findViewById(R.id.tv_shop_name)).setText(detail == null || detail.getShopName() == null ? "" : detail.getShopName());

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        final BaseQuickAdapter<OrderInvoiceOutputListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<OrderInvoiceOutputListBean, BaseViewHolder>(R.layout.item_invoice_detail, invoices) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderInvoiceOutputListBean item) {
                        helper.setText(R.id.tv_invoice_title, item.getInvoiceTitle() == null ? "" : item.getInvoiceTitle());
                        helper.setText(R.id.tv_invoice_no, item.getInvoiceNo() == null ? "" : "发票号：" + item.getInvoiceNo());
                        helper.setVisible(R.id.tv_invoice_view, !TextUtils.isEmpty(item.getInvoiceUrl()));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                String url = adapter.getItem(position).getInvoiceUrl();
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
