package cn.udesk.muchat.api;

import cn.udesk.muchat.bean.MessageBean2;
import cn.udesk.muchat.bean.ProductBean;
import cn.udesk.muchat.bean.StatusBean;
import cn.udesk.muchat.bean.SurveyBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MuchatService {

    /**
     * Every other method takes its tenant as a path segment, but this one takes uuid, and it sends
     * no Authorization header.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{uuid}/demo_sign")
    Call<ResponseBody> getDemoSign(@Path("uuid") String uuid);

    // Basic
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/init")
    Call<ResponseBody> initCustomer(@Header("Authorization") String basic, @Path("tenant_uuid") String tenantUuid, @Query("customer_euid") String customerEuid, @Query("customer_name") String customerName);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/merchants")
    Call<ResponseBody> getMerchants(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @PUT("sdk/v1/{tenant_uuid}/merchants/{merchant_euid}/products")
    Call<ResponseBody> createProduct(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("merchant_euid") String merchantsEuid, @Body ProductBean body);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("sdk/v1/{tenant_uuid}/merchants/{merchant_euid}/messages")
    Call<ResponseBody> sendMessage(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("merchant_euid") String merchantsEuid, @Body MessageBean2 body);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("sdk/v1/{tenant_uuid}/oss/authorization")
    Call<ResponseBody> uploadOssAuthorization(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Query("content") String content);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/merchants/{euid}")
    Call<ResponseBody> getMerchant(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("euid") String merchantsEuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @DELETE("sdk/v1/{tenant_uuid}/merchants/{euid}")
    Call<ResponseBody> deleteMerchant(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("euid") String merchantsEuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @PUT("sdk/v1/{tenant_uuid}/merchants/{euid}/read")
    Call<ResponseBody> markMerchantRead(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("euid") String merchantsEuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @PUT("sdk/v1/{tenant_uuid}/customer/status")
    Call<ResponseBody> updateCustomerStatus(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Body StatusBean body);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @PUT("sdk/v1/{tenant_uuid}/sdk_push")
    Call<ResponseBody> updatePushSwitch(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Query("switch") boolean off);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/merchants/{merchants_euid}/messages")
    Call<ResponseBody> getMessages(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("merchants_euid") String merchantsEuid, @Query("from") String from);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/oss/authorization")
    Call<ResponseBody> getOssAuthorization(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid);

    // Authorization
    @PUT("sdk/v1/{tenant_uuid}/messages/{uuid}/read")
    Call<ResponseBody> markMessageRead(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("uuid") String uuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/customer/unread_count")
    Call<ResponseBody> getUnreadCount(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Query("merchant_euid") String merchantsEuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("sdk/v1/{tenant_uuid}/oss/authorization")
    Call<ResponseBody> uploadOssContent(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Query("content") String content);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/init/survey_config")
    Call<ResponseBody> getSurveyConfig(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Query("merchant_euid") String merchantsEuid);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @GET("sdk/v1/{tenant_uuid}/merchants/{merchant_id}/messages/has_survey")
    Call<ResponseBody> hasSurvey(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("merchant_id") String merchantId);

    // Authorization
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json"
    })
    @POST("sdk/v1/{tenant_uuid}/merchants/{merchant_id}/messages/survey")
    Call<ResponseBody> submitSurvey(@Header("Authorization") String authKey, @Path("tenant_uuid") String tenantUuid, @Path("merchant_id") String merchantId, @Body SurveyBean body);

}
