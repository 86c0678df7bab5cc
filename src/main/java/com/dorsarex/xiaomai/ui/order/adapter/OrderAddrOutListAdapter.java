/*
 * A ListView adapter that shows delivery addresses in the same row layout as the inner list
 * adapter, but binds only five of its views and has no selection mark or far-address background.
 * getView recycles rows through a ViewHolder kept in the row tag, fills name, phone, approval
 * state and the joined address, and wires the edit icon to open the address edit screen directly.
 * The context must be an OrderAddrListActivity, because the click handler casts it to that class.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AddressUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.ui.order.OrderAddrListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderAddrOutListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set only through setAddressList; the adapter does not refresh itself when this changes.
     */
    private List<AddressBean> addressList;


    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public OrderAddrOutListAdapter(Context context) {
        this.context = context;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter is usable before data arrives.
        return addressList == null ? 0 : addressList.size();
    }

    public AddressBean getAddress(int position) {
        // There is no bounds check; an out-of-range position throws.
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created once per inflated row and read back from the tag on reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_addr, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean address = getAddress(position);
        holder.tvName.setText(address.getAddrName() + " " + address.getAddrPhone());
        // Only state 1020 gives the approved text and selected state; all other values get the
        // not-approved text.
        if (address.getCustomsDocState() == 1020) { //已认证
            holder.tvApprove.setSelected(true);
            holder.tvApprove.setText(R.string.already_appr);
        } else { //未认证
            holder.tvApprove.setSelected(false);
            holder.tvApprove.setText(R.string.not_appr);
        }
        holder.tvAddr.setText(AddressUtils.joinAddress(address));
        // Rebinding replaces the click listener, so a recycled row always edits the address it
        // currently shows.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the row's address with the fixed arguments 14, 99 and false; a context
                // that is not an OrderAddrListActivity throws ClassCastException here on tap.
                IntentNavigator.openAddressEditForType101((OrderAddrListActivity) context, 14, 99, address, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_approve)
        TextView tvApprove;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
