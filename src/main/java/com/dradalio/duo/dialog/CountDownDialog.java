package com.dradalio.duo.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to check the name and ID number read from their card before submitting them.
 * The confirm button unlocks after a few seconds of countdown, so the details are read first.
 */
public class CountDownDialog extends DialogFragment {

    private static final String ARG_NAME = "userName";
    private static final String ARG_CARD = "cardNum";
    private static final String ARG_SECONDS = "seconds";

    public interface OnCountDownClickListener {
        void onCountDown();
    }

    private OnCountDownClickListener listener;
    private String userName;
    private String cardNum;
    private int seconds;
    private CountDownTimer timer;
    private TextView tvName;
    private TextView tvCard;

    public static CountDownDialog newInstance(String userName, String cardNum, int seconds) {
        CountDownDialog dialog = new CountDownDialog();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, userName);
        args.putString(ARG_CARD, cardNum);
        args.putInt(ARG_SECONDS, seconds);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCountDownClickListener(OnCountDownClickListener listener) {
        this.listener = listener;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (tvName != null) {
            tvName.setText("姓名：" + userName);
        }
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
        if (tvCard != null) {
            tvCard.setText("身份证号：" + cardNum);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (userName == null) {
            userName = args.getString(ARG_NAME);
        }
        if (cardNum == null) {
            cardNum = args.getString(ARG_CARD);
        }
        seconds = args.getInt(ARG_SECONDS, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getActivity());
        title.setText("请确认身份信息");
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        tvName = new TextView(getActivity());
        tvName.setPadding(0, pad / 2, 0, 0);
        root.addView(tvName);
        tvCard = new TextView(getActivity());
        root.addView(tvCard);
        setUserName(userName);
        setCardNum(cardNum);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = new TextView(getActivity());
        cancel.setText("返回修改");
        cancel.setGravity(Gravity.CENTER);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final TextView confirm = new TextView(getActivity());
        confirm.setGravity(Gravity.CENTER);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCountDown();
                }
            }
        });
        confirm.setEnabled(false);
        confirm.setText("确认(" + seconds + "s)");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                confirm.setText("确认(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                confirm.setText("确认");
                confirm.setEnabled(true);
            }
        }.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        tvName = null;
        tvCard = null;
    }
}
