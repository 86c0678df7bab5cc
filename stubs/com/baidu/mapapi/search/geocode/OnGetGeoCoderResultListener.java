package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map search SDK's geocoder listener (map search service, not rebuilt).
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
