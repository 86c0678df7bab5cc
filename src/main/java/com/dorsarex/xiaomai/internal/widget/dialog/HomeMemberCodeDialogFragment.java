package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.BarcodeUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.google.zxing.WriterException;

/**
 * The member code the home screen shows on a shake or a tap: the signed-in member's code as a
 * barcode and a QR code for the store's till, with shortcuts to orders, coupons, the stored
 * value card, points, and the Alipay and WeChat pay codes. A shortcut closes the dialog and then
 * tells the listener; a tap on the code only tells it. onDismiss follows every close.
 */
public class HomeMemberCodeDialogFragment extends DismissibleDialogFragment {

    public interface MemberCodeListener {
        void onCodeClick(HomeMemberCodeDialogFragment dialog);

        void onOrderClick(HomeMemberCodeDialogFragment dialog);

        void onCouponClick(HomeMemberCodeDialogFragment dialog);

        void onStoredValueCardClick(HomeMemberCodeDialogFragment dialog);

        void onScoreClick(HomeMemberCodeDialogFragment dialog);

        void onAlipayClick(HomeMemberCodeDialogFragment dialog);

        void onWeChatPayClick(HomeMemberCodeDialogFragment dialog);

        void onDismiss(HomeMemberCodeDialogFragment dialog);
    }

    private static final int ORDER = 0;
    private static final int COUPON = 1;
    private static final int CARD = 2;
    private static final int SCORE = 3;
    private static final int ALIPAY = 4;
    private static final int WECHAT = 5;

    private MemberCodeListener memberCodeListener;

    public void setMemberCodeListener(MemberCodeListener memberCodeListener) {
        this.memberCodeListener = memberCodeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_home_member_code, container, false);
        bindCode(view);
        view.findViewById(R.id.ll_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberCodeListener != null) {
                    memberCodeListener.onCodeClick(HomeMemberCodeDialogFragment.this);
                }
            }
        });
        bindShortcut(view.findViewById(R.id.tv_order), ORDER);
        bindShortcut(view.findViewById(R.id.tv_coupon), COUPON);
        bindShortcut(view.findViewById(R.id.tv_stored_value_card), CARD);
        bindShortcut(view.findViewById(R.id.tv_score), SCORE);
        bindShortcut(view.findViewById(R.id.tv_alipay), ALIPAY);
        bindShortcut(view.findViewById(R.id.tv_wechat_pay), WECHAT);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /** The code is the member id; signed out there is none, and a hint stands in its place. */
    private void bindCode(View view) {
        ImageView ivBarcode = view.findViewById(R.id.iv_barcode);
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        TextView tvCode = view.findViewById(R.id.tv_code);
        String code = DqgApplication.getMemberId(getContext());
        Bitmap barcode = null;
        Bitmap qrcode = null;
        if (!TextUtils.isEmpty(code)) {
            try {
                barcode = BarcodeUtils.create1dBarcode(code, DensityUtils.dp2px(260), DensityUtils.dp2px(70), 0);
                qrcode = BarcodeUtils.create2dBarcode(code, DensityUtils.dp2px(150), DensityUtils.dp2px(150), 0);
            } catch (WriterException e) {
                barcode = null;
                qrcode = null;
            }
        }
        if (barcode == null || qrcode == null) {
            ivBarcode.setVisibility(View.GONE);
            ivQrcode.setVisibility(View.GONE);
            tvCode.setText(TextUtils.isEmpty(code) ? "登录后可使用会员码" : "会员码生成失败");
            return;
        }
        ivBarcode.setVisibility(View.VISIBLE);
        ivQrcode.setVisibility(View.VISIBLE);
        ivBarcode.setImageBitmap(barcode);
        ivQrcode.setImageBitmap(qrcode);
        tvCode.setText(spaced(code));
    }

    /** "1234567890" reads as "1234 5678 90". */
    private static String spaced(String code) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }

    private void bindShortcut(View view, final int shortcut) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (memberCodeListener == null) {
                    return;
                }
                HomeMemberCodeDialogFragment dialog = HomeMemberCodeDialogFragment.this;
                switch (shortcut) {
                    case ORDER:
                        memberCodeListener.onOrderClick(dialog);
                        break;
                    case COUPON:
                        memberCodeListener.onCouponClick(dialog);
                        break;
                    case CARD:
                        memberCodeListener.onStoredValueCardClick(dialog);
                        break;
                    case SCORE:
                        memberCodeListener.onScoreClick(dialog);
                        break;
                    case ALIPAY:
                        memberCodeListener.onAlipayClick(dialog);
                        break;
                    case WECHAT:
                        memberCodeListener.onWeChatPayClick(dialog);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (memberCodeListener != null) {
            memberCodeListener.onDismiss(this);
        }
    }
}
