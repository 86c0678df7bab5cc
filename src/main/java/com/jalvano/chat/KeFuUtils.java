/*
 * Starts a customer-service chat session through UdeskJzUtils. It reads userId and phone from a
 * JSON string and passes them, with the nickname and avatar, to openUdesk. In the callback,
 * success sends the merchant and product details, and failure shows the returned message as a
 * toast.
 */
package com.jalvano.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeFuUtils {
    private static final String udeskAppId = "YOUR_UDESK_APP_ID";

    public static void open(final Context context, final String merchantId, String nickName, String avatar, String json) {
        open(context, merchantId, nickName, avatar, "", "", "", null, json);
    }

    public static void open(final Context context, final String merchantId, String nickName, String avatar, final String title, final String imgUrl, final String productUrl, Map<String, String> customerInfo, String json) {
        // A null or empty json returns without opening anything, and malformed json is caught
        // below and only printed.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string when a key is missing, so JSON without userId or
            // phone still opens the session.
            String userId = jsonObject.optString("userId");
            String phone = jsonObject.optString("phone");
            UdeskJzUtils.getInstance().openUdesk(context, nickName, avatar, udeskAppId, userId, phone, new UdeskJzUtils.UserCallBack() {

                @Override
                public void onUserInfoResult(boolean b, String s) {
                    if (b) {
                        UdeskJzUtils.getInstance().setShoperAndProductInfo(context, merchantId, title, imgUrl, productUrl, null);
                    } else {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onClickProductListener(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
