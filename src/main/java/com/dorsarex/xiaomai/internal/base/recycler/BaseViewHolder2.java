package com.dorsarex.xiaomai.internal.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row holder of a multi-type list. The adapter hands it the host A (the adapter or a listener
 * the rows call back) and the row's data T on every bind.
 */
public abstract class BaseViewHolder2<A, T> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bindData(A adapter, T bean);
}
