/*
 * Provides the cart row whose button clears expired goods. The factory inflates the row layout
 * without attaching it to the parent and wraps it in a ViewHolder. Each bindData call ignores the
 * item and only wires the clear button to the adapter's clear-expired listener.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.holder.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.holder.ViewHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_CartClearExpiredHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
        return new ViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    /**
     * The item type is Object because this row shows no data; the bound item is never read.
     */
    public static class ViewHolder extends BaseViewHolder2<CartAdapter, Object> {
        @BindView(R.id.tv_clear)
        TextView tvClear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(CartAdapter adapter, Object item) {
            // The listener is re-attached on each bind, which replaces any earlier one on a
            // recycled row.
            bindClearClick(adapter);
        }


        private void bindClearClick(final CartAdapter adapter) {
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is looked up when the button is tapped, not when the row is
                    // bound; if there is no listener, the tap is only tracked.
                    if (adapter.getClearExpiredListener() != null)
                        adapter.getClearExpiredListener().onClearExpired();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }
}
