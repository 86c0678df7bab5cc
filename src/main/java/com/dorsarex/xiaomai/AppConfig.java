package com.dorsarex.xiaomai;

/**
 * Build-wide switches.
 */
public class AppConfig {

    /**
     * Debug build: full HTTP logging and Stetho on the network clients, and the server address
     * dialog on the About screen. Off in the shipped build.
     */
    public static boolean isDebug = false;

    private AppConfig() {
    }
}
