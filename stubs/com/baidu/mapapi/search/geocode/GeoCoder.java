package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

/**
 * Stand-in for the Baidu map search SDK's geocoder (map search service, not rebuilt): a reverse
 * geocode answers with the district of the nearest place of its small list, on the main thread.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent component = null;
        if (option.location != null) {
            Places.Place place = Places.nearest(option.location.latitude, option.location.longitude);
            component = new ReverseGeoCodeResult.AddressComponent();
            component.province = place.province;
            component.city = place.city;
            component.district = place.district;
            component.street = place.street;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(component);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
