package com.dradalio.duo.constant;

import android.text.TextUtils;

/**
 * Where the SDK's H5 pages and API live, per environment.
 */
public class Domain {

    public enum ENVIRONMENT {
        TEST("h5-test.example"), RELEASE("h5.example");

        private final String value;

        ENVIRONMENT(String value) {
            this.value = value;
        }

        /** The environment's host. */
        public String getValue() {
            return value;
        }
    }

    /** "https://host" followed by "/path" when a path is given. */
    public static String getDomainUrl(String host, String path) {
        String url = "https://" + host;
        if (!TextUtils.isEmpty(path)) {
            url += path.startsWith("/") ? path : "/" + path;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
