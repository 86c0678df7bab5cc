/*
 * Binds second-level category names as rows with one selected row. The selected row shows an
 * underline view, theme-coloured text and a white background; other rows show dark text on gray.
 * bindCategory compares the row's adapter position with selectedPosition, and setSelectedPosition
 * moves the selection by rebinding the old and new rows.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

public class New_SecondGoodCateAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any choice is made.
     */
    private int selectedPosition = 0;

    public New_SecondGoodCateAdapter(Context context) {
        super(R.layout.item_goods_second);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
              bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, GoodsCategoryBean item){
        helper.setText(R.id.tv_second_content, item.getCateName());
        boolean isSelected=helper.getAdapterPosition()==selectedPosition;
        // The underline view's visibility follows the selection on every bind, so a recycled row
        // loses a stale underline.
        helper.setVisible(R.id.v_second_line, isSelected);
        helper.setTextColor(R.id.tv_second_content,
                isSelected? mContext.getResources().getColor(R.color.color_theme): mContext.getResources().getColor(R.color.gray_dark));
        helper.setBackgroundColor(R.id.ll_second,
                isSelected? mContext.getResources().getColor(R.color.white): mContext.getResources().getColor(R.color.color_theme_gray));

    }

    public void setSelectedPosition(int  position){
        // The rebinds run later, after selectedPosition holds the new value. Choosing the row that
        // is already selected just rebinds that row twice.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }

}
