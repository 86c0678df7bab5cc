/*
 * Compile-time constants naming the customer databases, a debug switch and a source tag, read
 * directly by other code.
 */
package com.dorsarex.xiaomai.global.config2;

/**
 * 用户模块数据库配置信息
 */
public class DbConfig {

    /**
     * 用户数据库名称
     */
    public static final String customerDbName = "shop_customer_db";

    /**
     * Second customer database name, kept separate from customerDbName.
     */
    public static final String encryptedCustomerDbName = "shop_customer_encrypted_db";

    /**
     * 调试开关
     */
    public static final boolean debugMode = false;

    /**
     * 来源标识
     **/
    public static final  String undoSource = "undofromc";
}
