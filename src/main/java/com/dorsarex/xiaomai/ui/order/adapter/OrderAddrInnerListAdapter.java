/*
 * A ListView adapter that shows delivery addresses, puts a check mark on the address whose id
 * equals a stored selected id, and passes taps on a row's edit area to a listener. Callers supply
 * data through setAddressList and setSelectedAddrId; neither setter calls notifyDataSetChanged, so
 * the caller must refresh the list after using them. getView recycles rows by keeping a ViewHolder
 * in each row's tag and rebinds every view on each call. The type given to the constructor only
 * decides whether far addresses get a highlighted background.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.AddressUtils;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderAddrInnerListAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> addressList;
    private String selectedAddrId;
    /**
     * Only the value 1 lets getView show the far-address background.
     */
    private final int type;


    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public OrderAddrInnerListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
    }

    public void setSelectedAddrId(String addrId) {
        selectedAddrId = addrId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to a list before any data is
        // set.
        return addressList == null ? 0 : addressList.size();
    }

    public AddressBean getAddress(int position) {
        // There is no bounds or null check, so a position outside the list throws; ListView only
        // asks for positions below getCount.
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list content changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_addr, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean address = getAddress(position);
        // Name and phone are joined with one space into a single line.
        holder.tvName.setText(address.getAddrName() + " " + address.getAddrPhone());

        // Only state 1020 counts as approved; every other value, including 0, takes the
        // not-approved text, and setSelected switches the label's selected drawable state.
        if (address.getCustomsDocState() == 1020) { //已认证
            holder.tvApprove.setSelected(true);
            holder.tvApprove.setText(R.string.already_appr);
        } else { //未认证
            holder.tvApprove.setSelected(false);
            holder.tvApprove.setText(R.string.not_appr);
        }
        holder.tvAddr.setText(AddressUtils.joinAddress(address));
        // Both conditions are needed: a far address in an adapter built with type 1. The GONE
        // branch matters because a recycled row keeps its last visibility.
        if (address.getIsFar() == 1 && type == 1) {
            holder.vAddressBg.setVisibility(View.VISIBLE);
        } else {
            holder.vAddressBg.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, capturing this row's address so a recycled row
        // edits the right entry. Without a listener the tap is ignored, but the analytics call
        // still runs.
        holder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(address);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The id is compared as text, so a selected id of "42" matches an address whose addrId is
        // 42. A null or empty selected id hides the check mark on every row.
        if (!TextUtils.isEmpty(selectedAddrId) && selectedAddrId.equals(String.valueOf(address.getAddrId()))) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * An inner (non-static) class whose annotated fields are filled by ButterKnife.bind from the
     * inflated row.
     */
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
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;
        @BindView(R.id.v_address_bg)
        View vAddressBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setListener is called, and edit taps are dropped while it is null.
     */
    private OnAddressEditListener listener;

    public OnAddressEditListener getListener() {
        return listener;
    }

    public void setListener(OnAddressEditListener listener) {
        this.listener = listener;
    }

    public interface OnAddressEditListener {
        void onEdit(AddressBean addr);
    }

}
