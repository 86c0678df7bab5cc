/*
 * Renders a list of after-sale return records, and each row holds its own vertical list of label
 * and value pairs. The outer adapter turns one OrderReturnListBean into a list of
 * OrderDetailInfoBean entries. It hands them to the nested CustomerServiceItemAdapter, which
 * writes each name and value into the detail-row layout.
 */
package com.dorsarex.xiaomai.ui.myorder.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderReturnListBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceAdapter extends BaseQuickAdapter<OrderReturnListBean, BaseViewHolder> {

  public CustomerServiceAdapter(@Nullable List<OrderReturnListBean> data) {
    super(R.layout.item_customer_service, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, OrderReturnListBean item) {
    bindReturnDetails(helper, item);
  }

  protected void bindReturnDetails(BaseViewHolder helper, OrderReturnListBean returnBean) {
    // Each bind gives the nested list a new layout manager and a new adapter, so a recycled row
    // never keeps the entries of the record it showed before.
    RecyclerView listDetail = helper.getView(R.id.rv_customer_service_content);
    listDetail.setLayoutManager(new LinearLayoutManager(mContext));
    ArrayList<OrderDetailInfoBean> myOrderDetailInfoBeen = new ArrayList<>();
    // Entries appear in the order they are added: return number, application time, status, the
    // amount when it is added, then reason.
    myOrderDetailInfoBeen.add(new OrderDetailInfoBean("售后单号", String.valueOf(returnBean.getReturnId())));
    myOrderDetailInfoBeen.add(new OrderDetailInfoBean("申请时间", returnBean.getReturnTimeStr()));
    String returnOrderStatsStr = OrderConfig.getReturnOrderStatsStr(returnBean.getReturnStatus());
    myOrderDetailInfoBeen.add(new OrderDetailInfoBean("退款状态", returnOrderStatsStr));
    if (returnOrderStatsStr != "审核不通过") {
      myOrderDetailInfoBeen.add(new OrderDetailInfoBean("退款金额",
          mContext.getString(R.string.money_head2, PriceFormatter.format(returnBean.getReturnAmountStr()))));
    }

    myOrderDetailInfoBeen.add(new OrderDetailInfoBean("退款原因", returnBean.getReturnReason()));
    CustomerServiceItemAdapter detailAdapter = new CustomerServiceItemAdapter(myOrderDetailInfoBeen);
    listDetail.setAdapter(detailAdapter);
  }

  public static class CustomerServiceItemAdapter extends BaseQuickAdapter<OrderDetailInfoBean, BaseViewHolder> {

    public CustomerServiceItemAdapter(@Nullable List<OrderDetailInfoBean> data) {
      super(R.layout.item_myorder_detail_other_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoBean item) {
      bindDetailItem(helper, item);

    }

    /**
     * The value is cast to CharSequence so that entries holding styled text, such as the
     * SpannableStringBuilder values built in OrderDataMapper, are set with their spans intact.
     */
    protected void bindDetailItem(BaseViewHolder helper, OrderDetailInfoBean item) {
      helper.setText(R.id.tv_entry_name, item.getName());
      helper.setText(R.id.tv_entry_value, (CharSequence) item.getValue());
    }

  }
}
