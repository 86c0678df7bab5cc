package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

/**
 * Search bar at the top of the market feed. The item data is the hint word; a tap on the row is
 * handled by the adapter's item click listener (it opens the search page).
 */
public class TopSearchHolder extends AllHarborHolder<TypedItem> {

    private TextView tvSearchWord;

    public TopSearchHolder(View itemView) {
        super(itemView);
        tvSearchWord = (TextView) itemView.findViewById(R.id.tv_search_word);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        super.bindData(adapter, position, typedItem);
        if (tvSearchWord == null) {
            return;
        }
        Object data = typedItem == null ? null : typedItem.getData();
        String word = data instanceof String ? (String) data : null;
        tvSearchWord.setText(TextUtils.isEmpty(word) ? "" : word);
    }
}
