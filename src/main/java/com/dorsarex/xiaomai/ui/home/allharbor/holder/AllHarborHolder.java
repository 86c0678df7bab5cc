package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.content.Context;
import android.view.View;

import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;

/**
 * Base holder of the market feed rows. AllHarborAdapter calls bind for every row; bind hands the
 * item on to bindData, which each row overrides to fill its views.
 */
public class AllHarborHolder<T> extends RecyclerItemViewHolder {

    protected Context context;
    protected Context mContext;

    public AllHarborHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.mContext = this.context;
    }

    public Context getContext() {
        return context;
    }

    public void bind(AllHarborAdapter adapter, int position, T item) {
        bindData(adapter, position, item);
    }

    public void bindData(AllHarborAdapter adapter, int position, T item) {
    }
}
