/*
 * Hosts a horizontal nested RecyclerView of cookbook entries inside one row of AllHarborAdapter,
 * and logs how long creation and each bind take. The constructor sets the layout manager and a
 * LeadingItemDecoration once. bindData maps the row's list into HomeCookBookBean objects, reuses
 * or creates a KitchenRecipeListAdapter, replaces its items and re-registers the click listener.
 * Taps inside the strip are forwarded to the outer adapter's click listener.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.model.data.entity.HomeCookBookBean;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.KitchenRecipeListAdapter;
import com.dorsarex.xiaomai.ui.home.decoration.LeadingItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;
import com.orhanobut.logger.Logger;

import java.util.List;

public class KitchenRecipeListHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public KitchenRecipeListHolder(View itemView) {
        super(itemView);
        // Start time for the debug log at the end of the constructor, covering view binding and
        // the RecyclerView setup.
        long cur = System.currentTimeMillis();
        ButterKnife.bind(this, itemView);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Added once here because addItemDecoration appends and would accumulate if it were called
        // on each bind.
        rvGoods.addItemDecoration(new LeadingItemDecoration());
        Logger.d((Object) ("KitchenRecipeListHolder create cost time=" + (System.currentTimeMillis() - cur)));
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        long cur = System.currentTimeMillis();
        // Non-list or null data skips the update and leaves the previous items in place; the
        // timing is still logged.
        if (typedItem.getData() != null && typedItem.getData() instanceof List) {
            List<HomeCookBookBean> list = AllHarborMapper.toCookBookList((List) typedItem.getData());
            KitchenRecipeListAdapter listAdapter = (KitchenRecipeListAdapter) rvGoods.getAdapter();
            if (listAdapter == null) {
                // The adapter is created on the first bind only, with just the context, and reused
                // on later binds.
                listAdapter = new KitchenRecipeListAdapter(mContext);
                rvGoods.setAdapter(listAdapter);
            }
            listAdapter.replaceItems(list);
            bindItemListener(adapter, position, list, listAdapter);
        }
        Logger.d((Object) ("KitchenRecipeListHolder onbind cost time=" + (System.currentTimeMillis() - cur)));
    }

    private void bindItemListener(AllHarborAdapter adapter, int position, List<HomeCookBookBean> list, KitchenRecipeListAdapter listAdapter) {
        //重新设置item的点击事件
        listAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int pos, int viewType) {
                if (adapter.getClickListener() != null) {
                    // Forwards the strip, the clicked view, the outer position from this bind, the
                    // inner position, and both view types to the outer listener.
                    adapter.getClickListener().onSubItemClick(rvGoods, v, position, pos, adapter.getItemViewType(position), viewType);
                }
            }
        });
    }
}
