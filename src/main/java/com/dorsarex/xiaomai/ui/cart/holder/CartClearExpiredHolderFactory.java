package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;

/**
 * The "clear expired goods" row of the old cart; it shows no item data.
 */
public class CartClearExpiredHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflater.inflate(layoutResource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, Object> {
        private final TextView tvClear;

        public ViewHolder(View view) {
            super(view);
            tvClear = (TextView) view.findViewById(R.id.tv_clear);
        }

        @Override
        public void bindData(final CartActionListener actionListener, Object item) {
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener.getClearExpiredListener() != null) {
                        actionListener.getClearExpiredListener().onClearExpired();
                    }
                }
            });
        }
    }
}
