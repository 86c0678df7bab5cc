/*
 * Creates list view holders for the store screen: the view type passed in is itself a layout
 * resource id, which is inflated and wrapped in a StoreViewHolder.
 */
package com.dorsarex.xiaomai.ui.store.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.holder.ViewHolderFactory;
import com.dorsarex.xiaomai.internal.base.holder.BaseViewHolder2;

public class StoreViewHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int viewType) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while parent still
        // supplies the layout params.
        return new StoreViewHolder(inflater.inflate(viewType, parent, false));
    }

    public static class StoreViewHolder extends BaseViewHolder2 {

        public StoreViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Object adapter, Object bean) {

        }
    }

}
