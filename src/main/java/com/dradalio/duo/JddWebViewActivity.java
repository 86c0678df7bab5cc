/*
 * Hosts the SDK's JddWebView and registers it with JddManager, so the manager's refresh, user-info
 * and exit calls reach this view. Activity results, key presses, back presses and destroy are
 * passed on to the web view, which decides whether the activity really closes.
 */
package com.dradalio.duo;

import android.content.Intent;
import android.view.KeyEvent;

import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.interfaces.JddWebViewBackListener;
import com.dradalio.duo.view.JddWebView;

public class JddWebViewActivity extends JddBaseActivity implements JddWebViewBackListener {
    private JddWebView mWebView;
    private boolean isBack = true;

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_resource_webview;
    }

    @Override
    protected void initView() {
        mWebView = (JddWebView) $(R.id.jdd_web_view);
    }

    @Override
    protected void initData() {
        mWebView.initWebView(this);
        mWebView.setJddWebViewBackListener(this);
        mWebView.setActivity(this);
        // Registration happens after the view is set up, so manager calls find an initialised
        // view.
        JddManager.getInstance().setWebView(mWebView);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, not only back, while the view reports it is shielded.
        if (mWebView != null && mWebView.isShieldBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the view's onBackPressed returns false; with no view, back
        // does nothing.
        if (mWebView != null && !mWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is torn down before the activity's own destroy runs.
            mWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick(boolean isBack) {
        // A false value from the web view's back click closes the activity through the normal back
        // path.
        if (!isBack) {
            super.onBackPressed();
        }
    }
}
