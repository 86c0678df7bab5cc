// Stand-in for marqueen (com.gongwen.marqueen), written from the app's callers.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(ViewHolder<V, E> holder);
}
