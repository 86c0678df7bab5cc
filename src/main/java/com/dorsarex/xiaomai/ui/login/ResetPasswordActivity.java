package com.dorsarex.xiaomai.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CodeCountdownTimer;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * Reset the password (opened from the password-login page): mobile number, the SMS code sent for a
 * reset and the new password. After the change it signs in with the new password and closes with
 * RESULT_OK.
 */
public class ResetPasswordActivity extends BaseMvpActivity implements ResetPasswordContract.View2 {

    /** The mobile number already typed on the login page, if any. */
    public static final String EXTRA_MOBILE = "mobile";

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvPullCode;
    private CodeCountdownTimer codeTimer;

    private ResetPasswordContract.Presenter presenter;

    public static Intent intent(Context context, String mobile) {
        return new Intent(context, ResetPasswordActivity.class).putExtra(EXTRA_MOBILE, mobile);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        TitleBar titleBar = findViewById(R.id.titleBar);
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvPullCode = findViewById(R.id.tv_pull_code);
        Button btnConfirm = findViewById(R.id.btn_confirm);

        titleBar.setTitleText("重置密码");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        etPassword.setFilters(InputUtils.getEmojiFilters());
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        if (mobile != null) {
            etMobile.setText(mobile);
        }
        codeTimer = new CodeCountdownTimer(this, tvPullCode);
        presenter = new ResetPasswordPresenter(this);

        tvPullCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!codeTimer.isCounting()) {
                    presenter.sendVerifyCode();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePassword();
            }
        });
    }

    @Override
    public void onCodeSent() {
        codeTimer.start();
    }

    @Override
    public void onCodeFailed() {
        codeTimer.cancel();
    }

    @Override
    public String getPhone() {
        return etMobile.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void onPasswordChanged() {
        // log in again with the new password
        presenter.loginWithCode();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        codeTimer.release();
        presenter.destroy();
        super.onDestroy();
    }
}
