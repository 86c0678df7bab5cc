package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

/**
 * Asks before the scan-and-go cart is emptied by its clear button. The listener decides and
 * closes the dialog; without one the buttons just close it.
 */
public class FlashCartClearDialogFragment extends DismissibleDialogFragment {

    public interface CartClearListener {
        void onConfirm();

        void onCancel();
    }

    private CartClearListener cartClearListener;

    public void setCartClearListener(CartClearListener cartClearListener) {
        this.cartClearListener = cartClearListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_content)).setText("确定清空已扫描的全部商品吗？");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setText("取消");
        tvConfirm.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartClearListener != null) {
                    cartClearListener.onCancel();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartClearListener != null) {
                    cartClearListener.onConfirm();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }
}
