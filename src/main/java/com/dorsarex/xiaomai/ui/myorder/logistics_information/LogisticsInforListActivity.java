package com.dorsarex.xiaomai.ui.myorder.logistics_information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LogisticsListBean;
import com.dorsarex.xiaomai.model.data.entity.OrderQueryLogisticsForRegionInfoOutputListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The parcels of one store order (opened by IntentNavigator.openLogisticsInforList with the store
 * order id): carrier and tracking number of each; tapping one opens its logistics details.
 */
public class LogisticsInforListActivity extends BaseMvpActivity implements LogisticsContract.LogisticsView {

    public static final String EXTRA_ORDER_STORE_ID = "order_store_id";

    private String orderStoreId;
    private ParcelAdapter adapter;
    private LogisticsContract.LogisticsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_infor_list);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText("物流列表");
        orderStoreId = getIntent().getStringExtra(EXTRA_ORDER_STORE_ID);

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParcelAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                OrderQueryLogisticsForRegionInfoOutputListBean parcel = adapter.getItem(position);
                IntentNavigator.openLogisticsInformation(LogisticsInforListActivity.this, orderStoreId,
                        parcel.getDeliverRegionId(), parcel.getDeveliyNo());
            }
        });

        presenter = new ListPresenter(this);
        presenter.queryLogisticsById(orderStoreId);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLogisticsList(List<OrderQueryLogisticsForRegionInfoOutputListBean> list) {
        adapter.setNewData(list == null ? new ArrayList<OrderQueryLogisticsForRegionInfoOutputListBean>() : list);
    }

    @Override
    public void showError(String code, String message, Throwable t) {
        showToast(message);
    }

    /** Loads the parcels of the store order through OrderModel.getLogisticsList. */
    static class ListPresenter implements LogisticsContract.LogisticsPresenter {

        private final LogisticsContract.LogisticsView view;
        private final OrderModel model = new OrderModel();

        ListPresenter(LogisticsContract.LogisticsView view) {
            this.view = view;
        }

        @Override
        public void queryLogisticsById(String orderStoreId) {
            view.showLoadingView(true);
            model.getLogisticsList(orderStoreId, new ResultCallback<LogisticsListBean>() {
                @Override
                public void onSuccess(LogisticsListBean data) {
                    view.showLoadingView(false);
                    view.showLogisticsList(data == null ? null : data.getOrderQueryLogisticsForRegionInfoOutputList());
                }

                @Override
                public void onError(String code, String message, Throwable t) {
                    view.showLoadingView(false);
                    view.showError(code, message, t);
                }
            });
        }

        @Override
        public void destroy() {
            model.dispose();
        }
    }

    static class ParcelAdapter extends BaseQuickAdapter<OrderQueryLogisticsForRegionInfoOutputListBean, BaseViewHolder> {

        ParcelAdapter() {
            super(R.layout.item_logistics_parcel);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderQueryLogisticsForRegionInfoOutputListBean item) {
            helper.setText(R.id.tv_company, item.getLogisticsCompanyName() == null ? "" : item.getLogisticsCompanyName());
            helper.setText(R.id.tv_odd_number, item.getLogisticsOddNumber() == null ? "" : "运单号：" + item.getLogisticsOddNumber());
        }
    }
}
