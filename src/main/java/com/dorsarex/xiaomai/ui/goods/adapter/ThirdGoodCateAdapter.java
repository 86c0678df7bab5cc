/*
 * Applies the same single-selection highlight as the second-level list to third-level category
 * chips. The chip at selectedPosition gets theme-colored text on the fef5f5 rounded background,
 * and every other chip gets grey text on the f6f6f6 one.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

public class ThirdGoodCateAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first chip is highlighted until another is selected.
     */
    private int selectedPosition = 0;

    public ThirdGoodCateAdapter(Context mContext) {
        super(R.layout.item_goods_three);
        this.mContext = mContext;
    }


    protected void bindView(BaseViewHolder holder, final GoodsCategoryBean data) {
        TextView goodsThird = (TextView) holder.getView(R.id.tv_text);
        goodsThird.setText(data.getCateName());

        // The highlight is tied to the adapter position, so reordering the data moves it to
        // whichever category lands at that index.
        boolean current = holder.getAdapterPosition() == selectedPosition;
        goodsThird.setTextColor(mContext.getResources().getColor(current ? R.color.color_theme : R.color.gray_dark));
        goodsThird.setBackgroundResource(current ? R.drawable.bg_rect_fef5f5_corner_5 : R.drawable.bg_rect_f6f6f6_corner_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        bindView(helper,item);
    }

    /**
     * Refreshes the old and new chips; when both positions are the same, both calls hit one chip.
     */
    public void setSelectedPosition(int position) {
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
