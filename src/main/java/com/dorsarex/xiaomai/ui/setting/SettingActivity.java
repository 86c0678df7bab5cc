package com.dorsarex.xiaomai.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.aboutus.AboutUsActivity;

/**
 * Settings (mine page, service 159): about us, and signing out when signed in (the app drops the
 * saved login on LOGOUT).
 */
public class SettingActivity extends BaseActivity {

    private TextView tvLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TitleBar titleBar = findViewById(R.id.titleBar);
        TextView tvAboutUs = findViewById(R.id.tv_about_us);
        tvLogout = findViewById(R.id.tv_logout);

        titleBar.setTitleText("设置");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGOUT));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvLogout.setVisibility(DqgApplication.isLogin(this) ? View.VISIBLE : View.GONE);
    }
}
