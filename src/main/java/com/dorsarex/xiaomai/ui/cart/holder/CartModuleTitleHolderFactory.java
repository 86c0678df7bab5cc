/*
 * Builds the title row shown above a group of cart stores and fills it from a CartModuleTitleBean.
 * The CartActionListener is both the source and the sink of the chosen fulfilment status. bindData
 * first sets the divider height and whether the button is enabled, then copies the listener's
 * saved status into the CartDeliveryButton. It then attaches a listener that writes the user's
 * changes back, and last picks the option labels, title, icon and starting status by store type.
 * The saved status is synced before the new change listener is attached, and both run before the
 * per-type setup.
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
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ViewHolderFactory;
import com.dorsarex.xiaomai.internal.widget.CartDeliveryButton;
import com.dorsarex.xiaomai.model.data.entity.CartModuleTitleBean;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

public class CartModuleTitleHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resource) {
        // The parent is passed only for layout parameters; attachToRoot is false because the list
        // adds the row itself.
        return new ViewHolder(inflater.inflate(resource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, CartModuleTitleBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.bnt_delivery)
        CartDeliveryButton bntDelivery;
        @BindView(R.id.view_divider)
        View dividerView;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, which assigns
            // them directly, so they must stay non-private.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CartActionListener actionListener, CartModuleTitleBean item) {
            // 按钮是否有效
            bntDelivery.setVisibility(View.VISIBLE);
            // Out-of-delivery modules outside edit mode get a 1px divider and a disabled button.
            // Every other case, including out-of-delivery modules in edit mode, gets an 8dp
            // divider and an enabled button.
            if (item.isOutDeliveryStatus() && !actionListener.isEditMode()) {
                dividerView.getLayoutParams().height = 1;
                bntDelivery.setEnabled(false);
            } else {
                dividerView.getLayoutParams().height = DensityUtils.dpToPx(8.0F);
                bntDelivery.setEnabled(true);
            }
            // Changing the height in the layout params does not re-measure the view by itself, so
            // a layout pass is requested here.
            dividerView.requestLayout();
            // 根据保存的状态，同步状态
            syncDeliveryStatus(actionListener, item);
            // 绑定监听器
            bindStatusListener(actionListener, item.getStoreType());
            // Store types 383 and 62 share a two-option setup backed by the listener's take
            // status. TYPE_FOOD has three options backed by the delivery status, and every other
            // type hides the button.
            switch (item.getStoreType()) {
                case 383:
                case 62:
                    bntDelivery.setOptions("送货", "自提");
                    tvTitle.setText("十点吉市");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    // Per-option availability is only updated while isOutDeliveryStatus is false;
                    // otherwise the options keep whatever enabled state the button already had.
                    if (!item.isOutDeliveryStatus()) {
                        bntDelivery.setOptionEnabled(0, item.isDeliveryEnable());
                        bntDelivery.setOptionEnabled(1, item.isTakeEnable());
                    }
                    // The saved take status is kept when the module is out of delivery, when
                    // isStatusSet accepts it, or when only the second option is available.
                    // Otherwise the first available option is picked; for example, delivery
                    // enabled with an unaccepted saved status gives status 0.
                    if (item.isOutDeliveryStatus() || bntDelivery.isStatusSet(actionListener.getTakeStatus())
                            || (!item.isDeliveryEnable() && item.isTakeEnable())) {
                        bntDelivery.setStatus(actionListener.getTakeStatus());
                    } else if (!bntDelivery.isStatusSet(actionListener.getTakeStatus())) {
                        if (item.isDeliveryEnable()) {
                            bntDelivery.setStatus(0);
                        } else {
                            bntDelivery.setStatus(1);
                        }
                    }
                    break;
                case StoreBean.TYPE_FOOD:
                    // 餐饮美食
                    bntDelivery.setOptions("外卖", "堂食", "自提");
                    tvTitle.setText("餐饮美食");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    if (!item.isOutDeliveryStatus()) {
                        bntDelivery.setOptionEnabled(0, item.isDeliveryEnable());
                        bntDelivery.setOptionEnabled(1, item.isPlaceEnable());
                        bntDelivery.setOptionEnabled(2, item.isTakeEnable());
                    }
                    // && binds tighter than ||, so the third test means delivery off, take on and
                    // place off. Example: delivery off, place on and an unaccepted saved status
                    // fall through to the chain below and give status 1.
                    if (item.isOutDeliveryStatus() || bntDelivery.isStatusSet(actionListener.getDeliveryStatus())
                            || (!item.isDeliveryEnable() && item.isTakeEnable()) && !item.isPlaceEnable()) {
                        bntDelivery.setStatus(actionListener.getDeliveryStatus());
                    } else if (!bntDelivery.isStatusSet(actionListener.getDeliveryStatus())) {
                        // The fallback order is delivery (0), then place (1), then take (2).
                        // Status 2 is reached even when take is also disabled.
                        if (item.isDeliveryEnable()) {
                            bntDelivery.setStatus(0);
                        } else if (item.isPlaceEnable()) {
                            bntDelivery.setStatus(1);
                        } else {
                            bntDelivery.setStatus(2);
                        }
                    }
                    break;
                case StoreBean.TYPE_WORLD:
                    // These types hide the button, so no status is chosen for them.
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("比邻海购");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                case StoreBean.TYPE_INNER_B2C:
                    bntDelivery.setVisibility(View.GONE);
                    tvTitle.setText("臻品苛选");
                    ivIcon.setImageResource(R.drawable.ic_biz_icon);
                    break;
                // Unknown store types land here too: the hidden button is still given a single
                // label and status 0.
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
         * Copies the listener's saved status into the button for store types 383, 62 and
         * TYPE_FOOD, and calls setStatus only when the two differ. The TYPE_FOOD case runs on into
         * default, which only breaks.
         */
        private void syncDeliveryStatus(CartActionListener actionListener, CartModuleTitleBean item) {
            switch (item.getStoreType()) {
                case 383:
                case 62:
                    if (actionListener.getTakeStatus() != bntDelivery.getStatus()) {
                        bntDelivery.setStatus(actionListener.getTakeStatus());
                    }
                    break;
                case StoreBean.TYPE_FOOD:
                    // 餐饮美食
                    if (actionListener.getDeliveryStatus() != bntDelivery.getStatus()) {
                        bntDelivery.setStatus(actionListener.getDeliveryStatus());
                    }
                default:
                    break;
            }
        }

        /**
         * Replaces the button's change listener on every bind, so a recycled holder reports under
         * the current store type. Types 383 and 62 write the take status, TYPE_FOOD writes the
         * delivery status, and every other type writes the place status. The switch unboxes
         * storeType, so a null value throws NullPointerException.
         */
        private void bindStatusListener(final CartActionListener actionListener, Integer storeType) {
            switch (storeType) {
                case 383:
                case 62:
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String bntStatus) {
                            actionListener.setTakeStatus(status);
                            CartActionListener.CartStatusListener statusListener = actionListener.getStatusListener();
                            // The CartStatusListener is optional; the status stored on
                            // actionListener is updated even when it is absent.
                            if (statusListener != null) {
                                statusListener.onTakeStatusChanged(status, bntStatus);
                            }
                        }
                    });
                    break;
                case StoreBean.TYPE_FOOD:
                    // 餐饮美食
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String bntStatus) {
                            actionListener.setDeliveryStatus(status);
                            CartActionListener.CartStatusListener statusListener = actionListener.getStatusListener();
                            if (statusListener != null) {
                                statusListener.onDeliveryStatusChanged(status, bntStatus);
                            }
                        }
                    });
                    break;
                default:
                    // 其他
                    bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
                        @Override
                        public void onStatusChanged(int status, String bntStatus) {
                            actionListener.setPlaceStatus(status);
                            CartActionListener.CartStatusListener statusListener = actionListener.getStatusListener();
                            if (statusListener != null) {
                                statusListener.onPlaceStatusChanged(status, bntStatus);
                            }
                        }
                    });
                    break;
            }
        }
    }
}
