package com.dorsarex.xiaomai.global.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's funnel events (login, search, goods detail, collect, add to cart, share, settlement,
 * home section clicks), each sent to the analytics SDK as one event with its properties. Ids and
 * prices are passed as the callers hold them (text or numbers).
 */
public final class SensorsTracker {

    private SensorsTracker() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** An event named by the caller, with the page or button it came from. */
    public static void track(String eventName, String source) {
        send(eventName, "source", source);
    }

    /** The login button, with the way of logging in (quick or password). */
    public static void trackLoginButtonClick(String loginMethod) {
        send("LoginButtonClick", "login_method", loginMethod);
    }

    /** A search, with its keyword. */
    public static void trackClickSearchButton(String keyword) {
        send("ClickSearchButton", "search_keyword", keyword);
    }

    /** A logged-out user was sent to log in from this page and button. */
    public static void trackBrowseLogin(String pageName, String buttonName) {
        send("BrowseLogin", "page_name", pageName, "button_name", buttonName);
    }

    /** Same event as trackBrowseLogin. */
    public static void trackLoginEntry(String pageName, String buttonName) {
        trackBrowseLogin(pageName, buttonName);
    }

    /** Same event as trackBrowseLogin. */
    public static void trackButtonClick(String pageName, String buttonName) {
        trackBrowseLogin(pageName, buttonName);
    }

    /** A goods detail page was viewed. */
    public static void trackCommodityDetail(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                            Object storeType, Object originalPrice, Object presentPrice,
                                            Object commodityTag, Object sourceType) {
        send("CommodityDetail", "commodity_id", goodsId, "commodity_name", goodsName, "store_id", storeId,
                "store_name", storeName, "store_type", storeType, "original_price", originalPrice,
                "present_price", presentPrice, "commodity_tag", commodityTag, "source_type", sourceType);
    }

    /** Same event as trackCommodityDetail. */
    public static void trackGoodsDetailView(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                            Object storeType, Object originalPrice, Object presentPrice,
                                            Object commodityTag, Object sourceType) {
        trackCommodityDetail(goodsId, goodsName, storeId, storeName, storeType, originalPrice, presentPrice,
                commodityTag, sourceType);
    }

    /** Same event as trackCommodityDetail. */
    public static void trackGoodsDetail(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                        Object storeType, Object originalPrice, Object presentPrice,
                                        Object commodityTag, Object sourceType) {
        trackCommodityDetail(goodsId, goodsName, storeId, storeName, storeType, originalPrice, presentPrice,
                commodityTag, sourceType);
    }

    /** Same event as trackCommodityDetail (the group-buy detail page). */
    public static void trackShareMethod(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                        Object storeType, Object originalPrice, Object presentPrice,
                                        Object commodityTag, Object sourceType) {
        trackCommodityDetail(goodsId, goodsName, storeId, storeName, storeType, originalPrice, presentPrice,
                commodityTag, sourceType);
    }

    /** Goods were added to the favourites. */
    public static void trackCollect(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                    Object storeType, Object originalPrice, Object presentPrice,
                                    Object commodityTag) {
        send("Collect", "commodity_id", goodsId, "commodity_name", goodsName, "store_id", storeId,
                "store_name", storeName, "store_type", storeType, "original_price", originalPrice,
                "present_price", presentPrice, "commodity_tag", commodityTag);
    }

    /** Same event as trackCollect. */
    public static void trackCollectGoods(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                         Object storeType, Object originalPrice, Object presentPrice,
                                         Object commodityTag) {
        trackCollect(goodsId, goodsName, storeId, storeName, storeType, originalPrice, presentPrice, commodityTag);
    }

    /** Goods were added to the cart. */
    public static void trackAddToShoppingCart(Object goodsId, Object goodsName, Object storeId, Object storeName,
                                              Object storeType, Object originalPrice, Object presentPrice,
                                              Object discountPrice) {
        send("AddToShoppingCart", "commodity_id", goodsId, "commodity_name", goodsName, "store_id", storeId,
                "store_name", storeName, "store_type", storeType, "original_price", originalPrice,
                "present_price", presentPrice, "discount_price", discountPrice);
    }

    /** Goods were shared from the share dialog, with the channel they went to. */
    public static void trackAddToShoppingCart(Object goodsId, Object goodsName, Object firstCategory,
                                              Object secondCategory, Object price, Object brand, Object shopId,
                                              Object shopName, Object shareChannel) {
        send("ShareCommodity", "commodity_id", goodsId, "commodity_name", goodsName,
                "first_commodity", firstCategory, "second_commodity", secondCategory, "present_price", price,
                "commodity_brand", brand, "store_id", shopId, "store_name", shopName, "share_channel", shareChannel);
    }

    /** The share button of a page. */
    public static void trackShareClick(Object sceneName, Object goodsId, Object skuId, Object goodsType,
                                       Object shareType, Object shareSource, Object shareTarget, Object shareChannel) {
        send("ShareClick", "scene_name", sceneName, "commodity_id", goodsId, "sku_id", skuId,
                "commodity_type", goodsType, "share_type", shareType, "share_source", shareSource,
                "share_target", shareTarget, "share_channel", shareChannel);
    }

    /** A delivery address was chosen. */
    public static void trackSelectReceiverAddress(Object receiverName, Object receiverPhone, Object province,
                                                  Object city, Object area, Object address, Object addressTag) {
        send("SelectReceiverAddress", "receiver_name", receiverName, "receiver_phone", receiverPhone,
                "receiver_province", province, "receiver_city", city, "receiver_area", area,
                "receiver_address", address, "address_tag", addressTag);
    }

    /** The cart's settle button. */
    public static void trackFirstClickSettlement(String deliveryType, String goodsQuantity, String storeQuantity,
                                                 boolean allSelected, Object payAmount) {
        send("FirstClickSettlement", "delivery_type", deliveryType, "commodity_quantity", goodsQuantity,
                "store_quantity", storeQuantity, "is_check_all", allSelected, "pay_amount", payAmount);
    }

    /** Same event as trackFirstClickSettlement. */
    public static void trackCheckoutClick(String deliveryType, String goodsQuantity, String storeQuantity,
                                          boolean allSelected, Object payAmount) {
        trackFirstClickSettlement(deliveryType, goodsQuantity, storeQuantity, allSelected, payAmount);
    }

    /** Settlement of one part of the cart, with the stores in it. */
    public static void trackSecondClickSettlement(String deliveryType, JSONArray storeIds, JSONArray storeNames,
                                                  String tabName) {
        send("SecondClickSettlement", "delivery_type", deliveryType, "store_id", storeIds,
                "store_name", storeNames, "tab_name", tabName);
    }

    /** A section of a home page was clicked, at this position. */
    public static void trackClickPit(Object sectionId, String pageTitle, String sectionName, int position) {
        send("ClickPit", "pit_id", sectionId, "page_title", pageTitle, "pit_name", sectionName,
                "pit_position", position);
    }

    /** Same event as trackClickPit. */
    public static void trackSectionClick(Object sectionId, String pageTitle, String sectionName, int position) {
        trackClickPit(sectionId, pageTitle, sectionName, position);
    }

    /** Sends the event with its properties given as name, value pairs; null values are left out. */
    private static void send(String eventName, Object... namesAndValues) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                if (value != null) {
                    properties.put(String.valueOf(namesAndValues[i]), value);
                }
            }
        } catch (JSONException e) {
            // A property that JSON cannot hold (a NaN price) is dropped; the event still goes out.
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
