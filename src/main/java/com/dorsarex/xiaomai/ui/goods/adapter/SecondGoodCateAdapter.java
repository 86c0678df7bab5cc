/*
 * Drives a second-level category list in which only the row at selectedPosition is highlighted,
 * with an underline, theme text color and white background. Other rows get grey text on a grey
 * background. setSelectedPosition moves the highlight by refreshing the old and new rows.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

public class SecondGoodCateAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;


    public SecondGoodCateAdapter(Context mContext) {
        super(R.layout.item_goods_second);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        bindView(helper,item);
    }


    protected void bindView(BaseViewHolder holder, final GoodsCategoryBean data) {
        holder.setText(R.id.tv_second_content, data.getCateName());
        // Compared with the holder's adapter position at bind time, so the highlight follows list
        // positions rather than category objects.
        boolean current = holder.getAdapterPosition() == selectedPosition;
        holder.setVisible(R.id.v_second_line, current);
        holder.setTextColor(R.id.tv_second_content, current ? mContext.getResources().getColor(R.color.color_theme) : mContext.getResources().getColor(R.color.gray_dark));
        holder.setBackgroundColor(R.id.ll_second, current ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_theme_gray));

    }

    /**
     * Both notifications schedule rebinds that run on a later layout pass, after selectedPosition
     * is stored. Passing the current position refreshes just that row.
     */
    public void setSelectedPosition(int position) {
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
