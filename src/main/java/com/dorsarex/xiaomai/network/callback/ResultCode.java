/*
 * Status codes held as strings. CODE_SUCCESS and CODE_LOGIN_EXPIRED are matched against the
 * server's "_code", and HttpCallback reports transport, HTTP and parse failures with negative
 * codes.
 */
package com.dorsarex.xiaomai.network.callback;

public interface ResultCode {
    /**
     * 请求成功
     */
    String CODE_SUCCESS = "000000";

    String CODE_LOGIN_EXPIRED = "001007";

    /**
     * 网络异常
     */
    String CODE_NETWORK_ERROR = "-1";

    /**
     * 响应数据错误
     */
    String CODE_SERVER_ERROR = "-2";

    /**
     * 数据解析失败
     */
    String CODE_PARSE_ERROR = "-3";

    String CODE_UNKNOWN_ERROR = "-4";

    String CODE_GENERIC = "000100";
}
