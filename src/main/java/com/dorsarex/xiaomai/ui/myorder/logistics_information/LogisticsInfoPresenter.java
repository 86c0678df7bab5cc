/*
 * Loads logistics details for one store order and prepares them for a timeline display.
 * queryLogisticsById shows a loading state, builds a request and hands it to OrderModel. The
 * callback then clears the loading state and either shows the error or shows the header info.
 * After that it walks every logistics segment. For each segment it tags every detail row as first,
 * middle or last, and sets the first row's "first" flag. It then passes the segment to one of
 * three view methods, chosen by the segment's logistics type. destroy must be called so the model
 * can release its pending work.
 */
package com.dorsarex.xiaomai.ui.myorder.logistics_information;

import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.DetailOutputListBean;
import com.dorsarex.xiaomai.model.data.entity.GetLogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsOutputListBean;

import java.util.List;

public class LogisticsInfoPresenter implements LogisticsInfoContract.InfoPresenter {

    /**
     * Created in the constructor. It is disposed only in destroy.
     */
    OrderModel model;

    LogisticsInfoContract.InfoView view;

    public LogisticsInfoPresenter(LogisticsInfoContract.InfoView view) {
        this.view = view;
        model = new OrderModel();
    }

    @Override
    public void destroy() {
        model.dispose();
    }

    @Override
    public void queryLogisticsById(final String orderStoreId, String deliverRegionId, final String deliveryNo) {
        view.showLoadingView(true);

        final GetLogisticsInfoBean getLogisticsInfoBean = new GetLogisticsInfoBean();
        getLogisticsInfoBean.setOrderStoreId(orderStoreId);
        getLogisticsInfoBean.setDeliverRegionId(deliverRegionId);
        // A null or empty deliveryNo leaves the field unset on the request rather than setting it
        // to an empty value.
        if (!StringUtils2.isEmpty((CharSequence) deliveryNo))
            getLogisticsInfoBean.setDeveliyNo(deliveryNo);

        model.getLogisticsInfo(getLogisticsInfoBean, new ResultCallback<LogisticsInfoBean>() {
            @Override
            public void onSuccess(LogisticsInfoBean result) {
                // Loading is hidden before any other view call, on both the success and the error
                // path.
                view.showLoadingView(false);

                view.showLogisticsInfo(result);
                // The view gets the full result first. The per-segment calls below follow in list
                // order.
                handleLogisticsList(result.getLogisticsOutputList());
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                // The Throwable is not passed on. The view only receives the code and the message.
                view.showError(code, message);
            }
        });
    }

    @Override
    public String getStatusText(int status) {
        switch (status) {
            case 1:
                return "国际在途";
            case 2:
                return "国际签收";
            case 3:
                return "国内在途";
            case 4:
                return "国内签收";
            case 0:
            default:
                return "暂无";
        }
    }

    /**
     * Mutates the detail beans in place, then forwards each segment to the view. A null or empty
     * list produces no view calls.
     */
    private void handleLogisticsList(List<LogisticsOutputListBean> logisticsOutputList) {
        if (logisticsOutputList == null || logisticsOutputList.isEmpty()) {
            return;
        }

        for (LogisticsOutputListBean logisticsOutputListBean : logisticsOutputList) {

            List<DetailOutputListBean> dataList = logisticsOutputListBean.getDetailOutputList();
            if (dataList != null && !dataList.isEmpty()) {
                // This default is replaced below for every segment, based on its logistics type.
                dataList.get(0).setFirst(logisticsOutputList.size() == 1);
                for (int i = 0; i < dataList.size(); i++) {
                    // Row types are 1 for the first row, 2 for middle rows and 3 for the last row.
                    // For three rows this gives 1, 2, 3. A single row gets only 1, because the
                    // first test wins.
                    if (i == 0) {  // 第一条数据
                        dataList.get(0).setType(1);
                    } else if (i == dataList.size() - 1 && i > 0) { // 最后一条数据
                        dataList.get(i).setType(3);
                    } else {
                        dataList.get(i).setType(2);
                    }

                }
            }


            // Which row opens the timeline depends on the segment type. Type 0 counts as first
            // only when it is the sole segment. Type 1 counts as first only when the list holds
            // exactly 2 segments. Any other type is always first. For example, a list of two
            // segments with one of type 1 marks that segment's first row true.
            if (logisticsOutputListBean.getLogisticsType() == 0) {
                if (logisticsOutputListBean.getDetailOutputList() != null && !logisticsOutputListBean.getDetailOutputList().isEmpty()) {
                    logisticsOutputListBean.getDetailOutputList().get(0).setFirst(logisticsOutputList.size() == 1);
                }
                view.showLogisticsType0(logisticsOutputListBean);
            } else if (logisticsOutputListBean.getLogisticsType() == 1) {
                if (logisticsOutputListBean.getDetailOutputList() != null && !logisticsOutputListBean.getDetailOutputList().isEmpty()) {
                    logisticsOutputListBean.getDetailOutputList().get(0).setFirst(logisticsOutputList.size() == 2);
                }
                view.showLogisticsType1(logisticsOutputListBean);
            } else {
                if (logisticsOutputListBean.getDetailOutputList() != null && !logisticsOutputListBean.getDetailOutputList().isEmpty()) {
                    logisticsOutputListBean.getDetailOutputList().get(0).setFirst(true);
                }
                view.showLogisticsType2(logisticsOutputListBean);
            }
        }
    }
}
