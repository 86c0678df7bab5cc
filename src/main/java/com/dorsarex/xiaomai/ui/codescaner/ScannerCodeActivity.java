package com.dorsarex.xiaomai.ui.codescaner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The code scanner opened from the home scan menu and the mine page. A scanned web address opens
 * in the web page; any other code is the scanned data of a health report ("scaner_data").
 */
public class ScannerCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private TitleBar titleBar;
    private QRCodeView qrCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_code);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        qrCodeView = (QRCodeView) findViewById(R.id.zxingview);

        titleBar.setTitleText("扫一扫");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        qrCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            qrCodeView.startSpotDelay(1500);
            return;
        }
        if (result.startsWith("http://") || result.startsWith("https://")) {
            WebActivity.start(this, "", result);
        } else {
            IntentNavigator.openHealthDetail(this, result, null);
        }
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show("打开相机失败");
    }
}
