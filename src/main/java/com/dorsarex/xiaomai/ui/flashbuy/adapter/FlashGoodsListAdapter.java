package com.dorsarex.xiaomai.ui.flashbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

/**
 * The flash-pay cart as a grid of cells: cover, name, line price and a quantity stepper, with a
 * delete mark in the corner. Stepping below 1 asks for deletion instead.
 */
public class FlashGoodsListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    public interface OnGoodsChangeListener {
        void onGoodsDelete(CartGoodsBean goods);

        void onGoodsNumChanged(CartGoodsBean goods, int num);
    }

    private OnGoodsChangeListener onGoodsChangeListener;

    public FlashGoodsListAdapter() {
        super(R.layout.item_flash_goods, null);
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
        this.onGoodsChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsBean item) {
        ImageLoader.loadPlaceholderImage(mContext, (Object) item.getGoodsCover(), R.drawable.ic_default,
                (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getGoodsName());
        String price = item.getGoodsTotalPrice();
        if (price == null || price.isEmpty()) {
            price = item.getGoodsPrice();
        }
        helper.setText(R.id.tv_price, "¥" + PriceFormatter.formatPrice(price));
        // Goods sold by weight show the weight of the label under the name.
        if (item.getPricingMethod() == 391 && item.getWeightValue() > 0) {
            helper.setVisible(R.id.tv_weight, true);
            helper.setText(R.id.tv_weight, DensityUtils.formatWeight(item.getWeightValue()));
        } else {
            helper.setVisible(R.id.tv_weight, false);
        }

        final ShopAddButton btnShop = helper.getView(R.id.btn_shop);
        btnShop.setOnNumChangedListener(null);
        btnShop.setMinNum(1);
        btnShop.setNum(item.getBuyNum());
        btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if (onGoodsChangeListener == null) {
                    btnShop.setNum(item.getBuyNum());
                    return;
                }
                if (num < 1) {
                    // The line keeps its quantity until the deletion is confirmed.
                    btnShop.setNum(item.getBuyNum());
                    onGoodsChangeListener.onGoodsDelete(item);
                } else {
                    onGoodsChangeListener.onGoodsNumChanged(item, num);
                }
            }
        });

        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsChangeListener != null) {
                    onGoodsChangeListener.onGoodsDelete(item);
                }
            }
        });
    }
}
