package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.view.View;

import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

/**
 * Thin divider line between two modules of the market feed; it shows no data.
 */
public class ModuleDividerHolder extends AllHarborHolder<TypedItem> {

    public ModuleDividerHolder(View itemView) {
        super(itemView);
    }
}
