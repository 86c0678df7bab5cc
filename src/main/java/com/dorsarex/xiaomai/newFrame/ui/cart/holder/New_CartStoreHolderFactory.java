/*
 * Binds one store header row in the cart: store name, cover image, type badge, closed label and a
 * selection toggle. bindData reads the StoreBean and the CartAdapter's edit mode to set colours
 * and the toggle's enabled and selected state. It then wires the toggle and the row to listeners
 * that are looked up on the adapter at click time. The toggle shows editSelected in edit mode and
 * selected otherwise, so the two modes keep separate choices.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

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
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_CartStoreHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflater.inflate(layoutResource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartAdapter, StoreBean> {

        @BindView(R.id.ll_store_content) LinearLayout llStoreContent;
        @BindView(R.id.iv_select) View ivSelect;
        @BindView(R.id.iv_cover) ImageView ivCover;//仓库图标view
        @BindView(R.id.tv_store_name) TextView tvStoreName;
        @BindView(R.id.iv_arrow) ImageView ivArrow;
        @BindView(R.id.tv_store_status) TextView tvStoreStatus;
        @BindView(R.id.iv_store_type) ImageView ivStoreType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(CartAdapter adapter,final StoreBean bean) {
            // A store with canBuy 1 gets a dark name and an enabled toggle. Any other value gets a
            // light name, and its toggle can be pressed only while the adapter is in edit mode.
            if (bean.getCanBuy() == 1) {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                ivSelect.setEnabled(true);
                if (adapter.isEditMode()) {
                    ivSelect.setSelected(bean.isEditSelected());
                } else {
                    ivSelect.setSelected(bean.isSelected());
                }
            } else {
                tvStoreName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                ivSelect.setEnabled(adapter.isEditMode());
                if (adapter.isEditMode()) {
                    ivSelect.setSelected(bean.isEditSelected());
                } else {
                    ivSelect.setSelected(bean.isSelected());
                }

            }
            // Only food stores show the arrow. The world and in-house types get their own badge
            // image, and every other type hides the badge.
            if (bean.getStoreType() == StoreBean.TYPE_FOOD) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
            }

            if (bean.getStoreType() == StoreBean.TYPE_WORLD) {
                ivStoreType.setVisibility(View.VISIBLE);
                ivStoreType.setImageResource(R.drawable.ic_all_world_buy);
            } else if (bean.getStoreType() == StoreBean.TYPE_INNER_B2C) {
                ivStoreType.setVisibility(View.VISIBLE);
                ivStoreType.setImageResource(R.drawable.ic_ke_xuan);
            } else {
                ivStoreType.setVisibility(View.GONE);
            }
            tvStoreName.setText(bean.getStoreName());

            // Any businessState other than 1 shows the closed label, keeps the toggle usable only
            // in edit mode and clears the bean's selected flag, a change that stays on the model
            // after this bind. Example: a selected store with state 0 in normal mode ends with the
            // toggle unselected and disabled.
            if (bean.getBusinessState() != 1) {
                tvStoreStatus.setVisibility(View.VISIBLE);
                tvStoreStatus.setText("休息中");
                llStoreContent.setEnabled(true);
                ivSelect.setEnabled(adapter.isEditMode());
                bean.setSelected(false);
                if (adapter.isEditMode()) {
                    ivSelect.setSelected(bean.isEditSelected());
                } else {
                    ivSelect.setSelected(bean.isSelected());
                }

            } else {
                tvStoreStatus.setVisibility(View.GONE);
            }
            // Loads the store icon into the cover, with the biz icon drawable as placeholder.
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) bean.getStoreIcon(), R.drawable.ic_biz_icon,ivCover);

            //处理事件
            bindSelectClick(adapter, bean);
            llStoreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding is
                    // still used. If it is null, the click is only tracked.
                    if (adapter.getStoreClickListener() != null) {
                        adapter.getStoreClickListener().onStoreClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        /**
         * The click asks the listener for the opposite of the toggle's current selected state. The
         * handler does not change ivSelect itself, so the new state appears only after the row is
         * bound again.
         */
        private void bindSelectClick(final CartAdapter adapter, final StoreBean bean) {
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getStoreSelectListener() != null)
                        adapter.getStoreSelectListener().onStoreSelected(bean, !ivSelect.isSelected());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
