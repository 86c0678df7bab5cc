package com.jalvano.chat;

import android.content.Context;
import android.text.TextUtils;

import com.jalvano.chat.callback.ICommodityCallBack;

import org.json.JSONObject;

import cn.udesk.muchat.ConversationActivity;
import cn.udesk.muchat.MuchatClient;
import cn.udesk.muchat.MuchatConfig;
import cn.udesk.muchat.ResponseCallback;
import cn.udesk.muchat.api.RetrofitClient2;
import cn.udesk.muchat.bean.ProductBean;

/**
 * Holds the multi-merchant chat session: the tenant settings, the signed-in customer and the goods
 * card to show, and talks to the chat service through MuchatClient.
 */
public class UdeskSDKManager {

    private static final String PREF_GROUP = MuchatConfig.PrefKeys.MULTI_SDK_KEY;

    private Context appContext;
    private String authKey;
    private ProductBean products;
    private ICommodityCallBack commodityCallBack;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sets the tenant: the app's chat key, also its tenant id on the service. KeFuUtils hands over
     * the customer's nickname and avatar too; the service learns the customer at setCustomerInfo.
     * The service's address stays MuchatConfig.BASE_URL, which the app's server address setting
     * redirects.
     */
    public void init(Context context, String appKey, String nickName, String avatar) {
        appContext = context.getApplicationContext();
        MuchatConfig.APP_KEY = appKey;
        MuchatConfig.TENANT_UUID = appKey;
        RetrofitClient2.getInstance().initRetrofit();
        authKey = PreferenceHelper.readString(appContext, PREF_GROUP, MuchatConfig.PrefKeys.SIGN_KEY);
    }

    /**
     * Registers the customer with the service. The answer carries the key that signs every later
     * request; the callback hears whether registration worked.
     */
    public void setCustomerInfo(String customerName, String customerEuid, final UserInfoCallBack callBack) {
        authKey = null;
        if (appContext != null) {
            PreferenceHelper.write(appContext, PREF_GROUP, MuchatConfig.PrefKeys.SIGN_KEY, "");
        }
        MuchatClient.getInstance().initCustomer(customerEuid, customerName, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                String key = null;
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject customer = json.optJSONObject("customer");
                    key = json.optString("auth_token", customer == null ? "" : customer.optString("auth_token"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean ok = !TextUtils.isEmpty(key);
                if (ok) {
                    authKey = key;
                    if (appContext != null) {
                        PreferenceHelper.write(appContext, PREF_GROUP, MuchatConfig.PrefKeys.SIGN_KEY, key);
                    }
                }
                if (callBack != null) {
                    callBack.onUserInfoResult(ok);
                }
            }

            @Override
            public void onSuccessFail(String body) {
                if (callBack != null) {
                    callBack.onUserInfoResult(false);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (callBack != null) {
                    callBack.onUserInfoResult(false);
                }
            }
        });
    }

    public void setCommodityCallBack(ICommodityCallBack commodityCallBack) {
        this.commodityCallBack = commodityCallBack;
    }

    public ICommodityCallBack getCommodityCallBack() {
        return commodityCallBack;
    }

    /** The goods card for the next chat; null clears it. */
    public void setProducts(ProductBean products) {
        this.products = products;
    }

    public ProductBean getProducts() {
        return products;
    }

    /**
     * Enters the chat with a merchant: its messages are marked read, the goods card, when one is
     * set, is sent to it, and then the conversation screen opens. Nothing is sent before the
     * customer is registered.
     */
    public void entryChat(final Context context, final String merchantEuid) {
        if (TextUtils.isEmpty(authKey) || TextUtils.isEmpty(merchantEuid)) {
            return;
        }
        MuchatClient.getInstance().markMerchantRead(authKey, merchantEuid, null);
        ResponseCallback open = new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                ConversationActivity.start(context, authKey, merchantEuid);
            }

            @Override
            public void onSuccessFail(String body) {
                onSuccess(body);
            }

            @Override
            public void onFail(Throwable t) {
                onSuccess(null);
            }
        };
        if (products != null) {
            MuchatClient.getInstance().updateProducts(authKey, merchantEuid, products, open);
        } else {
            open.onSuccess(null);
        }
    }

    public interface UserInfoCallBack {
        void onUserInfoResult(boolean success);
    }

    private static class Holder {
        private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    }
}
