/*
 * Renders the header of the cart's out-of-delivery section, whose arrow shows and toggles an
 * expanded flag held on the CartAdapter. bindData turns the arrow to match the flag and installs a
 * click listener. Each click flips the flag, turns the arrow again and passes the click to the
 * Sensors Data tracking helper.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_CartOutDeliveryTitleHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflater.inflate(layoutResource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartAdapter, Object> {
        @BindView(R.id.iv_arrow)ImageView ivArrow;
        @BindView(R.id.tv_content)TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CartAdapter adapter, Object bean) {
            // The arrow is set on every bind because the flag lives in the adapter and may change
            // while this row is off screen or being recycled.
            updateArrow(adapter);
            ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    adapter.setOutDeliveryExpanded(!adapter.isOutDeliveryExpanded());
                    updateArrow(adapter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * The arrow is at 0 degrees when expanded and 180 when collapsed. Example: in the
         * collapsed state a click sets the flag to true, and the arrow turns from 180 to 0.
         */
        private void updateArrow(CartAdapter adapter) {
            if (adapter.isOutDeliveryExpanded()) {
                ivArrow.setRotation(0);
            } else {
                ivArrow.setRotation(180);
            }
        }
    }
}
