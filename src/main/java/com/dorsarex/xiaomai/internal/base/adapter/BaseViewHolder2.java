package com.dorsarex.xiaomai.internal.base.adapter;

import android.view.View;

/**
 * The same row holder as internal.base.recycler.BaseViewHolder2, under the name some rows import.
 */
public abstract class BaseViewHolder2<A, T> extends com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2<A, T> {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
