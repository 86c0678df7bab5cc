/*
 * Supplies a blank cart row. The holder binds no data and only tags its root view when it is
 * created.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ViewHolderFactory;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;

public class CartPlaceholderHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resource) {
        return new PlaceholderViewHolder(inflater.inflate(resource, parent, false));
    }

    public static class PlaceholderViewHolder extends BaseViewHolder2<CartActionListener, Object> {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            // The tag is the Integer 8, set once at creation. bindData never changes it, so the
            // row stays exactly as it was inflated.
            itemView.setTag(Integer.valueOf(8));
        }

        @Override
        public void bindData(CartActionListener listener, Object item) {

        }
    }
}
