package com.dorsarex.xiaomai.internal.base.holder;

import android.view.View;

/**
 * The same row holder as internal.base.recycler.BaseViewHolder2, under the name some rows import.
 * A row here binds by overriding either bindData or bind: bindData hands over to bind.
 */
public abstract class BaseViewHolder2<A, T> extends com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2<A, T> {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(A adapter, T bean) {
        bind(adapter, bean);
    }

    /** Binds the row when bindData is not overridden; by default nothing is bound. */
    public void bind(A adapter, T bean) {
    }
}
