package com.dorsarex.xiaomai.newFrame.model.response;

/**
 * The envelope every newFrame ApiService call answers with: "_code" ("000000" is success), "_msg"
 * and the payload in "_data". It is the same envelope the old stack reads, so the fields, their
 * Gson names and accessors come from network.callback.ApiResponse.
 */
public class ServerResponse<T> extends com.dorsarex.xiaomai.network.callback.ApiResponse<T> {
}
