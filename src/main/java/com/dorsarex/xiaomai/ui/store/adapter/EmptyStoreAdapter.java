/*
 * A recycler adapter over the base adapter whose view creation is routed through one overridable
 * factory method, createHolder, plus a bare holder type that only hands its view to the base
 * holder.
 */
package com.dorsarex.xiaomai.ui.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;

public class EmptyStoreAdapter extends BaseRecyclerAdapter {
    public EmptyStoreAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * onCreateViewHolder returns whatever this returns, unchanged, so a subclass overriding it
     * decides the holder for every view type.
     */
    public EmptyViewHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    static class EmptyViewHolder extends RecyclerItemViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
