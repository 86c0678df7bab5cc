package com.dorsarex.xiaomai.ui.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses on the location screen. The address the screen opened with is
 * marked as selected.
 */
public class AddrListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<AddressBean> addresses = new ArrayList<>();
    private AddressBean selectedAddress;

    public AddrListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<AddressBean> data) {
        addresses.clear();
        if (data != null) {
            addresses.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedAddress(AddressBean selectedAddress) {
        this.selectedAddress = selectedAddress;
        notifyDataSetChanged();
    }

    public AddressBean getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_location_address, parent, false);
        }
        AddressBean address = addresses.get(position);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvName.setText(address.getAddrName());
        tvPhone.setText(address.getAddrPhone());
        tvAddress.setText(join(address.getCityName(), address.getAreaName(), address.getAddress()));
        view.findViewById(R.id.iv_selected).setVisibility(isSelected(address) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private boolean isSelected(AddressBean address) {
        return selectedAddress != null && selectedAddress.getAddrId() == address.getAddrId();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
