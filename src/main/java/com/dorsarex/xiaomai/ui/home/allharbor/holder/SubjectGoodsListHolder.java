/*
 * Shows a horizontal row of goods for a subject section, built from the recommend list of the
 * section's second child and drawn in a nested RecyclerView. The layout manager and
 * FirstItemDecoration are set once in the constructor, the SubjectGoodsListAdapter is created on
 * the first bind and reused afterwards, and each bind replaces its items and its click listener.
 * Taps on inner items are reported to the outer adapter together with this row's position and view
 * type.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.SubjectGoodsListAdapter;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public class SubjectGoodsListHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.rv_goods) RecyclerView rvGoods;

    public SubjectGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Set here rather than in bindData because each addItemDecoration call adds one more
        // decoration, which would stack up on every rebind.
        rvGoods.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new FirstItemDecoration());
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, TypedItem languageControlled) {
        if (languageControlled.getData() != null) {
            // Reads child index 1 of the section's children, so the list needs at least two
            // entries or get throws IndexOutOfBoundsException.
            HomeSectionBean sectionBean = ((HomeSectionBean) languageControlled.getData()).getChildren()
                    .get(1);
            // White is set explicitly when no color is given, so a recycled row does not keep the
            // previous section's background.
            if (!TextUtils.isEmpty(sectionBean.getSectionBgcolor())) {
                itemView.setBackgroundColor(ColorUtils.parseColor(sectionBean.getSectionBgcolor()));
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
            final List<GoodsBean> goodsBeanList = AllHarborMapper
                    .toGoodsList(sectionBean.getRecommendList(), "");
            SubjectGoodsListAdapter goodsListAdapter = (SubjectGoodsListAdapter) rvGoods
                    .getAdapter();
            if (goodsListAdapter == null) {
                goodsListAdapter = new SubjectGoodsListAdapter(adapter, context);
                rvGoods.setAdapter(goodsListAdapter);
            }
            goodsListAdapter.replaceItems(goodsBeanList);

            bindClickListener(adapter, position, goodsBeanList, goodsListAdapter);
        }
    }

    /**
     * Reports the inner item's position and dataLevel2 together with this row's outer position and
     * the outer adapter's view type for that position, so a single listener can tell which row and
     * which item were tapped.
     */
    private void bindClickListener(final AllHarborAdapter adapter, final int position, final List<GoodsBean> goodsBeanList, SubjectGoodsListAdapter goodsListAdapter) {
        goodsListAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int positionLevel2, int dataLevel2) {
                if (adapter.getClickListener() != null) {
                    adapter.getClickListener().onSubItemClick(rvGoods, view, position, positionLevel2, adapter.getItemViewType(position), dataLevel2);
                }
            }
        });
    }
}
