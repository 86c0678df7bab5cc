/*
 * Shows category icons and names in item_goods_one rows and highlights one selected row.
 * bindCategory treats a row as selected when its adapter position equals selectedPosition, which
 * starts at 0, so the first row begins highlighted. Both branches load the same icon, so only the
 * name colour changes. setSelectedPosition moves the highlight.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class FistGoodCateAdapter extends BaseQuickAdapter {
    private int selectedPosition = 0;

    public FistGoodCateAdapter(Context context) {
        super(R.layout.item_goods_one);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (GoodsCategoryBean) item);
    }

    protected void bindCategory(final BaseViewHolder holder, final GoodsCategoryBean categoryBean) {

        boolean isSelected = holder.getAdapterPosition() == selectedPosition;
        Log.d("devtrace",isSelected+"-"+selectedPosition);
        //分类图标
        if (isSelected) {
            ImageLoader.loadImage(mContext, categoryBean.getCateIcon(), R.drawable.bg_circle_gray_default,
                    (ImageView) holder.getView(R.id.iv_one_logo));
        } else {
            ImageLoader.loadImage(mContext, categoryBean.getCateIcon(), R.drawable.bg_circle_gray_default,
                    (ImageView) holder.getView(R.id.iv_one_logo));
        }
        holder.setText(R.id.tv_name, categoryBean.getCateName());

        //设置高亮
        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(isSelected ? R.color.color_theme : R.color.gray_dark));
    }

    public void setSelectedPosition(int position) {
        // The old and new rows are both marked changed so one loses the highlight and the other
        // gains it; the rebind runs on a later layout pass, after selectedPosition has been
        // assigned below.
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
