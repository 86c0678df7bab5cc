package com.dorsarex.xiaomai.ui.goods.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

import java.math.BigDecimal;

/**
 * Explains the import tax of a cross-border goods with the goods' tax rate, and links to the
 * tax rate page.
 */
public class TaxDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_TAX_RATE = "taxRate";

    public static TaxDialogFragment newInstance(String taxRate) {
        TaxDialogFragment fragment = new TaxDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAX_RATE, taxRate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_tax, container, false);
        String rate = getArguments() == null ? null : getArguments().getString(ARG_TAX_RATE);
        TextView tvRate = view.findViewById(R.id.tv_tax_rate);
        String percent = toPercent(rate);
        if (percent == null) {
            tvRate.setVisibility(View.GONE);
        } else {
            tvRate.setVisibility(View.VISIBLE);
            tvRate.setText("本商品适用税率：" + percent);
        }
        view.findViewById(R.id.tv_tax_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    IntentNavigator.openTaxRate(getActivity());
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * The rate as a percentage: "11.9" and "11.9%" read 11.9%, a fraction such as "0.119" reads
     * 11.9%. Null for no rate.
     */
    static String toPercent(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return null;
        }
        String value = rate.trim();
        if (value.endsWith("%")) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(value);
            if (number.signum() > 0 && number.compareTo(BigDecimal.ONE) < 0) {
                number = number.movePointRight(2);
            }
            return number.stripTrailingZeros().toPlainString() + "%";
        } catch (NumberFormatException e) {
            return value;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
