package com.dorsarex.xiaomai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.constants.GlobalCodes;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * The host's part for the start and the tests: the shop server stand-in with the app's server
 * address setting pointed at it, the device's position, the user's permission answers, and a clock
 * that runs while requests come back.
 */
public final class TestHost {

    /** Central Beijing, inside the first seed shop's delivery radius. */
    public static final String WANGFUJING = "39.9149,116.4108,北京市,北京市,东城区,王府井大街1号";

    private TestHost() {
    }

    /** Connects the app to the server stand-in and places the device at the given position (null: none). */
    public static void connect(String location) {
        if (location == null) {
            System.clearProperty("baidu.location");
        } else {
            System.setProperty("baidu.location", location);
        }
        Application app = RuntimeEnvironment.getApplication();
        DqgApplication.getSpHelper(app).putString(GlobalCodes.CUSTOMER_URL_KEY, ShopServer.start());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the clock run while the app's requests to the server stand-in come back. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
