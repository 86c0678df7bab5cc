package com.dorsarex.xiaomai.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderRquestBody;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderSucessBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceRequsetBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;
import com.dorsarex.xiaomai.model.data.entity.RefundEffectiveTimeBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.RefundUploadImageBean;
import com.dorsarex.xiaomai.model.data.entity.ReturnInfoBody;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundBody;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.OrderApi;
import com.dorsarex.xiaomai.network.api.OverseasServiceApi;
import com.dorsarex.xiaomai.network.api.RefundApi;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Cancelling orders and the refund (after-sale) flow: reasons, pickup dates, pictures, the refund
 * application and the return logistics; and the invoice of a placed order.
 */
public class OrderRepository extends DisposableModel {

    private OverseasServiceApi overseasApi() {
        return RetrofitClient.INSTANCE.create(OverseasServiceApi.class);
    }

    private RefundApi refundApi() {
        return RetrofitClient.INSTANCE.create(RefundApi.class);
    }

    private OrderApi orderApi() {
        return RetrofitClient.INSTANCE.create(OrderApi.class);
    }

    /**
     * Saves the invoice filled for the placed order the request names (its order, order store and
     * store type).
     */
    public void saveInvoice(InvoiceRequsetBean request, InvoiceBean invoice, ResultCallback<OnlyMessageBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", request.getOrderId());
        params.put("orderStoreId", request.getOrderStoreId());
        params.put("isB2C", String.valueOf(request.getIsB2C()));
        params.put("invoiceType", String.valueOf(invoice.getInvoiceType()));
        params.put("invoicePaperOrElectronic", String.valueOf(invoice.getInvoicePaperOrElectronic()));
        params.put("invoiceContentType", String.valueOf(invoice.getInvoiceContentType()));
        if (invoice.getInvoiceTitle() != null) {
            params.put("invoiceTitle", invoice.getInvoiceTitle());
        }
        if (invoice.getInvoiceNo() != null) {
            params.put("invoiceNo", invoice.getInvoiceNo());
        }
        orderApi().saveInvoice(params).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Cancels an order (or one store's part of it) for the reason cancelReason. memberName and
     * memberPhone are the consignee's.
     */
    public void cancelOrder(int cancelReason, String orderId, String orderStoreId, String cancelReasonText,
                            String memberName, String memberPhone, boolean approval,
                            ResultCallback<CancleOrderSucessBean> callback) {
        CancleOrderRquestBody body = new CancleOrderRquestBody();
        body.setCancelReason(cancelReason);
        body.setOrderId(orderId);
        body.setOrderStoreId(orderStoreId);
        body.setCancelReasonText(cancelReasonText);
        body.setMemberName(memberName);
        body.setMemberPhone(memberPhone);
        body.setApproval(approval);
        overseasApi().cancelOrder(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The after-sale reasons.
     */
    public void getRefundReasons(ResultCallback<List<RefundResonBean>> callback) {
        overseasApi().getAfterSaleReason().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The logistics companies a returned parcel can be sent with.
     */
    public void getLogisticsCompanies(ResultCallback<List<RefundResonBean>> callback) {
        overseasApi().getLogisticsCompany().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The reasons for orders of a special order type.
     */
    public void getOrderTypeRefundReasons(ResultCallback<List<RefundResonBean>> callback) {
        refundApi().getOrderTypeRefundReasons().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The reasons of a seven-day no-reason refund.
     */
    public void getSevenDayRefundReasons(ResultCallback<List<RefundResonBean>> callback) {
        refundApi().getSevenDayRefundReasons().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The days within which the goods of orderId can be picked up for the refund.
     */
    public void getRefundEffectiveTime(String orderId, ResultCallback<RefundEffectiveTimeBean> callback) {
        refundApi().getRefundEffectiveTime(orderId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void sponsorRefund(SponsorRefundBody body, ResultCallback<SponsorRefundResultBean> callback) {
        overseasApi().saveSponsorRefund(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void sponsorSevenDayRefund(SponsorRefundBody body, ResultCallback<SponsorRefundResultBean> callback) {
        refundApi().saveSevenDayRefund(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Uploads the refund pictures of the order store orderStoreId, with the member's id and token.
     */
    public void uploadRefundImages(String orderStoreId, List<MultipartBody.Part> pictures,
                                   ResultCallback<List<RefundUploadImageBean>> callback) {
        Context context = DqgApplication.getAppContext();
        overseasApi().uploadRefundImages(memberId(context), DqgApplication.getLoginToken(context), orderStoreId, pictures)
                .bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void uploadSevenDayRefundImages(String orderStoreId, List<MultipartBody.Part> pictures,
                                           ResultCallback<List<RefundUploadImageBean>> callback) {
        Context context = DqgApplication.getAppContext();
        refundApi().uploadSevenDayRefundImages(memberId(context), DqgApplication.getLoginToken(context), orderStoreId, pictures)
                .bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The logistics company and number of the returned goods.
     */
    public void submitReturnInfo(ReturnInfoBody body, ResultCallback<Boolean> callback) {
        overseasApi().saveReturnLogisticsInfo(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The reasons a member may give for cancelling an order.
     */
    public void getCancelReasons(ResultCallback<List<RefundResonBean>> callback) {
        overseasApi().getCancelReason().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The details of the refund application refundInfoId.
     */
    public void getRefundDetail(String refundInfoId, ResultCallback<RefundDetailsBean> callback) {
        overseasApi().getRefundDetail(refundInfoId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Withdraws the refund application refundInfoId of the member memberName.
     */
    public void cancelRefund(String memberName, String refundInfoId, ResultCallback<Boolean> callback) {
        overseasApi().cancelRefund(memberName, refundInfoId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * 0 when nobody is logged in.
     */
    private static int memberId(Context context) {
        String memberId = DqgApplication.getMemberId(context);
        return TextUtils.isEmpty(memberId) ? 0 : Integer.parseInt(memberId);
    }
}
