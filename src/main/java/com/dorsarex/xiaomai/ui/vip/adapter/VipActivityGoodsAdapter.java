package com.dorsarex.xiaomai.ui.vip.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GroupingVipMallBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * The member mall grid: a title row, goods two to a row and a bottom row. Goods the member's
 * level can't buy show the level tip instead of the cart button.
 */
public class VipActivityGoodsAdapter extends BaseMultiItemQuickAdapter<GroupingVipMallBean, BaseViewHolder> {

    private final Context context;

    public VipActivityGoodsAdapter(Context context, List<GroupingVipMallBean> data) {
        super(data);
        this.context = context;
        addItemType(GroupingVipMallBean.TYPE_TITLE, R.layout.item_vip_mall_title);
        addItemType(GroupingVipMallBean.TYPE_GOODS_LEFT, R.layout.item_vip_mall_goods);
        addItemType(GroupingVipMallBean.TYPE_GOODS_RIGHT, R.layout.item_vip_mall_goods);
        addItemType(GroupingVipMallBean.TYPE_BOTTOM, R.layout.item_vip_mall_bottom);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupingVipMallBean item) {
        int type = item.getItemType();
        if (type != GroupingVipMallBean.TYPE_GOODS_LEFT && type != GroupingVipMallBean.TYPE_GOODS_RIGHT) {
            return;
        }
        GoodsBean goods = item.getGoodsBean();
        if (goods == null) {
            return;
        }
        holder.setText(R.id.tv_title, goods.getShortTitle());
        holder.setText(R.id.tv_price, PriceFormatter.format(goods.getMemberPrice()));
        ImageLoader.loadPlaceholderImage(context, goods.getCoverImage(), R.drawable.ic_default, (ImageView) holder.getView(R.id.iv_goods));
        holder.setVisible(R.id.iv_cart_add, item.isCanBuy());
        holder.setVisible(R.id.tv_rigth_tips, !item.isCanBuy());
        holder.addOnClickListener(R.id.iv_cart_add, R.id.tv_rigth_tips);
    }
}
