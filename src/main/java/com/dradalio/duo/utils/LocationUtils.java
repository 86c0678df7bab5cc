package com.dradalio.duo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Finds the device's last known position (GPS, then network) and hands it back as the JSON the
 * SDK's pages use: gpsLatitude, gpsLongitude and, when the address can be looked up, gpsProvince,
 * gpsCity, gpsDistrict, gpsAddress. Without a position the result is false with "".
 */
public class LocationUtils {

    public interface LocationResult {
        void getLocationResult(boolean isCallBack, String result);
    }

    private final Context context;
    private final LocationResult result;

    public LocationUtils(Context context, LocationResult result) {
        this.context = context.getApplicationContext();
        this.result = result;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        Location location = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (location == null && lm.isProviderEnabled(provider)) {
                        location = lm.getLastKnownLocation(provider);
                    }
                }
            } catch (SecurityException e) {
                location = null;
            }
        }
        if (location == null) {
            result.getLocationResult(false, "");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("gpsLatitude", String.valueOf(location.getLatitude()));
            json.put("gpsLongitude", String.valueOf(location.getLongitude()));
            json.put("gpsProvince", "");
            json.put("gpsCity", "");
            json.put("gpsDistrict", "");
            json.put("gpsAddress", "");
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    json.put("gpsProvince", StringUtils.getValue(a.getAdminArea()));
                    json.put("gpsCity", StringUtils.getValue(a.getLocality()));
                    json.put("gpsDistrict", StringUtils.getValue(a.getSubLocality()));
                    json.put("gpsAddress", StringUtils.getValue(a.getAddressLine(0)));
                }
            }
        } catch (JSONException | java.io.IOException e) {
            // the position alone is still a result
        }
        result.getLocationResult(true, json.toString());
    }
}
