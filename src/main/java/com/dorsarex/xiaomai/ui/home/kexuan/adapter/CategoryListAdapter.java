/*
 * Binds each HomeRecommendBean to an item_home_categroy row, loading its image URL into
 * iv_category with ic_default as the placeholder and showing its recommend title in tv_name.
 */
package com.dorsarex.xiaomai.ui.home.kexuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class CategoryListAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {

    public CategoryListAdapter(Context context) {
        super(R.layout.item_home_categroy);
        // mContext is the base adapter's field, and convert hands it to ImageLoader, so it must be
        // assigned here before any row is bound.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        ImageView iv_category = helper.getView(R.id.iv_category);
        ImageLoader.loadPlaceholderImage(mContext, item.getImgUrl(), R.drawable.ic_default, iv_category);
        helper.setText(R.id.tv_name, item.getRecommendTitle());

    }

}
