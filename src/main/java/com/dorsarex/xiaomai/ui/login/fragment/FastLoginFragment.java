package com.dorsarex.xiaomai.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CodeCountdownTimer;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.ui.login.LoginActivity;

/**
 * Quick-login page of LoginActivity: mobile number and SMS code. The code button asks the
 * activity to send a code and counts down once it was sent.
 */
public class FastLoginFragment extends Fragment {

    private EditText etMobile;
    private EditText etCode;
    private ImageView ivMobileClear;
    private TextView tvPullCode;
    private CodeCountdownTimer codeTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fast_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etMobile = view.findViewById(R.id.et_mobile);
        etCode = view.findViewById(R.id.et_code);
        ivMobileClear = view.findViewById(R.id.iv_mobile_clear);
        tvPullCode = view.findViewById(R.id.tv_pull_code);
        codeTimer = new CodeCountdownTimer(getContext(), tvPullCode);
        tvPullCode.setEnabled(false);

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivMobileClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                tvPullCode.setEnabled(RegexUtils.isMobile(s.toString()) && !codeTimer.isCounting());
            }
        });
        ivMobileClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMobile.setText("");
            }
        });
        tvPullCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPullCode.isEnabled() && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).sendVerifyCode();
                }
            }
        });
    }

    public String getAccount() {
        return etMobile == null ? "" : etMobile.getText().toString().trim();
    }

    public String getCode() {
        return etCode == null ? "" : etCode.getText().toString().trim();
    }

    /** The code was sent: the button counts down. */
    public void startCountDown() {
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    /** Stops the countdown and lets the button send again. */
    public void stopCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.release();
            codeTimer = null;
        }
        super.onDestroyView();
    }
}
