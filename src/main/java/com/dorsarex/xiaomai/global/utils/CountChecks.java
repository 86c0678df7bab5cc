/*
 * Checks whether a list's size, or a plain count, equals exactly 10 or exactly 40.
 */
package com.dorsarex.xiaomai.global.utils;

import java.util.List;

public class CountChecks {

    /**
     * 判断是否满10个
     */
    public static <T> boolean isTenItems(List<T> t) {
        // A null list gives false, and only an exact size matches, so a list of 11 items also
        // gives false.
        boolean result = false;
        if (t == null) {
            return result;
        }
        if (t.size() == 10) {
            result = true;
        }
        return result;
    }

    /**
     * 判断是否满10件
     */
    public static boolean isTen(int count){
        return count == 10;
    }

    /**
     * 是否满40个
     */
    public static <T> boolean isFortyItems(List<T> t) {
        // Same rule as isTenItems, with 40 in place of 10.
        boolean result = false;
        if (t == null) {
            return result;
        }
        if (t.size() == 40) {
            result = true;
        }
        return result;
    }

    /**
     * 是否满40件
     */
    public static boolean isForty(int count){
        return  count == 40;
    }

}
