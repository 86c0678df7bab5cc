/*
 * Builds the title row that toggles whether out-of-delivery items are expanded. The expanded flag
 * lives in the CartActionListener, not in the holder, so each bind and each click reads it from
 * there. A click flips the flag, rotates the arrow to match and reports the click to Sensors Data.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ViewHolderFactory;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CartOutDeliveryTitleHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resource) {
        return new ViewHolder(inflater.inflate(resource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, Object> {

        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CartActionListener actionListener, Object item) {
            // The item argument is ignored. The arrow is drawn from the listener's flag, so a
            // recycled row matches the current state.
            updateArrow(actionListener);
            ivArrow.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    actionListener.setOutDeliveryExpanded(!actionListener.isOutDeliveryExpanded());
                    updateArrow(actionListener);
                    // Tracking runs after the flag and arrow are updated, once per click.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * When expanded the arrow is not rotated; when collapsed it is turned 180 degrees.
         */
        private void updateArrow(CartActionListener actionListener) {
            if (actionListener.isOutDeliveryExpanded()) {
                ivArrow.setRotation(0);
            } else {
                ivArrow.setRotation(180);
            }
        }
    }
}
