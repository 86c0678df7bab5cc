// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** One banner page: makes its view once, then shows the data for a position in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
