/*
 * Compile-time constants for log reporting: log name, client type, report source and app key.
 * appType and appSource hold equal values but are separate fields.
 */
package com.dorsarex.xiaomai.global.config2;

/**
 * 日志模块配置类
 */
public class LogConfig {

    /**
     * 日志名称
     */
    public static final String logName = "shop_log";

    /**
     * 客户端日志请求来源于APP
     */
    public static final String appType = "APP";

    /**
     * 日志上报来源
     */
    public static final String appSource = "APP";

    public static final String appKey = "YOUR_LOG_APP_KEY";

}
