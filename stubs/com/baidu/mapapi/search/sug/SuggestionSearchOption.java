package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu map search SDK's suggestion request (map search service, not rebuilt).
 */
public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
