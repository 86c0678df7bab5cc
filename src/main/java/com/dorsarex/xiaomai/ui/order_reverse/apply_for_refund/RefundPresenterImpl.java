/*
 * Implements the refund presenter on top of an OrderRepository. Each request turns the view's
 * loading indicator on and picks a repository call by the seven-day flag. Both the success and the
 * error callback turn the indicator off before passing the outcome to the view. Effective-time and
 * reason responses are also kept in the dates and reasons lists, which the view reads through
 * getDates and getReasons and marks through selectDate. destroy disposes the repository.
 */
package com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund;

import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDateSelectBean;
import com.dorsarex.xiaomai.model.data.entity.RefundEffectiveTimeBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.RefundUploadImageBean;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundBody;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 退款
 */
public class RefundPresenterImpl implements RefundContract.Presenter {
    RefundContract.View2 view;
    private OrderRepository refundModel;
    /**
     * Built by buildDateList with one entry per effective day; null until loadEffectiveTime first
     * succeeds.
     */
    private ArrayList<RefundDateSelectBean> dates;
    /**
     * Filled by loadReasons with the first entry marked selected; null until the first successful
     * load.
     */
    private ArrayList<RefundResonBean> reasons;
    /**
     * Set through setOrderType and read only by loadReasons.
     */
    private int orderType;
    public RefundPresenterImpl(RefundContract.View2 view) {
        this.view = view;
        refundModel = new OrderRepository();
    }

    @Override
    public void destroy() {
        refundModel.dispose();
    }

    @Override
    public void uploadImages(String type, List<MultipartBody.Part> files, boolean goodsSevenDay) {
        view.showLoadingView(true);
        ResultCallback callback = new ResultCallback<List<RefundUploadImageBean>>() {
            @Override
            public void onSuccess(List<RefundUploadImageBean> data) {
                view.showLoadingView(false);
                // File names are collected in response order; a null or empty response still
                // reaches the view as an empty list.
                ArrayList<String> originalFile= new ArrayList<>();
                if (data != null && !data.isEmpty()) {
                    for (RefundUploadImageBean item :data) {
                        originalFile.add(item.getFileName());
                    }
                }
                view.showUploadedImages(originalFile);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                ToastUtils.show(errorMessage);
                view.showLoadingView(false);
            }
        };

        if(goodsSevenDay){
            refundModel.uploadSevenDayRefundImages(type, files, callback);
        } else {
            refundModel.uploadRefundImages(type, files, callback);
        }
    }

    @Override
    public void submitRefund(SponsorRefundBody data, boolean goodsSevenDay) {
        view.showLoadingView(true);
        ResultCallback callback = new ResultCallback<SponsorRefundResultBean>() {
            @Override
            public void onSuccess(SponsorRefundResultBean result) {
                view.showLoadingView(false);
                view.showRefundResult(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showLoadingView(false);
                // The message may carry a number wrapped in "<{...}>" after the text to show
                if(errorMessage.contains("<{")) {
                    int start = errorMessage.indexOf("<{");
                    String errorMsg = errorMessage.substring(0, start);
                    // For a message "Date not available<{2}>", the view gets showSelectedDate(2)
                    // and the toast shows "Date not available"; the number is read up to the first
                    // "}>".
                    String errorValue = errorMessage.substring(start + 2, errorMessage.indexOf("}>"));
                    view.showSelectedDate(NumberUtils.toInt(errorValue));
                    errorMessage = errorMsg;
                }
                view.showToast(errorMessage);
            }
        };
        if(goodsSevenDay) {
            refundModel.sponsorSevenDayRefund(data, callback);
        } else {
            refundModel.sponsorRefund(data, callback);
        }
    }

    @Override
    public void loadEffectiveTime(final String orderId) {
        view.showLoadingView(true);
        refundModel.getRefundEffectiveTime(orderId, new ResultCallback<RefundEffectiveTimeBean>() {
            @Override
            public void onSuccess(RefundEffectiveTimeBean result) {
                view.showLoadingView(false);
                // The date list is rebuilt before showEffectiveTime, so the view can read
                // getDates() inside that callback.
                buildDateList(result);
                view.showEffectiveTime(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showLoadingView(false);
                view.showError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Produces effectiveDays entries: the first holds the start date, the last holds the end date,
     * and each middle entry holds the start date plus i whole days. Zero or negative effectiveDays
     * leaves the list empty.
     */
    private void buildDateList(RefundEffectiveTimeBean result) {
        int effectiveDays = result.getEffectiveDays();
        long startTime = result.getStartDate();
        long endTime = result.getEndDate();
        // Clearing instead of replacing keeps valid any list reference that getDates has already
        // returned.
        if(dates == null){
            dates = new ArrayList<>();
        } else {
            dates.clear();
        }
        long startDate = startTime;
        for(int i=0;i<effectiveDays;i++){
            RefundDateSelectBean dateItem = new RefundDateSelectBean();
            // With one effective day only the start date is added, because i == 0 is tested first.
            // For example, 3 days from S to E give S, then S + 86,400,000 ms, then E.
            if(i == 0){
                dateItem.setDate(startDate);
            } else if(i == (effectiveDays-1)){
                dateItem.setDate(endTime);
            } else {
                long date = startDate + i*24*3600*1000L;
                dateItem.setDate(date);
            }
            dates.add(dateItem);
        }
    }


    @Override
    public ArrayList<RefundDateSelectBean> getDates() {
        return dates;
    }

    @Override
    public void selectDate(int position) {
        // Every flag is cleared first, so at most one date stays selected. position must be a
        // valid index or dates.get throws. Before any date list exists the call does nothing.
        if(dates != null){
            for (RefundDateSelectBean item:dates) {
                item.setSelect(false);
            }
            RefundDateSelectBean selectItem = dates.get(position);
            selectItem.setSelect(true);
        }
    }

    @Override
    public void loadReasons(boolean goodsSevenDay, final int orderType) {
        view.showLoadingView(true);
        ResultCallback callback = new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> result) {
                view.showLoadingView(false);
                // The list is cleared rather than replaced, so a list the view got earlier from
                // getReasons sees the new content.
                if(reasons == null){
                    reasons = new ArrayList<>();
                } else {
                    reasons.clear();
                }
                // For example, a stored orderType of 0 with an argument of 0 drops the reasons
                // that OrderConfig.is7Reason accepts, while an argument of 2 keeps them all.
                if (RefundPresenterImpl.this.orderType != 1 && orderType <=0 ) {
                    // Removal goes through the iterator, so the response list itself is shortened.
                    Iterator<RefundResonBean> iterator=result.iterator();
                    while (iterator.hasNext()){
                        RefundResonBean resonBean=iterator.next();
                        if(OrderConfig.is7Reason(resonBean.getValue())){
                            iterator.remove();
                        }
                    }
                    reasons.addAll(result);
                } else {
                    reasons.addAll(result);
                }
                // The first reason, when there is one, starts out preselected.
                if (!reasons.isEmpty()) {
                    reasons.get(0).setSelect(true);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showLoadingView(false);
                view.showError(errorCode, errorMessage);
            }
        };
        // The seven-day flag takes precedence; without it, a positive orderType picks the
        // order-type reasons endpoint and any other value picks the general one.
        if(goodsSevenDay) {
            refundModel.getSevenDayRefundReasons(callback);
        } else {
            if (orderType > 0) {
                refundModel.getOrderTypeRefundReasons(callback);
            } else {
                refundModel.getRefundReasons(callback);
            }
        }
    }

    @Override
    public ArrayList<RefundResonBean> getReasons() {
        return reasons;
    }

    @Override
    public boolean canRefundGoods(int reason, OrderInfoGoodsListBean item, int saleNum, double amount) {
        if(OrderConfig.is7Reason(reason)){
            // Only seven-day reasons are checked. The check passes when one unit's price covers
            // the amount and the quantity is positive; otherwise the price times saleNum must
            // reach the amount. For example, with price 10, saleNum 3 and amount 25, 10 is below
            // 25, so 30 >= 25 returns true.
            if(item.getGoodsPriceStr()>=amount&&saleNum>0) {
                return true;
            } else {
                double salePriceDouble = NumberUtils.toDouble(NumberUtils.multiply(String.valueOf(item.getGoodsPriceStr()), String.valueOf(saleNum)));
                return salePriceDouble >= amount;
            }
        } else {
            return true;
        }
    }

    @Override
    public void setOrderType(int orderType) {
        this.orderType=orderType;
    }

    @Override
    public boolean isSevenDayReason(int reason) {
        return OrderConfig.is7Reason(reason);
    }

}
