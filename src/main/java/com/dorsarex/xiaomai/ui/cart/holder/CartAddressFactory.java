package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.AddressUtils;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.adapter.ViewHolderFactory;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;

/**
 * The old cart's address row; the item is the delivery address, or null when there is none (the
 * last searched location is shown then).
 */
public class CartAddressFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflater.inflate(layoutResource, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, AddressBean> {
        private final TextView tvAddressTitle;
        private final TextView tvIdCheckedTag;
        private final TextView tvAddressDetails;

        public ViewHolder(View view) {
            super(view);
            tvAddressTitle = (TextView) view.findViewById(R.id.tv_address_title);
            tvIdCheckedTag = (TextView) view.findViewById(R.id.tv_id_checked_tag);
            tvAddressDetails = (TextView) view.findViewById(R.id.tv_address_details);
        }

        @Override
        public void bindData(final CartActionListener actionListener, final AddressBean item) {
            tvIdCheckedTag.setVisibility(View.GONE);
            if (item != null) {
                tvAddressTitle.setText(item.getAddrName() + " " + item.getAddrPhone());
                tvAddressDetails.setText(AddressUtils.joinAddress(item));
            } else {
                AddrSearchRecordDbBean record = DqgApplication.getAddrSearchRecord(itemView.getContext());
                if (record != null) {
                    tvAddressTitle.setText(record.getAddress());
                    StringBuilder full = new StringBuilder();
                    for (String part : new String[]{record.getProvince(), record.getCity(), record.getDistrict(), record.getAddress()}) {
                        if (!TextUtils.isEmpty(part)) {
                            full.append(part);
                        }
                    }
                    tvAddressDetails.setText(full.toString());
                } else {
                    tvAddressTitle.setText("请添加收货地址");
                    tvAddressDetails.setText("无地址");
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener.getAddressClickListener() != null) {
                        actionListener.getAddressClickListener().onAddressClick(item);
                    }
                }
            });
        }
    }
}
