// Stand-in for the Umeng share SDK (com.umeng.socialize): a share service, not rebuilt.
package com.umeng.socialize;

/** Share settings. Only the mini-program preview switch is named by the app. */
public class Config {

    private static boolean miniPreView;

    public static void setMiniPreView() {
        miniPreView = true;
    }

    public static boolean isMiniPreView() {
        return miniPreView;
    }
}
