/*
 * Declares the same three notifications as LocationCallback: start, success and failure.
 */
package com.dorsarex.xiaomai.newFrame.location;

public interface LocationObserver {


    void onStart();

    void onSuccess(LocationInfo info);

    void onFailure(String msg);

}
