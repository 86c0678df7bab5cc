package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (a device/location service, not rebuilt).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
