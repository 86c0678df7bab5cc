package com.dorsarex.xiaomai.internal.base.recycler;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "nothing more" row at the end of a list. Its layout carries its text, so binding shows the
 * layout as it is.
 */
public class BottomTipsHolderFactory extends BaseHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new BottomTipsViewHolder(inflateItemView(parent, inflater, layoutResource));
    }

    public static class BottomTipsViewHolder extends BaseViewHolder2<Object, Object> {

        public BottomTipsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object adapter, Object bean) {
        }
    }
}
