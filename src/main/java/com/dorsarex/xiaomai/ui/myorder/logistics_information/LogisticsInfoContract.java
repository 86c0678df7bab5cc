package com.dorsarex.xiaomai.ui.myorder.logistics_information;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.LogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsOutputListBean;

/**
 * Contract between the logistics details screen of one parcel and its presenter. A parcel's
 * route comes in segments: type 0 (domestic only), 1 (international leg) and 2 (domestic leg).
 */
public interface LogisticsInfoContract {

    interface InfoView extends BaseView {

        /** The parcel's overall state, shown before its segments. */
        void showLogisticsInfo(LogisticsInfoBean info);

        void showLogisticsType0(LogisticsOutputListBean segment);

        void showLogisticsType1(LogisticsOutputListBean segment);

        void showLogisticsType2(LogisticsOutputListBean segment);

        void showError(String code, String message);
    }

    interface InfoPresenter extends Presenter {

        /** Loads the route of one parcel of a store order; deliveryNo may be empty. */
        void queryLogisticsById(String orderStoreId, String deliverRegionId, String deliveryNo);

        /** The label of a parcel state code. */
        String getStatusText(int status);
    }
}
