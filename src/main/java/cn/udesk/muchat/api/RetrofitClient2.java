package cn.udesk.muchat.api;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import cn.udesk.muchat.MuchatConfig;
import cn.udesk.muchat.bean.MessageBean2;
import cn.udesk.muchat.bean.ProductBean;
import cn.udesk.muchat.bean.StatusBean;
import cn.udesk.muchat.bean.SurveyBean;

import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton holding the MuchatService proxy. Most methods fill the tenant path segment from
 * MuchatConfig.TENANT_UUID at call time.
 */
public class RetrofitClient2 {

    /**
     * static and set only by initRetrofit. Calling initRetrofit again replaces the service for
     * every caller.
     */
    private static MuchatService service;
    private static volatile RetrofitClient2 instance;

    private RetrofitClient2() {
        initRetrofit();
    }

    public static RetrofitClient2 getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient2.class) {
                if (instance == null) {
                    instance = new RetrofitClient2();
                }
            }
        }
        return instance;
    }

    /**
     * The config is read only here, so changing DEBUG_MODE, BASE_URL or the timeout needs another
     * initRetrofit call.
     */
    public void initRetrofit() {
        OkHttpClient okClient;

        if (MuchatConfig.DEBUG_MODE) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // At BODY level the interceptor logs request and response headers and full bodies for
            // every call.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            okClient = new OkHttpClient.Builder()
                    .connectTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new DynamicIpInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
        } else {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(MuchatConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new DynamicIpInterceptor())
                    .build();
        }

        Gson gson = new Gson();
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                // What Retrofit's Android platform does by itself: callbacks come back on the main thread.
                .callbackExecutor(new com.dorsarex.xiaomai.network.thread.MainThreadExecutor())
                .client(okClient);
        // Retrofit requires a base URL ending in '/' so that the relative sdk/v1/ paths resolve,
        // and it throws otherwise.
        retrofit.baseUrl(MuchatConfig.BASE_URL);
        service = retrofit.build().create(MuchatService.class);
    }

    /**
     * 生成 Basic 认证请求头
     * @return String
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public String buildAuthHeader() {
        // Example: USERNAME "a" and PASSWORD "b" give "a:b", which encodes to "Basic YTpi".
        String credential = MuchatConfig.USERNAME + ":" + MuchatConfig.PASSWORD;
        // getBytes uses the default charset, which is UTF-8 on Android. NO_WRAP keeps the value on
        // one line, since a line break would break the header.
        String authorization = "Basic " + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        return authorization;
    }

    /**
     * 获取演示签名
     * @param uuid 路径参数 uuid
     * @return Call
     */
    public Call<ResponseBody> getDemoSign(String uuid) {
        return service.getDemoSign(uuid);
    }

    /**
     * 初始化客户
     * @param customerEuid 客户的唯一标识 ID
     * @param customerName 客户的名称
     * @return Call
     */
    public Call<ResponseBody> initCustomer(String customerEuid, String customerName) {
        // This is the only request that builds its own Basic header. All the others send the
        // authKey given by the caller.
        return service.initCustomer(buildAuthHeader(), MuchatConfig.TENANT_UUID, customerEuid, customerName);
    }

    /**
     * 获取商户列表
     * @param authKey Authorization 请求头的值
     * @return Call
     */
    public Call<ResponseBody> getMerchants(String authKey) {
        return service.getMerchants(authKey, MuchatConfig.TENANT_UUID);
    }

    /**
     * 更新商品信息
     * @param authKey Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param productBean 商品详情
     * @return Call
     */
    public Call<ResponseBody> updateProducts(String authKey, String merchantEuid, ProductBean productBean) {
        return service.createProduct(authKey, MuchatConfig.TENANT_UUID, merchantEuid, productBean);
    }

    /**
     * 发送消息
     * @param authKey Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param body 发送的消息体
     * @return Call
     */
    public Call<ResponseBody> sendMessage(String authKey, String merchantEuid, MessageBean2 body) {
        return service.sendMessage(authKey, MuchatConfig.TENANT_UUID, merchantEuid, body);
    }

    /**
     * 提交 OSS 授权请求
     * @param key Authorization 请求头的值
     * @param tenantUuid 租户 UUID
     * @param json 请求参数 content
     * @return Call
     */
    public Call<ResponseBody> uploadOssAuthorization(String key, String tenantUuid, String json) {
        // tenantUuid comes from the caller, unlike the other methods that use
        // MuchatConfig.TENANT_UUID.
        return service.uploadOssAuthorization(key, tenantUuid, json);
    }

    /**
     * 获取商户详情
     * @param authKey Authorization 请求头的值
     * @param euid 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> getMerchant(String authKey, String euid) {
        return service.getMerchant(authKey, MuchatConfig.TENANT_UUID, euid);
    }

    /**
     * 删除商户
     * @param authKey Authorization 请求头的值
     * @param euid 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> deleteMerchant(String authKey, String euid) {
        return service.deleteMerchant(authKey, MuchatConfig.TENANT_UUID, euid);
    }

    /**
     * 全部标记已读
     * @param authKey Authorization 请求头的值
     * @param euid 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> markMerchantRead(String authKey, String euid) {
        return service.markMerchantRead(authKey, MuchatConfig.TENANT_UUID, euid);
    }

    /**
     * 更新客户状态
     * @param authKey Authorization 请求头的值
     * @param isOff 开关状态
     * @param customerEuid 客户的唯一标识 ID
     * @return Call
     */
    public Call<ResponseBody> updatePushSwitch(String authKey, boolean isOff, String customerEuid) {
        // isOff travels in the JSON body of the customer/status PUT, as the pushSwitch field of
        // StatusBean.
        StatusBean statusBean = new StatusBean();
        statusBean.setPushSwitch(isOff);
        statusBean.setCustomerEuid(customerEuid);
        return service.updateCustomerStatus(authKey, MuchatConfig.TENANT_UUID, statusBean);
    }

    /**
     * 获取消息列表
     * @param authKey Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param from 消息起始位置
     * @return Call
     */
    public Call<ResponseBody> getMessages(String authKey, String merchantEuid, String from) {
        return service.getMessages(authKey, MuchatConfig.TENANT_UUID, merchantEuid, from);
    }

    /**
     * 获取 OSS 授权
     * @param authKey Authorization 请求头的值
     * @return Call
     */
    public Call<ResponseBody> getOssAuthorization(String authKey) {
        return service.getOssAuthorization(authKey, MuchatConfig.TENANT_UUID);
    }

    /**
     * 获取指定商户的未读消息条数
     * @param authKey Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> getUnreadCount(String authKey, String merchantEuid) {
        return service.getUnreadCount(authKey, MuchatConfig.TENANT_UUID, merchantEuid);
    }

    /**
     * 提交 OSS 授权请求
     * @param authKey Authorization 请求头的值
     * @param content 请求参数 content
     * @return Call
     */
    public Call<ResponseBody> uploadOssContent(String authKey, String content) {
        // Same POST path as uploadOssAuthorization, but it always uses the configured tenant.
        return service.uploadOssContent(authKey, MuchatConfig.TENANT_UUID, content);
    }

    /**
     * 获取评价配置
     * @param authKey Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> getSurveyConfig(String authKey, String merchantEuid) {
        return service.getSurveyConfig(authKey, MuchatConfig.TENANT_UUID, merchantEuid);
    }

    /**
     * 是否评价过
     * @param authKey Authorization 请求头的值
     * @param merchantId 商户标识 ID
     * @return Call
     */
    public Call<ResponseBody> hasSurvey(String authKey, String merchantId) {
        return service.hasSurvey(authKey, MuchatConfig.TENANT_UUID, merchantId);
    }

    /**
     * 留下评价
     * @param authKey Authorization 请求头的值
     * @param merchantsId 商户标识 ID
     * @param surveyBean 评价内容
     * @return Call
     */
    public Call<ResponseBody> submitSurvey(String authKey, String merchantsId, SurveyBean surveyBean) {
        return service.submitSurvey(authKey, MuchatConfig.TENANT_UUID, merchantsId, surveyBean);
    }

}
