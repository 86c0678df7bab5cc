/*
 * Receives a location result: a LocationInfo on success, a message on failure.
 */
package com.dorsarex.xiaomai.newFrame.location;

public interface LocationCallback {

    void onStart();

    void onSuccess(LocationInfo info);

    void onFailure(String msg);

}
