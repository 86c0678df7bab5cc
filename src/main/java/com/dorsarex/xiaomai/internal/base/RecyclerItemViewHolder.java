/*
 * Plain RecyclerView holder type from which BaseRecyclerAdapter builds its rows and to which it
 * casts them.
 */
package com.dorsarex.xiaomai.internal.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

    public RecyclerItemViewHolder(View itemView) {
        super(itemView);
    }
}
