package com.dorsarex.xiaomai.ui.goods.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view for a goods' picture-and-text detail (HTML fragment from the server) or, with type
 * {@link #TYPE_URL}, a page loaded by address (the FAQ page). It reports the height of its content
 * so that a pager or scroll view holding it can be sized to fit.
 */
public class GoodsDetailsWebView extends WebView {

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_URL = 1;

    public interface OnContentSizeChangedListener {
        void onContentSizeChanged(int width, int height);
    }

    private final int type;
    private boolean clickAble;
    private OnContentSizeChangedListener onContentSizeChangedListener;
    private int lastContentHeight;

    public GoodsDetailsWebView(Context context) {
        this(context, TYPE_CONTENT);
    }

    public GoodsDetailsWebView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public GoodsDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.type = TYPE_CONTENT;
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the page are followed only when the view is clickable.
                if (clickAble) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyContentSize();
            }
        });
    }

    public int getType() {
        return type;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setOnContentSizeChangedListener(OnContentSizeChangedListener listener) {
        this.onContentSizeChangedListener = listener;
    }

    /** Shows an HTML fragment, with its images scaled to the width of the view. */
    public void loadContent(String html) {
        lastContentHeight = 0;
        String body = html == null ? "" : html;
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;display:block;}</style></head><body>"
                + body + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** Same as {@link #loadContent(String)}. */
    public void loadDetail(String html) {
        loadContent(html);
    }

    @Override
    public void loadUrl(String url) {
        lastContentHeight = 0;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        super.loadUrl(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        notifyContentSize();
    }

    /** Content height in pixels (the web view reports it in CSS pixels). */
    public int getContentHeightPx() {
        return (int) (getContentHeight() * getResources().getDisplayMetrics().density);
    }

    private void notifyContentSize() {
        int height = getContentHeightPx();
        if (height > 0 && height != lastContentHeight) {
            lastContentHeight = height;
            if (onContentSizeChangedListener != null) {
                onContentSizeChangedListener.onContentSizeChanged(getWidth(), height);
            }
        }
    }
}
