package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.jalvano.chat.KeFuUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the in-app customer-service chat with the shop's service (the merchant is the store given,
 * else the current shop), as the signed-in member, through KeFuUtils; a guest chats as a visitor
 * known by this device's id. With a goods card, the card (the goods' name and cover) is sent into
 * the chat; the chat card has no lines for the price and description.
 */
public class CustomerServiceUtils {

    public static void startChat() {
        open(null, "", "", "");
    }

    /** Opens the chat with a goods card: its name, cover, price line, description and store. */
    public static void startChatWithCard(String goodsName, String coverImage, String price, String description,
                                         String storeId) {
        open(storeId, goodsName, coverImage, "");
    }

    private static void open(String storeId, String title, String image, String url) {
        Context context = DqgApplication.getAppContext();
        String merchantId = TextUtils.isEmpty(storeId) ? DqgApplication.getShopId(context) : storeId;
        LoginMemberBean member = DqgApplication.getLoginMember(context);
        // Nobody signed in: a visitor known by this device's id.
        String visitor = "visitor_" + DeviceUtils.getDeviceId();
        JSONObject user = new JSONObject();
        try {
            user.put("userId", member == null ? visitor : member.getMemberId());
            user.put("phone", member == null ? visitor : member.getMobile());
        } catch (JSONException e) {
            return;
        }
        String nickName = member == null ? "" : member.getNickName();
        if (TextUtils.isEmpty(title)) {
            KeFuUtils.open(context, merchantId, nickName, "", user.toString());
            return;
        }
        KeFuUtils.open(context, merchantId, nickName, "", title, image, url, null, user.toString());
    }
}
