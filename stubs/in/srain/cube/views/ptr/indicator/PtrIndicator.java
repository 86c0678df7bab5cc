// Stands in for the ultra-ptr load-more fork (in.srain.cube.views.ptr), written from the app's callers.
package in.srain.cube.views.ptr.indicator;

/**
 * The pull position of a PtrFrameLayout: how far (in px, never negative) the content is moved
 * away from its start, and whether the header (pull down) or the footer (pull up) is shown.
 */
public class PtrIndicator {

    private int currentPos;
    private int lastPos;
    private int headerHeight;
    private int footerHeight;
    private boolean header = true;
    private boolean underTouch;
    private float ratioOfHeaderToRefresh = 1.2f;

    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = Math.max(0, pos);
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public boolean isHeader() {
        return header;
    }

    public void setIsHeader(boolean header) {
        this.header = header;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public void setFooterHeight(int height) {
        footerHeight = height;
    }

    /** Height of the view being pulled out: the header on a pull down, the footer on a pull up. */
    public int getHeaderHeight() {
        return header ? headerHeight : footerHeight;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderToRefresh = ratio;
    }

    /** How far the content must be pulled before a release starts the refresh or the load. */
    public int getOffsetToRefresh() {
        return header ? (int) (headerHeight * ratioOfHeaderToRefresh) : footerHeight;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }

    public boolean isInStartPosition() {
        return currentPos == 0;
    }

    public boolean hasLeftStartPosition() {
        return currentPos > 0;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        return lastPos < getOffsetToRefresh() && currentPos >= getOffsetToRefresh();
    }

    public float getCurrentPercent() {
        int h = getHeaderHeight();
        return h == 0 ? 0 : currentPos * 1f / h;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }
}
