package com.dorsarex.xiaomai.internal.widget.dialog;

import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One target in the share menu: its icon, its name and the platform it shares to. The config
 * picks the share form (web page, mini program, picture); null means a web page.
 */
public class ShareMenuItem {

    private final int iconRes;
    private final String name;
    private final SHARE_MEDIA media;
    private final ShareConfig config;

    public ShareMenuItem(int iconRes, String name, SHARE_MEDIA media) {
        this(iconRes, name, media, null);
    }

    public ShareMenuItem(int iconRes, String name, SHARE_MEDIA media, ShareConfig config) {
        this.iconRes = iconRes;
        this.name = name;
        this.media = media;
        this.config = config;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public ShareConfig getConfig() {
        return config;
    }
}
