/*
 * Runs phone registration: the user enters a mobile number, password and SMS code, and the
 * presenter reads them back through the getters when a click triggers register or sendVerifyCode.
 * Text listeners toggle the clear icons and enable the code request only for a valid mobile number
 * while no countdown is running. The presenter reports back through onCodeSent, which starts the
 * countdown, onAccountExists, which stops and releases it, and onRegisterSuccess, which closes the
 * screen. onDestroy reuses onAccountExists to stop the timer before the presenter is released.
 */
package com.dorsarex.xiaomai.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CodeCountdownTimer;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RegisterActivity extends BaseMvpActivity implements RegisterContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.ll_user)
    LinearLayout llUser;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.iv_mobile_clear)
    ImageView ivMobileClear;

    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;

    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_pull_code)
    TextView tvPullCode;

    @BindView(R.id.iv_code_clear)
    ImageView ivCodeClear;

    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    @BindView(R.id.btn_register)
    Button btnRegister;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Drives the countdown on the code-request text, and its isCounting state decides whether that
     * text may be re-enabled.
     */
    private CodeCountdownTimer codeTimer;

    private RegisterContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The timer is bound to tvPullCode, which starts disabled until a valid number is typed.
        codeTimer = new CodeCountdownTimer(this, tvPullCode);
        presenter = new RegisterPresenter(this);
        initTitleBar();
        tvPullCode.setEnabled(false);
        // The agreement starts selected, and isFormValid reports only this flag.
        ivAgreement.setSelected(true);
        // Password input gets the emoji filters, so those characters cannot be typed into it.
        etPassword.setFilters(InputUtils.getEmojiFilters());
    }

    private void initTitleBar() {
        titleBar.setTitleText(R.string.register);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @OnClick({2131297195, 2131297020, 2131297130, 2131296645, 2131298126, 2131296382, 2131296841, 2131296708,
            2131296858})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_clear:
                etMobile.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.iv_code_clear:
                etCode.setText("");
                break;
            case R.id.btn_register:
                presenter.register();
                break;
            case R.id.tv_agreement:
                IntentNavigator.openRegisterAgreement(this);
                break;
            case R.id.ll_code:
                // The whole code row is the tap target, and tvPullCode's enabled state gates the
                // request, so no code is requested for an invalid number or during a countdown.
                if (tvPullCode.isEnabled()) {
                    presenter.sendVerifyCode();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnTextChanged(R.id.et_mobile)
    public void onMobileChanged(CharSequence s, int start, int before, int count) {
        // Empty input hides the clear icon and disables register. Any non-empty text enables
        // register whatever its format, while the code request also needs RegexUtils.isMobile to
        // pass and no countdown running. For example, typing a valid number mid-countdown keeps
        // the request disabled.
        if (s.length() == 0) {
            ivMobileClear.setVisibility(View.GONE);
            btnRegister.setEnabled(false);
        } else {
            if (RegexUtils.isMobile(s.toString())) {
                if (codeTimer.isCounting()) {
                    tvPullCode.setEnabled(false);
                } else {
                    tvPullCode.setEnabled(true);
                }
            } else {
                tvPullCode.setEnabled(false);
            }
            ivMobileClear.setVisibility(View.VISIBLE);
            btnRegister.setEnabled(true);
        }
    }

    @OnTextChanged(R.id.et_code)
    public void onCodeChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the code field has text.
        if (s.length() == 0) {
            ivCodeClear.setVisibility(View.GONE);
        } else {
            ivCodeClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            ivPasswordClear.setVisibility(View.GONE);
        } else {
            ivPasswordClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPhone() {
        return etMobile.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return etCode.getText().toString();
    }

    @Override
    public boolean isFormValid() {
        // Only the agreement flag is checked here; the field contents are not validated by this
        // method.
        return ivAgreement.isSelected();
    }

    @Override
    public void onCodeSent() {
        // Starting the timer makes isCounting true, which keeps onMobileChanged from re-enabling
        // the request until the countdown ends.
        codeTimer.start();
    }

    @Override
    public void onAccountExists() {
        // Cancels, then releases the timer; the same pair runs from onDestroy.
        codeTimer.cancel();
        codeTimer.release();
    }

    @Override
    public void onRegisterSuccess() {
        finish();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the countdown before its reference is dropped and the presenter is
        // destroyed, all before the base class teardown.
        onAccountExists();
        codeTimer = null;
        presenter.destroy();
        super.onDestroy();
    }
}
