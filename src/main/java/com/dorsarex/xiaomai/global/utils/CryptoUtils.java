package com.dorsarex.xiaomai.global.utils;

/**
 * 登录密码加密
 */
public class CryptoUtils {

    private CryptoUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 加密登录密码：密码的MD5，32位小写十六进制，见 {@link HashUtils#hash(String)}
     * <p>
     * Login, register and password reset all send the password through here, so the server
     * only ever sees and compares the digest.
     */
    public static String encrypt(String password) {
        return HashUtils.hash(password);
    }
}
