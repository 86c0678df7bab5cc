/*
 * Lists GoodsCategoryBean second-level categories and highlights one of them. The row whose layout
 * position equals selectedPosition gets a white background and a theme-coloured name; all others
 * get a transparent background and black text. setSelectedPosition moves the highlight by
 * rebinding every row, which also clears the colours of the old row.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

public class GoodsSecondMenuAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {


    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;


    public GoodsSecondMenuAdapter(Context context) {
        super(R.layout.item_goods_secondmenu);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder holder, GoodsCategoryBean item) {
        holder.setText(R.id.tv_secoudmenu, item.getCateName());

        int layoutPosition = holder.getLayoutPosition();
        // Both branches set background and text colour, so a recycled row never keeps a highlight
        // from another position.
        if (selectedPosition == layoutPosition) {
            holder.setBackgroundColor(R.id.ll_item, context.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_secoudmenu, context.getResources().getColor(R.color.color_theme));

        } else {
            holder.setBackgroundColor(R.id.ll_item, context.getResources().getColor(R.color.transparent));
            holder.setTextColor(R.id.tv_secoudmenu, context.getResources().getColor(R.color.black));

        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
