/*
 * Base ListView adapter over a list of items that reuses row views through a holder kept in each
 * view's tag. getView asks the subclass to createViewHolder only when no recycled view is passed
 * in, then always calls bindViewHolder, so a subclass supplies just those two methods.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseItemViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        VH holder;
        if (convertView == null) {
            holder = createViewHolder(parent);
            convertView2 = holder.getItemView();
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            // A recycled view carries the holder set on it when this adapter created it, and the
            // unchecked cast relies on that.
            holder = (VH) convertView2.getTag();
        }
        bindViewHolder(holder, position);
        return convertView2;
    }

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH holder, int position);

}
