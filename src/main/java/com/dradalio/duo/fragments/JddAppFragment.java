/*
 * Hosts a JddWebView taken from the fragment layout and makes it the web view held by the
 * JddManager singleton. It registers the view once in initData and again each time the fragment
 * becomes visible to the user, and it passes activity results on to that web view. initData
 * dereferences mWebView, so it depends on initView having run before it.
 */
package com.dradalio.duo.fragments;

import android.content.Intent;

import com.dradalio.duo.JddManager;
import com.dradalio.duo.R;
import com.dradalio.duo.base.JddBaseAppFragment;
import com.dradalio.duo.view.JddWebView;

public class JddAppFragment extends JddBaseAppFragment {
    private JddWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.jdd_webview_fragment_layout;
    }

    @Override
    public void initView() {
        mWebView = (JddWebView) $(R.id.jdd_web_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers visibility changes that arrive before initView has assigned the
        // view.
        if(isVisibleToUser && mWebView != null)
        {
            if(JddManager.getInstance().getWebView() == null || JddManager.getInstance().getWebView() != mWebView)
            {
                JddManager.getInstance().setWebView(mWebView);
            }
        }
    }

    @Override
    public void initData() {
        mWebView.initWebView(this);
        JddManager.getInstance().setWebView(mWebView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mWebView != null) mWebView.onActivityResult(requestCode, resultCode, data);
    }

}
