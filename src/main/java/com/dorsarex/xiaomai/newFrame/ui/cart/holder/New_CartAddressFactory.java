/*
 * Builds and fills the address row at the head of the cart list. The factory inflates the row
 * layout and wraps it in a ViewHolder, whose constructor binds the view fields through
 * ButterKnife. bindData picks the text from one of three sources in order of preference: the
 * delivery address item, the stored last address search, or fixed placeholder texts. It then
 * attaches a click handler that passes the same item, possibly null, to the adapter's address
 * listener.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AddressUtils;
import com.dorsarex.xiaomai.internal.base.holder.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.holder.ViewHolderFactory;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class New_CartAddressFactory implements ViewHolderFactory {


    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
        // The view is inflated against parent, which supplies its layout params, but it is not
        // attached, because the list attaches rows itself.
        return new ViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    /**
     * The field names must match the names the binding class assigns, or that class stops
     * compiling.
     */
    public static class ViewHolder extends BaseViewHolder2<CartAdapter, AddressBean> {
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_address_title)
        TextView tvAddressTitle;
        @BindView(R.id.tv_id_checked_tag)
        TextView tvIdCheckedTag;
        @BindView(R.id.tv_address_details)
        TextView tvAddressDetails;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.rl_address)
        RelativeLayout rlAddress;

        public ViewHolder(View view) {
            super(view);
            // Binding happens here once per holder, so every bindData call can assume the fields
            // are set.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(CartAdapter adapter, AddressBean item) {
            // The checked tag is hidden on every bind, so a recycled row never keeps it from an
            // earlier use.
            tvIdCheckedTag.setVisibility(View.GONE);
            if (item != null) {
                // With an address item, the title shows the name and phone separated by one space,
                // and the details line comes from AddressUtils.joinAddress.
                tvAddressTitle.setText(item.getAddrName() + " " + item.getAddrPhone());
                tvAddressDetails.setText(AddressUtils.joinAddress(item));
            } else {
                // No delivery address: fall back to the last searched location
                AddrSearchRecordDbBean addrSearchRecord = DqgApplication.getAddrSearchRecord(itemView.getContext());
                if (addrSearchRecord != null) {
                    tvAddressTitle.setText(addrSearchRecord.getAddress());
                    // Parts are concatenated with no separator, and any null or empty part is
                    // skipped; for example, province "A", empty city, district "C" and address "D"
                    // give "ACD". The address text also appears as the title.
                    StringBuilder addressFull = new StringBuilder();
                    if (!TextUtils.isEmpty(addrSearchRecord.getProvince())) {
                        addressFull.append(addrSearchRecord.getProvince());
                    }
                    if (!TextUtils.isEmpty(addrSearchRecord.getCity())) {
                        addressFull.append(addrSearchRecord.getCity());
                    }
                    if (!TextUtils.isEmpty(addrSearchRecord.getDistrict())) {
                        addressFull.append(addrSearchRecord.getDistrict());
                    }
                    if (!TextUtils.isEmpty(addrSearchRecord.getAddress())) {
                        addressFull.append(addrSearchRecord.getAddress());
                    }
                    tvAddressDetails.setText(addressFull.toString());
                } else {
                    // With neither an address item nor a search record, fixed prompt texts fill
                    // both lines.
                    tvAddressTitle.setText("请添加收货地址");
                    tvAddressDetails.setText("无地址");
                }
            }
            // The click handler is re-attached on each bind, so a recycled row reports its current
            // item rather than an old one.
            bindItemClick(adapter, item);
        }


        private void bindItemClick(final CartAdapter adapter, final AddressBean item) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is fetched at click time, so one set on the adapter after
                    // binding is still used; with no listener, only the tracking call runs.
                    if (adapter.getAddressClickListener() != null) {
                        adapter.getAddressClickListener().onAddressClick(item);
                    }
                    // The analytics click tracking runs after the listener whether or not a
                    // listener was set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }
}
