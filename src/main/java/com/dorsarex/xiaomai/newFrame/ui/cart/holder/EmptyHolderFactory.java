/*
 * Supplies the cart list with a row holder that shows no data: the factory inflates the given
 * layout without attaching it to the parent, and the holder's bindData does nothing, so every
 * bound item leaves the row as inflated.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;

public class EmptyHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new EmptyViewHolder(inflater.inflate(layoutResource,parent,false));
    }

    public static class EmptyViewHolder extends BaseViewHolder2<CartAdapter,Object> {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Stores the View.GONE constant as the row's tag for whatever later reads the tag; the
            // row's own visibility is not changed here.
            itemView.setTag(View.GONE);
        }

        @Override
        public void bindData(CartAdapter adapter,Object bean) {

        }
    }
}
