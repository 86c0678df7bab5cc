// Stands in for the ultra-ptr load-more fork (in.srain.cube.views.ptr), written from the app's callers.
package in.srain.cube.views.ptr;

import android.view.View;

/** Decides whether the content may be pulled down, and starts the refresh once it was. */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
