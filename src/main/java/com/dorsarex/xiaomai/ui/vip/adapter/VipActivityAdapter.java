package com.dorsarex.xiaomai.ui.vip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;

import java.util.List;

/**
 * The member centre's grow-up tasks: each task's name beside its state; a signed task shows as done.
 */
public class VipActivityAdapter extends BaseRecyclerAdapter<MemberTaskBean, VipActivityAdapter.TaskHolder> {

    public VipActivityAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        setItemClickListener(listener);
    }

    public void setData(List<MemberTaskBean> data) {
        setItems(data);
        notifyDataSetChanged();
    }

    public List<MemberTaskBean> getData() {
        return getItems();
    }

    @Override
    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(inflater.inflate(R.layout.item_vip_grow_up, parent, false));
    }

    @Override
    public void bindItem(TaskHolder holder, int position) {
        super.bindItem(holder, position);
        MemberTaskBean task = items.get(position);
        holder.tvName.setText(task.getTaskName());
        holder.tvState.setText(task.isSign() ? "已完成" : (task.getTaskType() == 207 ? "签到" : "去完成"));
        holder.tvState.setEnabled(!task.isSign());
    }

    static class TaskHolder extends RecyclerItemViewHolder {
        final TextView tvName;
        final TextView tvState;

        TaskHolder(android.view.View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_name);
            tvState = itemView.findViewById(R.id.tv_task_state);
        }
    }
}
