/*
 * Shows a horizontal row of kitchen recipes inside one cell of a home list. The constructor sets
 * up the nested RecyclerView once. bind then maps the item's data list into HomeCookBookBean
 * entries, reuses or creates the adapter, and forwards recipe clicks to the
 * OnRecipeItemClickListener. That listener is read at click time, so it may be set before or after
 * bind.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.model.data.entity.HomeCookBookBean;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_KitchenRecipeListAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.ui.home.decoration.LeadingItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;

import java.util.List;

/**
 * 厨房食谱
 */

public class CookBookHolder {
    private final Context context;
    RecyclerView recyclerView;
    private OnRecipeItemClickListener clickListener;

    public CookBookHolder(Context context, BaseViewHolder baseViewHolder, AllharborItem object) {
        this.context = context;
        // The cell layout must hold a RecyclerView with id rv_goods, or this cast fails.
        recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new LeadingItemDecoration());
        // With nested scrolling off, this list does not pass its scrolls to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);


    }

    public void bind(BaseViewHolder dataBinding, AllharborItem object) {
        System.currentTimeMillis();

        // When the data is null or not a List, the adapter keeps whatever items it already had.
        if (object.getData() != null && object.getData() instanceof List) {

            List<HomeCookBookBean> recipeBanks =

                    AllHarborMapper.toCookBookList((List) object.getData());

            // The adapter is created on the first bind only. Later binds reuse it and replace its
            // items, so rebinding a recycled cell never stacks a second adapter.
            New_KitchenRecipeListAdapter adapter = (New_KitchenRecipeListAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new New_KitchenRecipeListAdapter(context);
                recyclerView.setAdapter(adapter);
            }
            adapter.replaceItems(recipeBanks);
            // The wrapper is replaced on every bind. It reads clickListener when tapped, so a
            // listener set after bind still gets groupPosition and childPosition.
            adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int groupPosition, int childPosition) {
                    if (clickListener != null) {
                        clickListener.onItemClick(groupPosition, childPosition);
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(OnRecipeItemClickListener listener) {
        this.clickListener = listener;
    }


    public interface OnRecipeItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }
}
