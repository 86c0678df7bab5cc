/*
 * Declares the two sides of the logistics screen. The view receives a list of logistics entries or
 * an error, and the presenter starts a lookup by delivery region id.
 */
package com.dorsarex.xiaomai.ui.myorder.logistics_information;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.OrderQueryLogisticsForRegionInfoOutputListBean;

import java.util.List;

public interface LogisticsContract {

    interface LogisticsView extends BaseView {

        /**
         * Takes the entries the presenter found, for the view to display.
         */
        void showLogisticsList(List<OrderQueryLogisticsForRegionInfoOutputListBean> list);
        /**
         * Takes the failure's code and message, plus the cause when one exists.
         */
        void showError(String code, String message, Throwable t);
    }

    interface LogisticsPresenter extends Presenter {

        /**
         * Starts a lookup for one delivery region. Results come back through the view's methods.
         */
        void queryLogisticsById(String deliverRegionId);
    }
}
