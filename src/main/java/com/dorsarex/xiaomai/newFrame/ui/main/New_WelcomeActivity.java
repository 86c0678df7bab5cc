/*
 * Shows the splash layout for one second and then routes the launch. A launch that carries a data
 * URI is passed to the link router. Otherwise a checkYYB call runs, and when it fails the app
 * opens either the guide or the main screen. The guide opens on a first install or when the
 * major.minor version is newer than the one stored last time. Every branch finishes the splash.
 */
package com.dorsarex.xiaomai.newFrame.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.mlink.YYBCallback;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;

public class New_WelcomeActivity extends New_SimpleActivity{

    @BindView(R.id.iv_content) ImageView ivContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The one-second delay keeps the splash on screen before any routing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                routeOnLaunch();
            }
        }, 1000);
    }

    /**
     * 冷启动后路由跳转
     */
    private void routeOnLaunch() {
        // A non-null data URI means the app was opened through a link, so that link is routed
        // instead of the guide or main screen.
        if (getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(this).router(getIntent().getData());
            finish();
        } else {
            MLinkAPIFactory.createAPI(this).checkYYB(this, new YYBCallback() {
                @Override
                public void onFailed(Context context) {
                    if (shouldShowGuide()){
                        openGuidePage();
                    } else {
                        openMainPage();
                    }
                    finish();
                }

                @Override
                public void onSuccess() {
                    finish();
                }
            });
        }
    }

    public static final String KEY_APP_VERSION_NAME = "app_version_name";

    private boolean shouldShowGuide(){
        SharedPrefsHelper helper = new SharedPrefsHelper("dqg_guide_config");
        // The stored version is read before it is overwritten below, so the comparison uses the
        // value saved on the previous launch.
        String guideVersion = helper.getString(KEY_APP_VERSION_NAME,"");
        String appVersion = "7.1.0.7pro";

        if (!TextUtils.equals("7.1.0.7pro", guideVersion)){
            helper.putString(KEY_APP_VERSION_NAME, "7.1.0.7pro");
        }

        if (DqgApplication.isFirstStart(activity)){ // 首次安装APP，肯定先执行引导页
            return true;
        } else if (TextUtils.isEmpty(guideVersion)){
            return false;
        } else {
            String[] subVer1 = guideVersion.split("\\.");
            String[] subVer2 = appVersion.split("\\.");
            if (subVer1.length >= 2){
                String firstCode1 = subVer1[0];
                String secendCode1 = subVer1[1];
                String firstCode2 = subVer2[0];
                String secondCode2 = subVer2[1];
                int subCode1 = Integer.parseInt(firstCode1+secendCode1);
                int subCode2 = Integer.parseInt(firstCode2+secondCode2);
                if (subCode2>subCode1){
                    return true;
                }
            }
        }
        return false;
    }

    private void openGuidePage(){
        Intent intent = new Intent(this, New_GuidePageActivity.class);
        startActivity(intent);
    }

    private void openMainPage() {
        Intent intent = new Intent(this, New_MainActivity.class);
        startActivity(intent);
    }

}
