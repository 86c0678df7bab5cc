/*
 * Base holder for adapter rows: it keeps the row view and binds the subclass's
 * ButterKnife-annotated fields to that view when constructed.
 */
package com.dorsarex.xiaomai.internal.base;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseItemViewHolder {

    protected View itemView;

    public BaseItemViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getItemView() {
        return itemView;
    }

}
