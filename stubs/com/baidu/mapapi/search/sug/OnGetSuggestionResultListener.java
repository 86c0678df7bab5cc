package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu map search SDK's suggestion listener (map search service, not rebuilt).
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
