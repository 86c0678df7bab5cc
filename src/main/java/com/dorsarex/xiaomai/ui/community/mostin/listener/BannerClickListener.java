package com.dorsarex.xiaomai.ui.community.mostin.listener;

import android.view.View;

/**
 * Told which page of a banner or pager was tapped.
 */
public interface BannerClickListener {

    void onItemClick(View view, int position);
}
