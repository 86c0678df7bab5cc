// Stand-in for marqueen (com.gongwen.marqueen), written from the app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import com.gongwen.marqueen.util.OnItemClickListener;
import com.gongwen.marqueen.util.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a list of data into the item views that a MarqueeView flips through. Subclasses build one
 * view per data item in generateMarqueeItemView.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;
    private MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (int i = 0; i < this.datas.size(); i++) {
            final E data = this.datas.get(i);
            final T view = generateMarqueeItemView(data);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(new ViewHolder<T, E>(view, data, position));
                    }
                }
            });
            mViews.add(view);
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    public List<E> getData() {
        return Collections.unmodifiableList(datas);
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
