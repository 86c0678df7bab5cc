/*
 * Declares the Retrofit calls for overseas-order after-sales: reason and logistics-company lists,
 * image upload, order cancellation, and saving, reading or withdrawing a refund application along
 * with its return shipping details. Larger requests go as @Body beans through Retrofit's installed
 * converter, simple lookups as form fields and the upload as multipart parts. refundInfoId is the
 * key that cancelRefund and getRefundDetail share.
 */
package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.CancleOrderRquestBody;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderSucessBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.RefundUploadImageBean;
import com.dorsarex.xiaomai.model.data.entity.ReturnInfoBody;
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

public interface OverseasServiceApi {
    /**
     * The three list lookups here take no arguments and share RefundResonBean as their element
     * type, so one bean type serves cancel reasons, after-sale reasons and logistics companies.
     */
    @POST("overseasCustomerService/getCancelReason")
    BindableCall<ApiResponse<List<RefundResonBean>>> getCancelReason();

    @POST("overseasCustomerService/getAfterSaleReason")
    BindableCall<ApiResponse<List<RefundResonBean>>> getAfterSaleReason();

    @POST("overseasCustomerService/getLogisticsCompany")
    BindableCall<ApiResponse<List<RefundResonBean>>> getLogisticsCompany();

    /**
     * Named parts go as plain text (the scalars converter). pictures has no name because each
     * MultipartBody.Part carries its own name and headers. orderStoreIds is sent under the
     * singular part name "orderStoreId".
     */
    @Multipart
    @POST("overseasCustomerService/upload")
    BindableCall<ApiResponse<List<RefundUploadImageBean>>> uploadRefundImages(@Part("memberId") int memberId,
                                                                              @Part("token") String token,
                                                                              @Part("orderStoreId") String orderStoreIds,
                                                                              @Part List<MultipartBody.Part> pictures);

    /**
     * storeIds is a CancleOrderRquestBody bean sent whole as the request body, not as a form
     * field.
     */
    @POST("overseasCustomerService/cancelOrder")
    BindableCall<ApiResponse<CancleOrderSucessBean>> cancelOrder(@Body CancleOrderRquestBody storeIds);

    /**
     * Form-encoded, and Retrofit leaves a null memberName or refundInfoId out of the form rather
     * than sending it empty.
     */
    @FormUrlEncoded
    @POST("overseasCustomerService/cancel")
    BindableCall<ApiResponse<Boolean>> cancelRefund(@Field("memberName") String memberName, @Field("refundInfoId") String refundInfoId);

    /**
     * The details of one refund application, for RefundFullDetailsActivity (no first-commit file
     * names this path; see README).
     */
    @FormUrlEncoded
    @POST("overseasCustomerService/getRefundDetail")
    BindableCall<ApiResponse<RefundDetailsBean>> getRefundDetail(@Field("refundInfoId") String refundInfoId);

    /**
     * Saves a new refund application from SponsorRefundBody. Of the two saving calls it alone
     * returns a typed result bean, while saveReturnLogisticsInfo answers only a Boolean.
     */
    @POST("overseasCustomerService/save")
    BindableCall<ApiResponse<SponsorRefundResultBean>> saveSponsorRefund(@Body SponsorRefundBody refundBody);

    @POST("overseasCustomerService/saveReturnLogisticsInfo")
    BindableCall<ApiResponse<Boolean>> saveReturnLogisticsInfo(@Body ReturnInfoBody infoBody);
}
