/*
 * Wraps the Udesk SDK manager so a host app can set up customer chat and open it with an optional
 * shop card. A caller first runs openUdesk, which starts the SDK and sends the user's name and id.
 * It then calls setShoperAndProductInfo, which builds or clears the product card and enters the
 * chat screen. One UserCallBack passed to openUdesk gets both the user-info result and later
 * product-card clicks.
 */
package com.jalvano.chat;

import android.content.Context;
import android.text.TextUtils;

import cn.udesk.muchat.bean.ProductBean;

import com.jalvano.chat.callback.ICommodityCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UdeskJzUtils {
    private UdeskJzUtils() {
    }

    /**
     * The holder class is only initialised on first use, so every caller shares one instance that
     * the JVM's class initialisation creates once.
     */
    public static UdeskJzUtils getInstance() {
        return UdeskJzUtilsHolder.udeskJzUtils;
    }

    /**
     * When not yet set up, the result reaches userInfoCallBack only later, through the SDK's
     * UserInfoCallBack; on failure it gets false and a Chinese retry message, while success passes
     * a null message.
     */
    public void openUdesk(Context context, String domain, String appId, String appKey, String userName, String userId,
                          final UserCallBack userInfoCallBack) {
        if (isHasInit()) {
            setProductClickInfo(userInfoCallBack);
            if (userInfoCallBack != null) {
                userInfoCallBack.onUserInfoResult(true, null);
            }
            //已经初始化直接跳转
            return;
        }
        initBaseInfo(context, domain, appId, appKey);
        UdeskSDKManager.getInstance().setCustomerInfo(userName, userId, new UdeskSDKManager.UserInfoCallBack() {
            @Override
            public void onUserInfoResult(boolean b) {
                if (b) {
                    if (userInfoCallBack != null) {
                        userInfoCallBack.onUserInfoResult(true, null);
                    }
                } else if (userInfoCallBack != null) {
                    userInfoCallBack.onUserInfoResult(false, "用户信息获取失败，请稍后重试");
                }
            }
        });
        // The click handler is registered right after the customer-info request, without waiting
        // for its result.
        setProductClickInfo(userInfoCallBack);
    }

    private void setProductClickInfo(final UserCallBack userInfoCallBack) {
        UdeskSDKManager.getInstance().setCommodityCallBack(new ICommodityCallBack() {
            @Override
            public void callBackProduct(ProductBean productBean) {
                if (userInfoCallBack != null) {
                    // The product's URL, not a separate id, is what the listener receives as
                    // shopId; for cards built below, this is the shopUrl argument.
                    String shopId = productBean.getProduct().getUrl();
                    userInfoCallBack.onClickProductListener(shopId);
                }
            }
        });
    }

    public interface UserCallBack {
        void onUserInfoResult(boolean success, String msg);

        void onClickProductListener(String shopId);
    }

    private void initBaseInfo(Context context, String domain, String appId, String appKey) {
        // The SDK takes the key before the domain, so the order differs from this method's
        // parameters.
        UdeskSDKManager.getInstance().init(context, appKey, domain, appId);
    }

    public void setShoperAndProductInfo(Context context, String imgUrl, String shopName, String shopId, String shopUrl, Map<String, String> urlMap) {
        // A null or empty shop name clears any product card, but the chat is still opened below.
        if (TextUtils.isEmpty(shopName)) {
            UdeskSDKManager.getInstance().setProducts(null);
        } else {
            ProductBean productBean = new ProductBean();
            ProductBean.Product shopBean = new ProductBean.Product();
            shopBean.setImage(shopId);
            shopBean.setName(shopName);
            shopBean.setUrl(shopUrl);
            if (urlMap != null && urlMap.size() > 0) {
                List<ProductBean.Product.Param> propertyList = new ArrayList<>();
                // Each map entry becomes one card parameter, with the key as its text and the
                // value as its link, in the map's own iteration order.
                for (Map.Entry<String, String> stringStringEntry : urlMap.entrySet()) {
                    ProductBean.Product.Param propertyBean = new ProductBean.Product.Param();
                    propertyBean.setText(stringStringEntry.getKey());
                    propertyBean.setUrl(stringStringEntry.getValue());
                    propertyList.add(propertyBean);
                }
                if (propertyList.size() > 0) {
                    shopBean.setParams(propertyList);
                }
            }
            productBean.setProduct(shopBean);
            UdeskSDKManager.getInstance().setProducts(productBean);
        }
        UdeskSDKManager.getInstance().entryChat(context, imgUrl);
    }

    public boolean isHasInit() {
        return false;
    }

    private static class UdeskJzUtilsHolder {
        private static UdeskJzUtils udeskJzUtils = new UdeskJzUtils();
    }
}
