package com.dorsarex.xiaomai.global.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要计算
 */
public class HashUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HashUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 计算字符串UTF-8字节的MD5，返回32位小写十六进制
     * <p>
     * The request signatures are built from it, e.g. hash("") is
     * "d41d8cd98f00b204e9800998ecf8427e". null is hashed as "".
     */
    public static String hash(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(Charset.forName("UTF-8"));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
