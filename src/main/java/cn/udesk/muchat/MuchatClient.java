package cn.udesk.muchat;

import android.util.Log;

import cn.udesk.muchat.api.RetrofitClient2;
import cn.udesk.muchat.bean.MessageBean2;
import cn.udesk.muchat.bean.ProductBean;
import cn.udesk.muchat.bean.SurveyBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that enqueues the Retrofit calls and delivers each result to a ResponseCallback as a
 * string. On Android, Retrofit runs enqueue callbacks on the main thread by default.
 */
public class MuchatClient {

    private static final String TAG = MuchatClient.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking below, so no thread sees a partly
     * constructed instance.
     */
    private static volatile MuchatClient instance;

    public static MuchatClient getInstance() {
        if (instance == null) {
            synchronized (MuchatClient.class) {
                if (instance == null) {
                    instance = new MuchatClient();
                }
            }
        }
        return instance;
    }

    private MuchatClient() {
    }

    /**
     * 初始化客户
     *
     * @param customerEuid 客户的唯一标识 ID
     * @param customerName 客户的名称
     * @param callback     响应结果的回调
     */
    public void initCustomer(final String customerEuid, final String customerName, final ResponseCallback callback) {
        // Unlike the other requests this takes no authKey. RetrofitClient2 builds a Basic header
        // from MuchatConfig.USERNAME and PASSWORD. Result handling matches enqueue.
        RetrofitClient2.getInstance().initCustomer(customerEuid, customerName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() reads the whole body and closes it, so each body can be read
                        // only once.
                        String body = response.body().string();
                        if (callback != null) {
                            callback.onSuccess(body);
                        }
                    } else if (response.errorBody() != null) {
                        String body = response.errorBody().string();
                        if (callback != null) {
                            callback.onSuccessFail(body);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(e);
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown inside the callback, so a throwing
                    // onSuccess or onSuccessFail is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Log.e(TAG, t.toString());
                    if (callback != null) {
                        // Only failures without an HTTP response reach onFail. HTTP error statuses
                        // go to onSuccessFail.
                        callback.onFail(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取商户列表
     *
     * @param authKey  Authorization 请求头的值
     * @param callback 响应结果的回调
     */
    public void getMerchants(String authKey, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getMerchants(authKey);
        enqueue(call, callback);
    }

    /**
     * 获取 OSS 授权
     *
     * @param authKey  Authorization 请求头的值
     * @param callback 响应结果的回调
     */
    public void getOssAuthorization(String authKey, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getOssAuthorization(authKey);
        enqueue(call, callback);
    }

    /**
     * 删除商户
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param callback      响应结果的回调
     */
    public void deleteMerchant(String authKey, String merchantEuid, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().deleteMerchant(authKey, merchantEuid);
        enqueue(call, callback);
    }

    /**
     * 获取商户详情
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param callback      响应结果的回调
     */
    public void getMerchant(String authKey, String merchantEuid, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getMerchant(authKey, merchantEuid);
        enqueue(call, callback);
    }

    /**
     * 全部标记已读
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param callback      响应结果的回调
     */
    public void markMerchantRead(String authKey, String merchantEuid, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().markMerchantRead(authKey, merchantEuid);
        enqueue(call, callback);
    }

    /**
     * 获取指定商户的未读消息条数
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param callback      响应结果的回调
     */
    public void getUnreadCount(String authKey, String merchantEuid, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getUnreadCount(authKey, merchantEuid);
        enqueue(call, callback);
    }

    /**
     * 获取评价配置
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param callback      响应结果的回调
     */
    public void getSurveyConfig(String authKey, String merchantEuid, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getSurveyConfig(authKey, merchantEuid);
        enqueue(call, callback);
    }

    /**
     * 是否评价过
     *
     * @param authKey     Authorization 请求头的值
     * @param merchantsId 商户标识 ID
     * @param callback    响应结果的回调
     */
    public void hasSurvey(String authKey, String merchantsId, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().hasSurvey(authKey, merchantsId);
        enqueue(call, callback);
    }

    /**
     * 获取消息列表
     *
     * @param authKey       Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param from          消息起始位置
     * @param callback      响应结果的回调
     */
    public void getMessages(String authKey, String merchantEuid, String from, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().getMessages(authKey, merchantEuid, from);
        enqueue(call, callback);
    }

    /**
     * 更新商品信息
     *
     * @param authKey        Authorization 请求头的值
     * @param merchantEuid  商户标识 ID
     * @param productBean 商品详情
     * @param callback       响应结果的回调
     */
    public void updateProducts(String authKey, String merchantEuid, ProductBean productBean, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().updateProducts(authKey, merchantEuid, productBean);
        enqueue(call, callback);
    }

    /**
     * 发送消息
     *
     * @param authKey    Authorization 请求头的值
     * @param merchantEuid 商户标识 ID
     * @param body       发送的消息体
     * @param callback   响应结果的回调
     */
    public void sendMessage(String authKey, String merchantEuid, MessageBean2 body, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().sendMessage(authKey, merchantEuid, body);
        enqueue(call, callback);
    }

    /**
     * 留下评价
     *
     * @param authKey     Authorization 请求头的值
     * @param merchantsId 商户标识 ID
     * @param surveyBean  评价内容
     * @param callback    响应结果的回调
     */
    public void submitSurvey(String authKey, String merchantsId, SurveyBean surveyBean, final ResponseCallback callback) {
        Call<ResponseBody> call = RetrofitClient2.getInstance().submitSurvey(authKey, merchantsId, surveyBean);
        enqueue(call, callback);
    }

    /**
     * 更新客户状态
     *
     * @param authKey       Authorization 请求头的值
     * @param customerEuid  客户的唯一标识 ID
     * @param isOff         开关状态
     * @param callback      响应结果的回调
     */
    public void updatePushSwitch(String authKey, String customerEuid, boolean isOff, final ResponseCallback callback) {
        // The argument order differs here: RetrofitClient2 takes isOff before customerEuid.
        Call<ResponseBody> call = RetrofitClient2.getInstance().updatePushSwitch(authKey, isOff, customerEuid);
        enqueue(call, callback);
    }

    /**
     * 同步提交 OSS 授权请求
     *
     * @param authKey    Authorization 请求头的值
     * @param content    请求参数 content
     * @param tenantUuid 租户 UUID
     * @return 请求的响应，出错时为 null
     */
    public Response<ResponseBody> uploadOssAuthorizationSync(String authKey, String tenantUuid, String content) {
        // Unlike the other requests, tenantUuid comes from the caller and not from
        // MuchatConfig.TENANT_UUID.
        Call<ResponseBody> call = RetrofitClient2.getInstance().uploadOssAuthorization(authKey, tenantUuid, content);
        Response<ResponseBody> response = null;
        try {
            // execute blocks the calling thread. Android throws NetworkOnMainThreadException if
            // this runs on the main thread.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Shared result handling for every request that takes an authKey. With a null callback the
     * request is still sent, but its result is dropped.
     */
    private void enqueue(Call<ResponseBody> call, final ResponseCallback callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 有响应体时回调成功，否则回调错误响应体
                try {
                    // A successful response with no body (for example 204) has neither body nor
                    // errorBody, so no callback runs.
                    if (response.body() != null) {
                        String body = response.body().string();
                        if (callback != null) {
                            callback.onSuccess(body);
                        }
                    } else if (response.errorBody() != null) {
                        String body = response.errorBody().string();
                        if (callback != null) {
                            callback.onSuccessFail(body);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Log.e(TAG, t.toString());
                    if (callback != null) {
                        callback.onFail(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
