// Stands in for the ultra-ptr load-more fork (in.srain.cube.views.ptr), written from the app's callers.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout around one content view with a header above it and a footer below it. Pulling the
 * content down (when the handler allows) shows the header and, released far enough, starts a
 * refresh; pulling it up at its bottom shows the footer and starts a load more. The frame keeps
 * the header or footer open until refreshComplete() is called, then slides the content back.
 * Which pulls are possible is set with setMode.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Which pulls the frame answers. */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    private static final float RESISTANCE = 1.7f;
    private static final int DURATION_TO_CLOSE = 300;
    private static final int DURATION_TO_KEEP = 200;
    private static final int FRAME_DELAY = 16;

    private final PtrIndicator indicator = new PtrIndicator();
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;

    private View headerView;
    private View footerView;
    private PtrHandler ptrHandler;
    private Mode mode = Mode.BOTH;
    private byte status = PTR_STATUS_INIT;

    private boolean disableWhenHorizontalMove;
    private boolean preventForHorizontal;
    private boolean draggingFrame;
    private float downX;
    private float downY;
    private float lastY;
    private boolean scrolling;
    private int scrollLastY;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            movePosTo(y);
            scrollLastY = y;
            if (more && !scroller.isFinished()) {
                postDelayed(this, FRAME_DELAY);
            } else {
                scrolling = false;
                onScrollFinished();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ set-up

    public void setHeaderView(View header) {
        if (headerView != null && header != headerView && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = header;
        attach(header);
    }

    public void setFooterView(View footer) {
        if (footerView != null && footer != footerView && footerView.getParent() == this) {
            removeView(footerView);
        }
        footerView = footer;
        attach(footer);
    }

    private void attach(View view) {
        if (view == null || view.getParent() == this) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        uiHandlers.remove(handler);
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.NONE : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public PtrIndicator getPtrIndicator() {
        return indicator;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public View getHeaderView() {
        return attached(headerView) ? headerView : null;
    }

    public View getFooterView() {
        return attached(footerView) ? footerView : null;
    }

    /** The first child that is neither the header nor the footer. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean attached(View view) {
        return view != null && view.getParent() == this;
    }

    // ------------------------------------------------------------------ refresh control

    /** Opens the header and starts a refresh as if the user had pulled it down. */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT || getHeaderView() == null) {
            return;
        }
        indicator.setIsHeader(true);
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        startLoading();
    }

    /** Ends a refresh or a load more: the header or footer closes and the frame goes idle. */
    public void refreshComplete() {
        if (status == PTR_STATUS_LOADING) {
            status = PTR_STATUS_COMPLETE;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIRefreshComplete(this);
            }
        }
        if (!indicator.isUnderTouch()) {
            if (indicator.hasLeftStartPosition()) {
                scrollPosTo(0, DURATION_TO_CLOSE);
            } else {
                // An answer that comes before the header has moved: its opening scroll stops here.
                stopScroll();
                tryToReset();
            }
        }
    }

    private void startLoading() {
        status = PTR_STATUS_LOADING;
        scrollPosTo(indicator.getHeaderHeight(), DURATION_TO_KEEP);
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            if (indicator.isHeader()) {
                ptrHandler.onRefreshBegin(this);
            } else if (ptrHandler instanceof PtrHandler2) {
                ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
            }
        }
    }

    private void tryToReset() {
        if (indicator.isInStartPosition() && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            startLoading();
        } else if (status == PTR_STATUS_LOADING) {
            scrollPosTo(indicator.getHeaderHeight(), DURATION_TO_KEEP);
        } else {
            scrollPosTo(0, DURATION_TO_CLOSE);
        }
    }

    private void onScrollFinished() {
        if (!indicator.isUnderTouch()) {
            tryToReset();
        }
    }

    // ------------------------------------------------------------------ moving

    private void scrollPosTo(int to, int duration) {
        stopScroll();
        int from = indicator.getCurrentPosY();
        if (from == to) {
            onScrollFinished();
            return;
        }
        scrollLastY = from;
        scroller.startScroll(0, from, 0, to - from, duration);
        scrolling = true;
        postDelayed(scrollStep, FRAME_DELAY);
    }

    private void stopScroll() {
        if (scrolling) {
            scrolling = false;
            removeCallbacks(scrollStep);
            scroller.forceFinished(true);
        }
    }

    private void movePosTo(int to) {
        int pos = Math.max(0, to);
        if (pos == indicator.getCurrentPosY()) {
            return;
        }
        if (indicator.isInStartPosition() && pos > 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        indicator.setCurrentPos(pos);
        positionChildren();
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        if (pos == 0 && !indicator.isUnderTouch() && !scrolling) {
            tryToReset();
        }
    }

    private boolean canStartRefresh(View content) {
        return mode.canRefresh() && getHeaderView() != null && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, headerView);
    }

    private boolean canStartLoadMore(View content) {
        return mode.canLoadMore() && getFooterView() != null && ptrHandler instanceof PtrHandler2
                && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, content, footerView);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        if (!isEnabled() || content == null || (getHeaderView() == null && getFooterView() == null)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                lastY = e.getY();
                preventForHorizontal = false;
                draggingFrame = false;
                indicator.setUnderTouch(true);
                if (indicator.hasLeftStartPosition()) {
                    // The finger catches the content while it slides or stays open.
                    stopScroll();
                }
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - lastY;
                lastY = y;
                if (!draggingFrame && indicator.hasLeftStartPosition()) {
                    // The content is open: the finger drags it in the same direction.
                    if (dy == 0) {
                        return super.dispatchTouchEvent(e);
                    }
                    draggingFrame = true;
                    sendCancelEvent(e);
                } else if (!draggingFrame) {
                    float dx = Math.abs(e.getX() - downX);
                    if (disableWhenHorizontalMove && !preventForHorizontal && dx > touchSlop
                            && dx > Math.abs(y - downY) && indicator.isInStartPosition()) {
                        preventForHorizontal = true;
                    }
                    if (preventForHorizontal || dy == 0 || status == PTR_STATUS_LOADING
                            || status == PTR_STATUS_COMPLETE) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (dy > 0 && canStartRefresh(content)) {
                        indicator.setIsHeader(true);
                    } else if (dy < 0 && canStartLoadMore(content)) {
                        indicator.setIsHeader(false);
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                    draggingFrame = true;
                    sendCancelEvent(e);
                }
                float delta = indicator.isHeader() ? dy : -dy;
                movePosTo(indicator.getCurrentPosY() + Math.round(delta / RESISTANCE));
                if (indicator.isInStartPosition() && status != PTR_STATUS_LOADING) {
                    // Back at the start: the content scrolls under the finger again.
                    draggingFrame = false;
                    tryToReset();
                    sendDownEvent(e);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.setUnderTouch(false);
                boolean wasDragging = draggingFrame;
                draggingFrame = false;
                if (indicator.hasLeftStartPosition()) {
                    onRelease();
                } else {
                    tryToReset();
                }
                if (wasDragging) {
                    return true;
                }
                return super.dispatchTouchEvent(e);

            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent source) {
        MotionEvent cancel = MotionEvent.obtain(source);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void sendDownEvent(MotionEvent source) {
        MotionEvent down = MotionEvent.obtain(source);
        down.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(down);
        down.recycle();
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        indicator.setHeaderHeight(fullHeight(getHeaderView()));
        indicator.setFooterHeight(fullHeight(getFooterView()));
    }

    private static int fullHeight(View view) {
        if (view == null || view.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        return view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionChildren();
        if (status == PTR_STATUS_LOADING && !scrolling && !indicator.isUnderTouch()
                && indicator.getCurrentPosY() != indicator.getHeaderHeight()) {
            // The header or footer was measured after the refresh had started (autoRefresh before
            // the first layout): open it to its full height now.
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == PTR_STATUS_LOADING && !scrolling && !indicator.isUnderTouch()) {
                        scrollPosTo(indicator.getHeaderHeight(), DURATION_TO_KEEP);
                    }
                }
            });
        }
    }

    private void positionChildren() {
        int pos = indicator.getCurrentPosY();
        boolean header = indicator.isHeader();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentOffset = header ? pos : -pos;

        View content = getContentView();
        int contentBottom = top + contentOffset;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + contentOffset;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            contentBottom = ct + content.getMeasuredHeight() + lp.bottomMargin;
        }
        View h = getHeaderView();
        if (h != null && h.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) h.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + (header ? pos : 0) - lp.bottomMargin;
            h.layout(hl, hb - h.getMeasuredHeight(), hl + h.getMeasuredWidth(), hb);
        }
        View f = getFooterView();
        if (f != null && f.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) f.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = contentBottom + lp.topMargin;
            f.layout(fl, ft, fl + f.getMeasuredWidth(), ft + f.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
