package com.dorsarex.xiaomai.global.utils;

/**
 * 字符串判断
 */
public class StringUtils2 {

    private StringUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断字符串是否为null或长度为0。只有空格的字符串不算空
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 判断字符串是否为null或全为空白字符
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两个值是否相等
     * <p>
     * Two nulls are equal and a null never equals a value. Otherwise the values are compared by
     * their text, so the id "12" equals the id 12 whichever bean holds it as a number.
     */
    public static boolean isEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
