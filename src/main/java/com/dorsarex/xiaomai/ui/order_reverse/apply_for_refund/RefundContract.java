/*
 * Declares the two sides of the refund-application screen: the presenter takes requests for image
 * upload, refund submission, date and reason loading, and refund checks, and answers through the
 * View2 callbacks. The presenter also holds the date and reason lists that the view reads back. In
 * RefundPresenterImpl, getDates and getReasons return null until their matching load has
 * succeeded.
 */
package com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDateSelectBean;
import com.dorsarex.xiaomai.model.data.entity.RefundEffectiveTimeBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundBody;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public interface RefundContract {

    interface View2 extends BaseView {//页面显示

        void showEffectiveTime(RefundEffectiveTimeBean bean);

        /**
         * position indexes the presenter's date list; RefundPresenterImpl also calls this with a
         * number parsed out of a failed submit's error message.
         */
        void showSelectedDate(int position);

        void showRefundResult(SponsorRefundResultBean bean);

        void showError(String errorCode,String errorMsg);

        /**
         * Receives the file names returned by the upload, in response order, or an empty list when
         * the response is empty.
         */
        void showUploadedImages(List<String> files);

        void showGoods(List<OrderInfoGoodsListBean> goods);
    }

    interface Presenter extends BasePresenter{//页面逻辑

        /**
         * 上传图片
         * @param type
         * @param files
         * @param goodsSevenDay 是否7日退订
         */
        void uploadImages(String type, List<MultipartBody.Part> files, boolean goodsSevenDay);

        /**
         * 提交退款
         * @param data
         * @param goodsSevenDay 是否7日退订
         */
        void submitRefund(SponsorRefundBody data, boolean goodsSevenDay);

        /**
         * 加载有效日期
         * @param orderId
         */
        void loadEffectiveTime(String orderId);

        /**
         * 获取日期列表
         * @return
         */
        ArrayList<RefundDateSelectBean> getDates();

        /**
         * 选取日期
         * @param position
         */
        void selectDate(int position);

        /**
         * 加载退款原因
         * @param goodsSevenDay
         */
        void loadReasons(boolean goodsSevenDay, int orderType);

        /**
         * 获取退款原因列表
         * @return
         */
        ArrayList<RefundResonBean> getReasons();

        /**
         * 是否可以提交
         * @param reason 退款原因
         * @param item 商品
         * @param num 商品数量
         * @param payAmount 支付金额
         * @return
         */
        boolean canRefundGoods(int reason, OrderInfoGoodsListBean item, int num, double payAmount);

        /**
         * Kept apart from the orderType argument of loadReasons; the implementation checks both to
         * decide whether seven-day reasons are dropped from the list.
         */
        void setOrderType(int orderType);

        boolean isSevenDayReason(int reason);
    }
}
