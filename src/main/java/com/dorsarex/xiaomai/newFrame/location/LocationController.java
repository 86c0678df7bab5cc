/*
 * Locator lifecycle: setCallback first, then start and stop, finally release.
 */
package com.dorsarex.xiaomai.newFrame.location;

public interface LocationController {

    void setCallback(LocationCallback callback);

    void start();

    void stop();

    void release();
}
