/*
 * Callback for an area click that receives only the clicked view.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.listener;

import android.view.View;

/**
 * 专区点击监听
 */
public interface ViewClickListener {

    void onViewClick(View view);

}
