package com.jalvano.chat.callback;

import cn.udesk.muchat.bean.ProductBean;

/**
 * Told when the user taps the goods card in a merchant chat.
 */
public interface ICommodityCallBack {

    void callBackProduct(ProductBean productBean);
}
