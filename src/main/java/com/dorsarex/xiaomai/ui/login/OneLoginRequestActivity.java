/*
 * Shows a loading animation in a dialog layout while the presenter performs one-key login with the
 * token from the "token" intent extra. The screen closes itself on either success or failure. On
 * destruction it also dismisses the verification SDK's login authorisation screen.
 */
package com.dorsarex.xiaomai.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseNewActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.GifLoadingView;

public class OneLoginRequestActivity extends BaseNewActivity implements OneKeyLoginContract.View2 {

    private OneKeyLoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dialog);

        presenter = new OneKeyLoginPresenter(this);
        GifLoadingView loadingView = new GifLoadingView(this);
        LinearLayout layout = findViewById(R.id.ll_layout);
        layout.addView(loadingView);

        // The token is null if the extra is absent, and it is passed to the presenter unchecked.
        String token = getIntent().getStringExtra("token");
        presenter.oneKeyLogin(token);

    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginFailed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the SDK screen is dismissed after both success and failure.
        JVerificationInterface.dismissLoginAuthActivity();
    }
}
