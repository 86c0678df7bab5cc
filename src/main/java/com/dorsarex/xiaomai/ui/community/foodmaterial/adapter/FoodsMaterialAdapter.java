package com.dorsarex.xiaomai.ui.community.foodmaterial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialMultiBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * The foods material dialog's list: a group row (type 1, a FoodsMaterialBean) followed by its
 * goods rows (type 2, GoodsBean). Both rows report taps on iv_select through the item child
 * click listener; the goods row's minus and plus buttons report the new buy number through
 * OnGoodsClickListener.
 */
public class FoodsMaterialAdapter extends BaseMultiItemQuickAdapter<FoodsMaterialMultiBean, BaseViewHolder> {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_GOODS = 2;

    private OnGoodsClickListener onGoodsClickListener;

    public FoodsMaterialAdapter(Context context, List<FoodsMaterialMultiBean> data) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_GROUP, R.layout.item_foods_material_group);
        addItemType(TYPE_GOODS, R.layout.item_foods_material_goods);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.onGoodsClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodsMaterialMultiBean item) {
        if (item.getItemType() == TYPE_GROUP) {
            FoodsMaterialBean group = (FoodsMaterialBean) item.getData();
            helper.setText(R.id.tv_group_name, group.getGoodsGroupName());
            helper.getView(R.id.iv_select).setSelected(group.isSelected());
            helper.addOnClickListener(R.id.iv_select);
        } else {
            final GoodsBean goods = (GoodsBean) item.getData();
            helper.setText(R.id.tv_title, goods.getShortTitle());
            helper.setText(R.id.tv_spec, goods.getSpecName());
            helper.setText(R.id.tv_price, mContext.getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice())));
            helper.setText(R.id.tv_num, String.valueOf(goods.getBuyNum()));
            helper.getView(R.id.iv_select).setSelected(goods.isSelected());
            helper.addOnClickListener(R.id.iv_select);
            ImageLoader.loadPlaceholderImage(mContext, goods.getCoverImage(), R.drawable.ic_default,
                    (ImageView) helper.getView(R.id.iv_cover));
            helper.getView(R.id.iv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoodsClickListener != null && goods.getBuyNum() > 0) {
                        onGoodsClickListener.onClick(goods, goods.getBuyNum() - 1);
                    }
                }
            });
            helper.getView(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoodsClickListener != null) {
                        onGoodsClickListener.onClick(goods, goods.getBuyNum() + 1);
                    }
                }
            });
        }
    }

    public interface OnGoodsClickListener {
        /**
         * @param number the buy number the goods should now have
         */
        void onClick(GoodsBean bean, int number);
    }
}
