package com.dorsarex.xiaomai.ui.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The location screen's search history: one row per stored search record.
 */
public class AddrHistoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<AddrSearchRecordDbBean> records = new ArrayList<>();

    public AddrHistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<AddrSearchRecordDbBean> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }

    public AddrSearchRecordDbBean getRecord(int position) {
        return records.get(position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_location_history, parent, false);
        }
        AddrSearchRecordDbBean record = records.get(position);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvLongAddress = (TextView) view.findViewById(R.id.tv_long_address);
        tvAddress.setText(record.getAddress());
        String longAddress = record.getLongAddress();
        if (TextUtils.isEmpty(longAddress)) {
            longAddress = (record.getCity() == null ? "" : record.getCity())
                    + (record.getDistrict() == null ? "" : record.getDistrict());
        }
        tvLongAddress.setText(longAddress);
        return view;
    }
}
