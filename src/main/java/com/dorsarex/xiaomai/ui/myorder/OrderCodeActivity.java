/*
 * Shows the order code from the launching intent as text, as a 1D barcode and as a 2D barcode, and
 * raises this window's brightness. onCreate binds the views and reads the extra, then builds the
 * views and sets the brightness; no presenter is used.
 */
package com.dorsarex.xiaomai.ui.myorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.BarcodeUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class OrderCodeActivity extends BaseMvpActivity {

    /**
     * Intent extra key for the code; if the extra is absent, orderCode is null.
     */
    public static final String ORDER_CODE_EXTRA = "order_code";
    @BindView(R.id.tv_order_code_value)
    TextView tvOrderCodeValue;
    @BindView(R.id.iv_1d_barcode)
    ImageView iv1dBarcode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_2d_barcode)
    ImageView iv2dBarcode;
    @BindView(R.id.tv_code_tips)
    TextView tvCodeTips;

    private String orderCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_code);
        ButterKnife.bind(this);
        orderCode = getIntent().getStringExtra(ORDER_CODE_EXTRA);
        setupViews();
        setScreenBrightness(this, 250);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 0~255 间
     */
    private void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Scales 0..255 onto the 0..1 range of screenBrightness, e.g. 250 × (1/255) ≈ 0.980; this
        // affects only this activity's window.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected Presenter getPresenter() {
        // This screen works without a presenter.
        return null;
    }

    private void setupViews() {
        titleBar.setLeftIcon(R.drawable.ic_order_code_close);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setBottomLineVisibility(View.GONE);

        //设置code value
        tvOrderCodeValue.setText(getString(R.string.order_code_value, orderCode));

        // If encoding throws WriterException, it is only printed: the text line is already set,
        // and the 2D barcode is skipped when the 1D one fails.
        try {
            Bitmap bitmap = BarcodeUtils.create1dBarcode(orderCode, getResources().getDimensionPixelOffset(R.dimen.app_245), getResources().getDimensionPixelOffset(R.dimen.button_llarge),
                    0);
            iv1dBarcode.setImageBitmap(bitmap);
            // Width and height use the same dimension, so the 2D code is square.
            Bitmap wps = BarcodeUtils.create2dBarcode(orderCode,
                    getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge), getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge), 0);
            iv2dBarcode.setImageBitmap(wps);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
