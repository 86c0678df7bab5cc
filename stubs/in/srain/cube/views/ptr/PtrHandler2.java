// Stands in for the ultra-ptr load-more fork (in.srain.cube.views.ptr), written from the app's callers.
package in.srain.cube.views.ptr;

import android.view.View;

/** A PtrHandler that also answers the pull up from the bottom (load more). */
public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
