/*
 * Inflates item_gastronome_live_list for each entry of an untyped list; convert binds nothing, so
 * each row shows the layout exactly as inflated.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public LiveListAdapter(List<Object> data) {
        super(R.layout.item_gastronome_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
