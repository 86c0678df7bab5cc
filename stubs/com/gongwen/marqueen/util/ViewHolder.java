// Stand-in for marqueen (com.gongwen.marqueen), written from the app's callers.
package com.gongwen.marqueen.util;

import android.view.View;

/**
 * What a marquee item click hands back: the item view, its data and its index in the factory's data.
 */
public class ViewHolder<V extends View, E> {
    public V mView;
    public E data;
    public int position;

    public ViewHolder(V mView, E data, int position) {
        this.mView = mView;
        this.data = data;
        this.position = position;
    }
}
