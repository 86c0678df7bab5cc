package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's point of interest (a device/location service, not rebuilt).
 */
public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
