/*
 * Binds each HomeRecommendBean into an item_home_categroy row. Its image URL goes into iv_category
 * with ic_default as the placeholder, and its recommend title goes into tv_name.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

/**
 * 品类列表Adapter
 */

public class New_CategoryListAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {

    public New_CategoryListAdapter(Context context) {
        super(R.layout.item_home_categroy);
        // mContext is used by convert for image loading, so it must be set here before any row is
        // bound.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendBean data) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_category);
        ImageLoader.loadPlaceholderImage(mContext, data.getImgUrl(), R.drawable.ic_default, iv);
        holder.setText(R.id.tv_name, data.getRecommendTitle());
    }
}
