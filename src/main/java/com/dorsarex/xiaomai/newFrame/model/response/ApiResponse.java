package com.dorsarex.xiaomai.newFrame.model.response;

/**
 * The newFrame name for the server envelope where a callback receives it whole: code, msg and
 * the payload from getData().
 */
public class ApiResponse<T> extends ServerResponse<T> {
}
