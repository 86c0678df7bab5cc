/*
 * Shows the members of a group, one row each, with avatar, display name and join time. convert
 * passes each MemberListBean to bindMember, which falls back to the phone number when there is no
 * name.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class GroupNumberListAdapter extends BaseQuickAdapter<GroupDetailBean.MemberListBean, BaseViewHolder> {
    private Context context;

    public GroupNumberListAdapter(Context context, List<GroupDetailBean.MemberListBean> data) {
        super(R.layout.item_group_numbers, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.MemberListBean item) {
        bindMember(helper, item);


    }

    protected void bindMember(BaseViewHolder holder, GroupDetailBean.MemberListBean item) {
        final ImageView imageView = holder.getView(R.id.riv_number);

        ImageLoader.loadPlaceholderImage(context, (Object) item.getMemberPhoto(), R.drawable.ic_default_details_big, imageView);
        // TextUtils.isEmpty treats null and an empty string alike, so in both cases the member is
        // shown by phone number.
        if (TextUtils.isEmpty(item.getMemberName())) {
            holder.setText(R.id.tv_number_name, item.getMemberTel());
        } else {
            holder.setText(R.id.tv_number_name, item.getMemberName());

        }
        // joinDateTime must be a numeric string: Long.parseLong throws NumberFormatException on
        // null or non-digit text, failing the bind. The formatted time is followed by 参团.
        String timeStr = DateUtils.formatDate(Long.parseLong(item.getJoinDateTime()),
                "yyyy/MM/dd HH:mm:ss") + " 参团";
        holder.setText(R.id.tv_number_time, timeStr);
    }


}
