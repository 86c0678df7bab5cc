package com.dradalio.duo.interfaces;

import android.content.Context;

/**
 * base界面的具体实现类继承的接口.
 */

public interface JddBaseInterface {

    String initUserInfo(); // 初始化配置用户信息

    /**
     * Subclasses of JddInterface get false, meaning native login, unless they override this.
     */
    boolean isThirdLogin(); // 返回true表示为三方登录模式，返回false表示为原生登录模式

    /**
     * 前往订单列表界面的方式.
     */
    void goOrder(String jsonstr);

    void goShare(String jsonstr); // 分享

    /**
     * 用户在全屏webview中选择联系客服.
     *
     * @param shopkey  客服的key
     * @param devkey   个人标志的业务key
     * @param jsonstr  用户信息
     */
    void openKefu(Context context, String shopkey, String devkey, String jsonstr, String serverid);

    /**
     * 打开用户认证界面.
     */
    void openUserAuth(String tag);

    void completeIdentityAuth(); // 完成身份认证操作，用户点击完成时的执行方法

    /**
     * The JddInterface default returns an empty string.
     */
    String getGpsLocationInfo(); // 用于gps定位的回调数据的传参获取使用

    void commonResultCallBack(String result); // 公用的回调

    void thirdPaySuccessCallBack(); // 支付成功的回调

}
