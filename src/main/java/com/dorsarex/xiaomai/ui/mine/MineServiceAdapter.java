package com.dorsarex.xiaomai.ui.mine;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.MineServiceItemBean;

import java.util.List;

/**
 * The service grid of the mine page: an icon and a name per service.
 */
public class MineServiceAdapter extends BaseQuickAdapter<MineServiceItemBean, BaseViewHolder> {

    public MineServiceAdapter(Context context, List<MineServiceItemBean> data) {
        super(R.layout.item_mine_service, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineServiceItemBean item) {
        holder.setText(R.id.tv_service_name, item.getName());
        ImageView icon = holder.getView(R.id.iv_service_icon);
        icon.setImageResource(item.getIcon());
    }
}
