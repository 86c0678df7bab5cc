/*
 * Shows one image for a dine-way row. The view bound from id iv_img receives the
 * HomeRecommendBean's image URL, with a gray color shown as placeholder while it loads.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

public class DineWayHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_img)
    ImageView ivContent;

    public DineWayHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        // The item data must be a HomeRecommendBean; any other type fails this cast with a
        // ClassCastException.
        HomeRecommendBean bean = (HomeRecommendBean) typedItem.getData();
        ImageLoader.loadPlaceholderImage(mContext, bean.getImgUrl(), R.color.gray_divider, ivContent);
    }
}
