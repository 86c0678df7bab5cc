package com.dorsarex.xiaomai.global.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类型转换
 * <p>
 * Reads numbers out of loosely typed server values (a Number, a numeric string, or anything whose
 * text is a number) and turns JSON rule strings into maps. Nothing here throws: a null, "null",
 * empty or non-numeric value counts as 0, and malformed JSON gives an empty map.
 */
public class ConvertUtils {

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return BigDecimal.ZERO;
            }
            // Integral types go through their text so long values keep every digit.
            return NumberUtils.toDecimal(value.toString());
        }
        return NumberUtils.toDecimal(String.valueOf(value));
    }

    /**
     * 转double，无法解析时为0
     */
    public static double toDouble(Object value) {
        return toDecimal(value).doubleValue();
    }

    /**
     * 转double，无法解析时为0
     */
    public static double toDouble(String value) {
        return NumberUtils.toDouble(value);
    }

    /**
     * 转int，小数部分舍去，无法解析时为0
     */
    public static int toInt(Object value) {
        return toDecimal(value).intValue();
    }

    /**
     * 同 {@link #toInt(Object)}
     */
    public static int objectToInt(Object value) {
        return toInt(value);
    }

    /**
     * 字符串转int，小数部分舍去，如 "1000" = 1000、"10.9" = 10
     */
    public static int parseInt(String value) {
        return NumberUtils.toInt(value);
    }

    /**
     * 同 {@link #parseInt(String)}。券规则里的分值按int读取，除以100得到整元
     */
    public static int parseNumber(String value) {
        return parseInt(value);
    }

    /**
     * 转long，小数部分舍去，无法解析时为0
     */
    public static long toLong(Object value) {
        return toDecimal(value).longValue();
    }

    /**
     * 毫秒时间戳转long，同 {@link #toLong(Object)}
     */
    public static long parseTime(Object value) {
        return toLong(value);
    }

    /**
     * 金额（分）转double，如 "1250" = 1250.0
     */
    public static double parseAmount(Object value) {
        return toDouble(value);
    }

    /**
     * JSON对象字符串转Map
     * <p>
     * Scalar values become their text ("amountReached": 1000 gives "1000"), so callers can cast
     * them to String. Nested objects become maps, arrays become lists and JSON null becomes null.
     */
    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || json.trim().length() == 0) {
            return map;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return map;
        }
    }

    /**
     * 同 {@link #toMap(String)}
     */
    public static Map<String, Object> jsonToMap(String json) {
        return toMap(json);
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return String.valueOf(value);
    }
}
