package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map search SDK's geocode result (map search service, not rebuilt).
 */
public class GeoCodeResult extends SearchResult {
}
