package com.dorsarex.xiaomai.ui.goods;

/**
 * One category's goods list page under the name the older pager (GoodsListPagerAdapter) uses; it
 * is {@link GoodsListFragment_new}.
 */
public class GoodsListFragment extends GoodsListFragment_new {
}
