/*
 * Builds and fills a cart store header row from a StoreBean: select state, name colour, type
 * badge, closed label and cover image. The selection shown depends on the CartActionListener's
 * edit mode, choosing between the store's edit selection and its normal selection. Click handlers
 * pass the store to the listener's optional store-click and select listeners and then report the
 * click to Sensors Data.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ViewHolderFactory;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CartStoreHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resource) {
        return new ViewHolder(inflater.inflate(resource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, StoreBean> {

        @BindView(R.id.ll_store_content)
        LinearLayout llStoreContent;
        @BindView(R.id.iv_select)
        View ivSelect;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_store_status)
        TextView tvStoreStatus;
        @BindView(R.id.iv_store_type)
        ImageView ivStoreType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CartActionListener actionListener, final StoreBean store) {
            // 设置是否可选
            if (store.getCanBuy() == 1) {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                ivSelect.setEnabled(true);
                if (actionListener.isEditMode()) {
                    // Edit mode shows isEditSelected and normal mode shows isSelected; the same
                    // choice is repeated in each branch below.
                    ivSelect.setSelected(store.isEditSelected());
                } else {
                    ivSelect.setSelected(store.isSelected());
                }
            } else {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                ivSelect.setEnabled(actionListener.isEditMode());
                if (actionListener.isEditMode()) {
                    ivSelect.setSelected(store.isEditSelected());
                } else {
                    ivSelect.setSelected(store.isSelected());
                }
            }
            // 餐饮美食门店显示箭头
            if (store.getStoreType() == StoreBean.TYPE_FOOD) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
            }

            // TYPE_WORLD and TYPE_INNER_B2C each get their own badge image; other types hide the
            // badge.
            if (store.getStoreType() == StoreBean.TYPE_WORLD) {
                ivStoreType.setVisibility(View.VISIBLE);
                ivStoreType.setImageResource(R.drawable.ic_all_world_buy);
            } else if (store.getStoreType() == StoreBean.TYPE_INNER_B2C) {
                ivStoreType.setVisibility(View.VISIBLE);
                ivStoreType.setImageResource(R.drawable.ic_ke_xuan);
            } else {
                ivStoreType.setVisibility(View.GONE);
            }

            tvStoreName.setText(store.getStoreName());
            // 1为开门营业，其余值都视为打烊
            if (store.getBusinessState() != 1) {
                tvStoreStatus.setVisibility(View.VISIBLE);
                tvStoreStatus.setText("休息中");
                llStoreContent.setEnabled(true);
                ivSelect.setEnabled(actionListener.isEditMode());
                store.setSelected(false);
                if (actionListener.isEditMode()) {
                    ivSelect.setSelected(store.isEditSelected());
                } else {
                    ivSelect.setSelected(store.isSelected());
                }
            } else {
                tvStoreStatus.setVisibility(View.GONE);
            }
            // The icon is passed as Object, with ic_biz_icon as the placeholder.
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) store.getStoreIcon(), R.drawable.ic_biz_icon, ivCover);

            // Both click listeners are replaced on each bind, so a recycled row acts on the store
            // it currently shows.
            bindSelectListener(actionListener, store);
            llStoreContent.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The store-click listener may be null; the click is tracked either way.
                    if (actionListener.getStoreClickListener() != null) {
                        actionListener.getStoreClickListener().onStoreClick(store);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        private void bindSelectListener(final CartActionListener actionListener, final StoreBean store) {
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (actionListener.getSelectListener() != null) {
                        // Asks for the opposite of the checkbox's current look. This handler does
                        // not flip ivSelect itself, so the shown state changes only when something
                        // later updates the row.
                        actionListener.getSelectListener().onStoreSelected(store, !ivSelect.isSelected());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
