/*
 * Hosts a horizontal nested RecyclerView of imported goods inside one row of AllHarborAdapter. The
 * constructor sets the layout manager and a FirstItemDecoration once. bindData maps the row's list
 * into GoodsBean objects, reuses or creates an ImportGoodsListAdapter, replaces its items and
 * re-registers the item click listener. Taps inside the strip are then reported to the outer
 * adapter's click listener with both the outer row and the inner item.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.ImportGoodsListAdapter;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public class ImportGoodsListHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public ImportGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Done in the constructor rather than in bindData, because addItemDecoration appends and
        // would stack another decoration on every rebind.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new FirstItemDecoration());
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        // Data that is not a List, including null, is skipped, so the strip keeps whatever items
        // it last held.
        if (typedItem.getData() != null && typedItem.getData() instanceof List) {
            List<GoodsBean> list = AllHarborMapper.toGoodsList((List) typedItem.getData(),"");
            ImportGoodsListAdapter listAdapter = (ImportGoodsListAdapter) rvGoods.getAdapter();
            // The nested adapter is created only on this holder's first bind; later binds reuse it
            // and only swap its items.
            if (listAdapter == null) {
                listAdapter = new ImportGoodsListAdapter(adapter, mContext);
                rvGoods.setAdapter(listAdapter);
            }
            listAdapter.replaceItems(list);
            bindItemListener(adapter, position, list, listAdapter);
        }
    }

    private void bindItemListener(AllHarborAdapter adapter, int position, List<GoodsBean> list, ImportGoodsListAdapter listAdapter) {
        //重新设置item的点击事件
        listAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int pos, int viewType) {
                if (adapter.getClickListener() != null) {
                    // Reports the strip, the clicked child view, the outer position captured at
                    // this bind, the inner position, and the outer and inner view types.
                    adapter.getClickListener().onSubItemClick(rvGoods, v, position, pos, adapter.getItemViewType(position), viewType);
                }
            }
        });
    }
}
