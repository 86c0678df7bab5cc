package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.constants.GlobalCodes;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.global.utils.ToastUtils;

/**
 * Sets the shop server's address (debug builds, long press on the About logo). The value is kept
 * under {@link GlobalCodes#CUSTOMER_URL_KEY} as host[:port] without a scheme, the form
 * DynamicIpInterceptor builds its base URL from; an empty value goes back to the built-in server.
 */
public class CustomerUrlDialogFragment extends TextDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_url;
    }

    @Override
    protected void bindViews(View view) {
        final SharedPrefsHelper sp = DqgApplication.getSpHelper(getContext());
        final EditText etUrl = view.findViewById(R.id.et_url);
        etUrl.setText(sp.getString(GlobalCodes.CUSTOMER_URL_KEY));
        etUrl.setSelection(etUrl.getText().length());
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = normalize(etUrl.getText().toString());
                sp.putString(GlobalCodes.CUSTOMER_URL_KEY, address);
                ToastUtils.show(address.isEmpty() ? "已恢复默认服务器地址" : "服务器地址已设为 " + address);
                clickRight();
            }
        });
    }

    /** "http://10.0.2.2:8080/" becomes "10.0.2.2:8080": the interceptor adds scheme and path. */
    static String normalize(String input) {
        String address = input == null ? "" : input.trim();
        int scheme = address.indexOf("://");
        if (scheme >= 0) {
            address = address.substring(scheme + 3);
        }
        int slash = address.indexOf('/');
        if (slash >= 0) {
            address = address.substring(0, slash);
        }
        return address;
    }
}
