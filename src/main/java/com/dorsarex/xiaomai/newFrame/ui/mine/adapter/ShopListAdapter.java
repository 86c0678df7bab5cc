/*
 * Lists shops in a BaseQuickAdapter, inflating item_home_shop for each ShopBean and filling its
 * name, address and cover image; convert hands every row to bindShopView.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class ShopListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public ShopListAdapter() {
        super(R.layout.item_home_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        bindShopView(helper, item);
    }

    /**
     * Being protected, subclasses can override this while convert still routes every row through
     * it. The cover goes to ImageLoader together with ic_default_details_big as the placeholder
     * drawable, and the cast to Object selects the Object-typed overload of loadPlaceholderImage.
     */
    protected void bindShopView(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shop_addr, item.getShopAddress());
        ImageView shopView = helper.getView(R.id.iv_shop);
        ImageLoader.loadPlaceholderImage(mContext, (Object) item.getShopCover(), R.drawable.ic_default_details_big, shopView);
    }
}
