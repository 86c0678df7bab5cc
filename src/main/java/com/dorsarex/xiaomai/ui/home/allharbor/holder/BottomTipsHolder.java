package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.view.View;

import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

/**
 * "No more content" tips row that AllHarborAdapter.setShowBottomTips appends at the end of the
 * feed; its layout holds the text, so there is nothing to bind.
 */
public class BottomTipsHolder extends AllHarborHolder<TypedItem> {

    public BottomTipsHolder(View itemView) {
        super(itemView);
    }
}
