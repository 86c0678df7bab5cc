package com.dorsarex.xiaomai.internal.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dorsarex.xiaomai.global.utils.LocationHelper;

/**
 * An old-stack screen that locates the device. startLocation starts the location client; each
 * successful fix is kept and handed to onLocationReceived, and getLastLocation returns the latest
 * one (or null before the first fix). It may be read from a background thread, as LocationLoader
 * does. The client stops when the screen is destroyed.
 */
public abstract class BaseMapActivity extends BaseMvpActivity {

    private LocationHelper locationHelper;
    private volatile BDLocation lastLocation;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (LocationHelper.isLocationSuccessful(location)) {
                lastLocation = location;
                onLocationReceived(location);
            }
        }
    };

    public void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getApplicationContext());
            locationHelper.applyOption(locationHelper.buildDefaultOption());
            locationHelper.registerListener(locationListener);
        }
        locationHelper.start();
    }

    public void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    /** A successful fix arrived; by default nothing more happens. */
    protected void onLocationReceived(BDLocation location) {
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null) {
            locationHelper.unregisterListener(locationListener);
            locationHelper.stop();
        }
        super.onDestroy();
    }
}
