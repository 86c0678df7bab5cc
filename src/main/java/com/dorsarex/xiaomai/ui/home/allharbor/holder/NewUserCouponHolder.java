/*
 * Shows the new-user coupon image. The row data is a list of HomeRecommendBean, and only the first
 * element's image URL is loaded, with a default drawable as placeholder.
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

import java.util.List;

public class NewUserCouponHolder extends AllHarborHolder<TypedItem> {
    @BindView(R.id.iv_img)
    ImageView ivCouponDesc;

    public NewUserCouponHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        // This is an unchecked cast. The list must be non-empty, since get(0) on an empty list
        // throws IndexOutOfBoundsException, and elements after the first are ignored.
        List<HomeRecommendBean> data = (List<HomeRecommendBean>) typedItem.getData();
        HomeRecommendBean homeRecommendBean = data.get(0);
        ImageLoader.loadPlaceholderImage(mContext,homeRecommendBean.getImgUrl(), R.drawable.ic_default, ivCouponDesc);
    }
}
