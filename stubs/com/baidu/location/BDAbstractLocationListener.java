package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's abstract listener (a device/location service, not rebuilt).
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
}
