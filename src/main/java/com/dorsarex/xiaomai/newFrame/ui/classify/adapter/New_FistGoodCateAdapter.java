/*
 * Binds top-level goods categories into rows of an icon and a name, with one row highlighted.
 * convert hands each row to bindCategory. bindCategory compares the row's adapter position with
 * selectedPosition. A match loads the icon with a theme-coloured circle border and a
 * theme-coloured name; other rows get the plain loader transform and a dark name.
 * setSelectedPosition moves the highlight by rebinding the old and new rows.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.newFrame.widget.glide.CircleBorderTransformation;
import com.dorsarex.xiaomai.newFrame.widget.glide.GlideImageLoader;

public class New_FistGoodCateAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first category is
     * highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public New_FistGoodCateAdapter(Context context) {
        super(R.layout.item_goods_one);
        // Stores the context in the inherited mContext field, which bindCategory reads for
        // colours, resources and Glide.
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, GoodsCategoryBean item){
        boolean isSelected=helper.getAdapterPosition()==selectedPosition;
        Log.d("dcqing",isSelected+"-"+selectedPosition);
        RequestOptions options;
        // Both branches use the same gray circle placeholder; only the transform differs, so a
        // border appears only on the selected icon.
        if (isSelected) {
             options=new RequestOptions().placeholder(R.drawable.bg_circle_gray_default)
                    .transform(new CircleBorderTransformation(mContext,2,mContext.getResources().getColor(R.color.color_theme)));

        }else{
            options=new RequestOptions().placeholder(R.drawable.bg_circle_gray_default)
                    .transform(new GlideImageLoader(mContext));

        }
        Glide.with(mContext).load(item.getCateIcon()).apply(options).into((ImageView) helper.getView(R.id.iv_one_logo));
        helper.setText(R.id.tv_name, item.getCateName());
        helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(isSelected? R.color.color_theme:R.color.gray_dark));

    }

    public void setSelectedPosition(int  position){
        // The notifications only schedule rebinds, so bindCategory reads selectedPosition after it
        // is updated below. For example, moving from 0 to 3 redraws row 0 plain and row 3
        // highlighted.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
