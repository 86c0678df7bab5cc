/*
 * Draws a cart section header for one store type: title text, icon, a divider and a delivery-mode
 * button with three numbered modes. The factory inflates the row and ButterKnife fills the view
 * fields. bindData then sizes the divider, brings the button in line with the mode stored on the
 * CartAdapter, installs a listener that writes changes back to the adapter, and sets the labels,
 * enabled modes and chosen mode for the type. The adapter's catering, market and supermarket
 * status values are the shared state, so a recycled row shows the same choice again.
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
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.internal.widget.CartDeliveryButton;
import com.dorsarex.xiaomai.model.data.entity.CartModuleTitleBean;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

public class New_CartModuleTitleHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflater.inflate(layoutResource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartAdapter, CartModuleTitleBean> {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.bnt_delivery) CartDeliveryButton bntDelivery;
        @BindView(R.id.view_divider) View dividerView;
        @BindView(R.id.iv_icon) ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(CartAdapter adapter, CartModuleTitleBean bean) {
            // Visibility is reset on every bind because a recycled holder may still be hidden by a
            // branch below from an earlier bind.
            bntDelivery.setVisibility(View.VISIBLE);

            // A bean in out-of-delivery status outside edit mode gets a 1 px divider. Every other
            // case gets 8 dp converted to pixels.
            if (bean.isOutDeliveryStatus() && !adapter.isEditMode()) {
                dividerView.getLayoutParams().height = 1;
                bntDelivery.setEnabled(true);
            } else {
                dividerView.getLayoutParams().height = DensityUtils.dp2px(8.0F);
                bntDelivery.setEnabled(true);
            }

            // Writing LayoutParams.height does not re-measure the view by itself; requestLayout
            // applies the new height.
            dividerView.requestLayout();
            // updateStatus runs before setStatusListener, so at this point the listener from the
            // previous bind of this holder is still attached.
            updateStatus(adapter, bean);
            // getStoreType is unboxed here and in the switch below, so a null store type throws
            // NullPointerException.
            setStatusListener(adapter, bean.getStoreType());
            switch (bean.getStoreType()) {
                //餐饮美食
                case StoreBean.TYPE_FOOD:
                    bntDelivery.setStatusTexts("外卖", "堂食", "自提");
                    tvTitle.setText("餐饮美食");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);

                    // The three enabled flags come from the bean only when it is not in
                    // out-of-delivery status; otherwise the button keeps whatever flags it already
                    // had.
                    if (!bean.isOutDeliveryStatus()) {
                        bntDelivery.setStatusEnabled(0, bean.isDeliveryEnable());
                        bntDelivery.setStatusEnabled(1, bean.isPlaceEnable());
                        bntDelivery.setStatusEnabled(2, bean.isTakeEnable());
                    }

                    // The adapter's catering mode is kept if the bean is out of delivery or that
                    // mode is enabled. It is also kept when only take is enabled. Otherwise the
                    // first enabled mode in the order 0, 1, 2 is used. Example: stored mode 0 with
                    // delivery disabled and place and take enabled fails the first two tests, and
                    // the third picks mode 1.
                    if (bean.isOutDeliveryStatus() || bntDelivery.isStatusEnabled(adapter.getCateringStatus())) {
                        bntDelivery.setStatus(adapter.getCateringStatus());
                    } else if (!bean.isDeliveryEnable() && bean.isTakeEnable() && !bean.isPlaceEnable()) {
                        bntDelivery.setStatus(adapter.getCateringStatus());
                    } else if (!bntDelivery.isStatusEnabled(adapter.getCateringStatus())) {
                        if (bean.isDeliveryEnable()) {
                            bntDelivery.setStatus(0);
                        } else if (bean.isPlaceEnable()) {
                            bntDelivery.setStatus(1);
                        } else {
                            bntDelivery.setStatus(2);
                        }
                    }
                    break;
                case StoreBean.TYPE_INNER_B2C:
                    // This type and the next hide the button, but setStatusListener still gives
                    // them its default listener, which writes the supermarket status.
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("臻品苛选");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                case StoreBean.TYPE_WORLD://全球购
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("比邻海购");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                //十点吉市
                case 62:
                case 383:
                    bntDelivery.setStatusTexts("快递", "闪电达", "自提");
                    tvTitle.setText("十点吉市");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);

                    // Mode 0 is always enabled for this group. Modes 1 and 2 follow the bean's
                    // flags unless it is out of delivery.
                    bntDelivery.setStatusEnabled(0, true);
                    if (!bean.isOutDeliveryStatus()) {
                        bntDelivery.setStatusEnabled(1, bean.isDeliveryEnable());
                        bntDelivery.setStatusEnabled(2, bean.isTakeEnable());
                    }

                    // The adapter's market mode is kept if the bean is out of delivery or that
                    // mode is enabled, or when delivery is off and take is on; otherwise mode 1 is
                    // set. Example: stored mode 2 with take disabled and delivery enabled fails
                    // both tests and ends on mode 1.
                    if (bean.isOutDeliveryStatus() || bntDelivery.isStatusEnabled(adapter.getMarketStatus())) {
                        bntDelivery.setStatus(adapter.getMarketStatus());
                    } else {
                        if (!bean.isDeliveryEnable() && bean.isTakeEnable()) {
                            bntDelivery.setStatus(adapter.getMarketStatus());
                        } else if (!bntDelivery.isStatusEnabled(adapter.getMarketStatus())) {
                            bntDelivery.setStatus(1);
                        }
                    }

                    break;
                // Every unlisted type hides the button and puts it back to mode 0.
                default:
                    bntDelivery.setVisibility(View.GONE);
                    bntDelivery.setText("送货");
                    bntDelivery.setStatus(0);
                    tvTitle.setText("超市");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
            }
        }

        /**
         * Copies the adapter's stored mode onto the button for food and for the two market codes,
         * calling setStatus only when the values differ; the two hidden types and all other types
         * leave the button as it is.
         */
        private void updateStatus(CartAdapter adapter, CartModuleTitleBean bean) {
            switch (bean.getStoreType()) {
                case StoreBean.TYPE_WORLD://全球购
                case StoreBean.TYPE_INNER_B2C:
                    break;
                case StoreBean.TYPE_FOOD:
                    if (adapter.getCateringStatus() != bntDelivery.getStatus()) {
                        bntDelivery.setStatus(adapter.getCateringStatus());
                    }
                    break;
                case 62:
                case 383:
                    if (adapter.getMarketStatus() != bntDelivery.getStatus()) {
                        bntDelivery.setStatus(adapter.getMarketStatus());
                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * Replaces the button's listener on every bind so that it captures this bind's adapter. A
         * change stores the new mode in the adapter field for the row's group, then notifies the
         * adapter's error listener when one is set.
         */
        private void setStatusListener(final CartAdapter adapter, Integer storeType) {
            switch (storeType) {
                case 62:
                case 383:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String tagText) {
                            adapter.setMarketStatus(status);
                            CartAdapter.ErrorListener listener = adapter.getErrorListener();
                            if (listener != null) {
                                listener.onMarketStatusChanged(status, tagText);
                            }
                        }
                    });
                    break;
                case StoreBean.TYPE_FOOD:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String tagText) {
                            adapter.setCateringStatus(status);
                            CartAdapter.ErrorListener listener = adapter.getErrorListener();
                            if (listener != null) {
                                listener.onCateringStatusChanged(status, tagText);
                            }
                        }
                    });
                    break;
                // Reached by every type not matched above, including the two whose button bindData
                // hides.
                default:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String tagText) {
                            adapter.setSupermarketStatus(status);
                            CartAdapter.ErrorListener listener = adapter.getErrorListener();
                            if (listener != null) {
                                listener.onSupermarketStatusChanged(status, tagText);
                            }
                        }
                    });
                    break;
            }
        }


    }
}
