package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

import java.util.Locale;

/**
 * Asked when the user leaves the cashier with time left to pay: shows how long the order stays
 * payable (counting down) or, for a left time below zero, only asks whether to leave. "确定离开"
 * reports onConfirm and "继续支付" onCancel; the listener closes the dialog. Without a listener
 * both buttons just close it.
 */
public class CashierCloseDialogFragment extends DismissibleDialogFragment {

    public interface CloseListener {
        void onConfirm(CashierCloseDialogFragment dialogFragment);

        void onCancel(CashierCloseDialogFragment dialogFragment);
    }

    private static final String ARG_LEFT_TIME = "leftTime";

    private CloseListener closeListener;
    private CountDownTimer timer;
    private TextView tvContent;

    /** Milliseconds the order stays payable; -1 shows no time. Call before show(). */
    public void setLeftTime(long leftTime) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        bundle.putLong(ARG_LEFT_TIME, leftTime);
        setArguments(bundle);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeave = view.findViewById(R.id.tv_cancel);
        TextView tvStay = view.findViewById(R.id.tv_confirm);
        tvLeave.setText("确定离开");
        tvStay.setText("继续支付");
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onConfirm(CashierCloseDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        tvStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCancel(CashierCloseDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });

        long leftTime = getArguments() == null ? -1 : getArguments().getLong(ARG_LEFT_TIME, -1);
        if (leftTime < 0) {
            tvContent.setText("订单尚未支付，确定要离开收银台吗？");
        } else {
            showLeftTime(leftTime);
            timer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLeftTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    showLeftTime(0);
                }
            };
            timer.start();
        }
        return view;
    }

    private void showLeftTime(long millis) {
        long seconds = millis / 1000;
        String time = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        tvContent.setText("您的订单在" + time + "内未支付将被取消，请尽快完成支付");
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
