package com.dorsarex.xiaomai.global.utils;

import android.text.TextUtils;

import com.dorsarex.xiaomai.model.data.entity.AddressBean;

/**
 * Address text helpers.
 */
public class AddressUtils {

    private AddressUtils() {
    }

    /**
     * Province, city, district and street address joined with no separator; empty parts are
     * skipped. A null address gives "".
     */
    public static String joinAddress(AddressBean address) {
        if (address == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        append(builder, address.getProvinceName());
        append(builder, address.getCityName());
        append(builder, address.getAreaName());
        append(builder, address.getAddress());
        return builder.toString();
    }

    private static void append(StringBuilder builder, String part) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part);
        }
    }
}
