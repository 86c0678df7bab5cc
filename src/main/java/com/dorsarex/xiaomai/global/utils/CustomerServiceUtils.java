package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.ui.web.WebActivity;

/**
 * Opens the in-app customer-service chat: the shop's customer-service page in WebActivity, the
 * same page the Mine grid's service entry opens. A goods card travels to the page as query
 * parameters.
 */
public class CustomerServiceUtils {

    private static final String SERVICE_HOST = "https://port-mobile.example/port-mobile/m/html/";

    public static void startChat() {
        open(serviceUrl());
    }

    /** Opens the chat with a goods card: its name, cover, price line, description and store. */
    public static void startChatWithCard(String goodsName, String coverImage, String price, String description,
                                         String storeId) {
        Uri.Builder builder = Uri.parse(serviceUrl()).buildUpon();
        appendIfSet(builder, "cardTitle", goodsName);
        appendIfSet(builder, "cardImage", coverImage);
        appendIfSet(builder, "cardPrice", price);
        appendIfSet(builder, "cardDesc", description);
        appendIfSet(builder, "storeId", storeId);
        open(builder.build().toString());
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    private static String serviceUrl() {
        return SERVICE_HOST + DqgApplication.getAppContext().getString(R.string.customer_service_url);
    }

    private static void open(String url) {
        Context context = DqgApplication.getAppContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_TITLE, "");
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
