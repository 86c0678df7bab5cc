package com.dorsarex.xiaomai.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.ui.login.LoginContract;
import com.dorsarex.xiaomai.ui.login.ResetPasswordActivity;

/**
 * Password-login page of LoginActivity: mobile number and password, with links to register and
 * to reset the password.
 */
public class LoginFragment extends Fragment {

    private static final int REQUEST_RESET_PASSWORD = 0x52;

    private EditText etMobile;
    private EditText etPassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pwd_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etMobile = view.findViewById(R.id.et_mobile);
        etPassword = view.findViewById(R.id.et_password);
        etPassword.setFilters(InputUtils.getEmojiFilters());
        TextView tvRegister = view.findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LoginContract.View2) {
                    ((LoginContract.View2) getActivity()).navigateToRegister();
                }
            }
        });
        TextView tvForgetPassword = view.findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ResetPasswordActivity.intent(getContext(), getAccount()), REQUEST_RESET_PASSWORD);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signed in again with the new password: the login screen is done.
        if (requestCode == REQUEST_RESET_PASSWORD && resultCode == Activity.RESULT_OK
                && getActivity() instanceof LoginContract.View2) {
            ((LoginContract.View2) getActivity()).closeLogin();
        }
    }

    public String getAccount() {
        return etMobile == null ? "" : etMobile.getText().toString().trim();
    }

    public String getPassword() {
        return etPassword == null ? "" : etPassword.getText().toString();
    }
}
