/*
 * Base RecyclerView adapter that holds a list of items and, when a click listener is set, attaches
 * it to each row it binds. onBindViewHolder casts the untyped holder to VH and passes it to the
 * typed overload, which calls bindItem, so an override of either should call super to keep click
 * handling. Rows come from createItemHolder, which throws unless a subclass overrides it or
 * onCreateViewHolder.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerItemViewHolder> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    private OnItemClickListener2 itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so every holder this adapter creates must be an instance of VH.
        onBindViewHolder((VH) holder, position);
    }

    /** Typed bind: subclasses that work on their own holder type override this one. */
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /** Makes the holder of a row; a subclass overrides this or onCreateViewHolder. */
    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no holders");
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context con) {
        context = con;
    }

    public void bindItem(VH item, int position) {
        // The row's view type is read at bind time and is passed to the listener along with the
        // position.
        bindClickListener(item, position, getItemViewType(position));

    }

    private void bindClickListener(final VH item, final int position, final int type) {
        // Without a listener, a row keeps any click listener it already had, and a listener set
        // later reaches only rows bound after that.
        if (itemClickListener == null) {
            return;
        }


        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is captured when the row is bound, so it is the row's position at its
                // last bind and not necessarily its current one.
                itemClickListener.onItemClick(v, position, type);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void replaceItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // When there is no list yet, a new ArrayList is created, so addItems works on an adapter
        // built without items.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Unlike replaceItems, this does not notify the RecyclerView, so the caller must call a notify
     * method itself.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }


    public interface OnItemClickListener2 {
        void onItemClick(View view, int position, int type);
    }
}
