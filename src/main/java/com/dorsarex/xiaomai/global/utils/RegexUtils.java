package com.dorsarex.xiaomai.global.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Passwords: 6 to 18 letters or digits, as the register screen asks.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,18}$");

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否为手机号，如 "13800138000"。前后空格不算合法
     */
    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    /**
     * 是否为6-18位字母或数字组成的密码
     */
    public static boolean isPassword(CharSequence input) {
        return input != null && PASSWORD.matcher(input).matches();
    }
}
