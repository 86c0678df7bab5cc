// Stands in for the ultra-ptr load-more fork (in.srain.cube.views.ptr), written from the app's callers.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Follows the pull: a header or footer view implements it to show its state. Every handler hears
 * both the pull down and the pull up; PtrIndicator.isHeader() tells which one is running.
 */
public interface PtrUIHandler {

    /** The content is back at its start and the frame is idle again. */
    void onUIReset(PtrFrameLayout frame);

    /** The content has just left its start position under the finger. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refreshing (or loading more) has started. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Refreshing (or loading more) has finished; the content goes back to its start. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
