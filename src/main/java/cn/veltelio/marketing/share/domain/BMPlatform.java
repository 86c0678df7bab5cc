package cn.veltelio.marketing.share.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The platforms a marketing share can go to, each with its display name. All of them are opened
 * for sharing.
 */
public enum BMPlatform {

    PLATFORM_WXSESSION("微信好友"),
    PLATFORM_WXTIMELINE("微信朋友圈"),
    PLATFORM_TENCENTWEIBO("腾讯微博"),
    PLATFORM_EMAIL("邮件"),
    PLATFORM_MESSAGE("短信"),
    PLATFORM_COPYLINK("复制链接"),
    PLATFORM_SINAWEIBO("新浪微博"),
    PLATFORM_RENN("人人网"),
    PLATFORM_QQ("QQ"),
    PLATFORM_QZONE("QQ空间"),
    PLATFORM_MORE_SHARE("更多");

    private final String platformName;

    BMPlatform(String platformName) {
        this.platformName = platformName;
    }

    public static List<BMPlatform> getOpenedShare() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    public static String getPlatformName(BMPlatform platform) {
        return platform == null ? null : platform.platformName;
    }

    /** The platform shown under name, or null for a name no platform has. */
    public static BMPlatform getBMPlatformByName(String name) {
        for (BMPlatform p : values()) {
            if (p.platformName.equals(name)) {
                return p;
            }
        }
        return null;
    }
}
