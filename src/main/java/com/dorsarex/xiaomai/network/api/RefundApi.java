package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.RefundEffectiveTimeBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.RefundUploadImageBean;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundBody;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The refund calls that OverseasServiceApi does not have: the seven-day no-reason refund, the
 * reasons for an order type and the dates a refund may be picked up. Same fields as there.
 */
public interface RefundApi {

    @FormUrlEncoded
    @POST("customerService/getRefundEffectiveTime")
    BindableCall<ApiResponse<RefundEffectiveTimeBean>> getRefundEffectiveTime(@Field("orderId") String orderId);

    @POST("customerService/getSevenDayReason")
    BindableCall<ApiResponse<List<RefundResonBean>>> getSevenDayRefundReasons();

    @POST("customerService/getOrderTypeReason")
    BindableCall<ApiResponse<List<RefundResonBean>>> getOrderTypeRefundReasons();

    @POST("customerService/sevenDaySave")
    BindableCall<ApiResponse<SponsorRefundResultBean>> saveSevenDayRefund(@Body SponsorRefundBody refundBody);

    @Multipart
    @POST("customerService/sevenDayUpload")
    BindableCall<ApiResponse<List<RefundUploadImageBean>>> uploadSevenDayRefundImages(@Part("memberId") int memberId,
                                                                                      @Part("token") String token,
                                                                                      @Part("orderStoreId") String orderStoreId,
                                                                                      @Part List<MultipartBody.Part> pictures);
}
