/*
 * Shows map suggestion results as list rows in the item_location_search layout, each giving the
 * suggestion key and its city. The activity supplies the items through setNewData.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.adapter;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;

public class New_LocationSearchAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo,BaseViewHolder> {

    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        bindItem(helper,item);
    }

    public New_LocationSearchAdapter(Context context) {
        super(R.layout.item_location_search);
        // Stores the given context in the base adapter's mContext field.
        this.mContext = context;
    }

    /**
     * convert delegates here, so a subclass can override bindItem to change what a row shows.
     */
    protected void bindItem(BaseViewHolder holder, SuggestionResult.SuggestionInfo info){
        holder.setText(R.id.home_location_search_pop_name, info.getKey());
        holder.setText(R.id.home_location_search_pop_address, info.getCity());
    }

}
