/*
 * Binds third-level category names into text cells and marks one selected cell. A selected cell
 * gets theme-coloured text on a rounded light background; other cells get dark text on a rounded
 * gray one. bindCategory decides by comparing the cell's adapter position with selectedPosition,
 * and setSelectedPosition rebinds the previous and new cells.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

public class New_ThirdGoodCateAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first cell is marked initially.
     */
    private int selectedPosition = 0;

    public New_ThirdGoodCateAdapter(Context context) {
        super(R.layout.item_goods_three);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        bindCategory(helper, item);
    }


    protected void bindCategory(BaseViewHolder helper, GoodsCategoryBean item){
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item.getCateName());
        boolean isSelected=helper.getAdapterPosition()==selectedPosition;
        textView.setTextColor(isSelected? mContext.getResources().getColor(R.color.color_theme)
                : mContext.getResources().getColor(R.color.gray_dark));
        // Both backgrounds are set on every bind, so a recycled cell never keeps a stale selection
        // style.
        textView.setBackgroundResource(isSelected?
                R.drawable.bg_rect_fef5f5_corner_5:R.drawable.bg_rect_f6f6f6_corner_5);

    }

    public void setSelectedPosition(int position) {
        // Notifying first is fine because the rebinds happen after selectedPosition is assigned;
        // for example, going from 0 to 2 restyles cells 0 and 2 only.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
