/*
 * Supplies do-nothing defaults for every JddBaseInterface method, so a subclass overrides only the
 * hooks it needs. Being abstract, it is never created directly.
 */
package com.dradalio.duo.interfaces;

import android.content.Context;

/**
 * JddBaseInterface的默认空实现
 */
public abstract class JddInterface implements JddBaseInterface {

    /**
     * 跳转订单列表界面
     */
    @Override
    public void goOrder(String jsonstr) {

    }

    /**
     * 点击分享时的动作.
     */
    @Override
    public void goShare(String jsonstr) {

    }

    /**
     * Defaults to native login mode unless a subclass says otherwise.
     */
    @Override
    public boolean isThirdLogin() {
        return false;
    }

    /**
     * Returns an empty string, not null, so a caller reading user info gets a usable value when
     * the subclass skips this hook.
     */
    @Override
    public String initUserInfo() {
        return "";
    }

    @Override
    public void openKefu(Context context, String shopkey, String devkey, String jsonstr, String serverid) {

    }

    @Override
    public void openUserAuth(String tag) {

    }

    @Override
    public void completeIdentityAuth() {

    }

    /**
     * Empty string as well, so code reading the location data never receives null from this
     * default.
     */
    @Override
    public String getGpsLocationInfo() {
        return "";
    }

    @Override
    public void commonResultCallBack(String result) {

    }

    @Override
    public void thirdPaySuccessCallBack() {

    }

}
