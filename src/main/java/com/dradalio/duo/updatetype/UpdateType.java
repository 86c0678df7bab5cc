/*
 * Two update kinds signalled after speed authentication: web view refresh, and item completion
 * with tab change.
 */
package com.dradalio.duo.updatetype;

public enum UpdateType {
    /**
     * 极速认证更新回使用
     */
    SPEED_AUTH_REFRESH_WEBVIEW("极速认证完成刷新h5界面"),
    SPEED_AUTH_TAB_CHANGE("极速认证认证项完成及TAB切换");
    private UpdateType(String message) {
    }
}
