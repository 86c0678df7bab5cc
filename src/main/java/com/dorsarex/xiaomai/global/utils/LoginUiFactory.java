/*
 * Builds the one-tap login screen configuration for the JVerify SDK: logo, number, button and
 * privacy text. It also adds a centered "其他方式登录" text link that opens the regular login screen
 * from the given activity.
 */
package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.dorsarex.xiaomai.R;

public class LoginUiFactory {

    /**
     * 创建极光验证UI配置
     */
    public static JVerifyUIConfig createJVerifyUiConfig(final Activity activity) {
        // The link sits 350 dp below the parent's top, converted to pixels for the current screen,
        // and is centered horizontally.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, dipToPx(activity, 350), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView toLogin = new TextView(activity);
        String text = "其他方式登录";
        toLogin.setText(text);
        toLogin.setLayoutParams(layoutParam);
        // The builder's offsets and sizes are passed as given, without dipToPx. The privacy
        // checkbox is hidden and its state is preset to checked, so agreement rests on the privacy
        // text alone.
        return new JVerifyUIConfig.Builder()
                .setNavReturnImgPath("ic_order_code_close")
                .setNavTransparent(true)
                .setLogoImgPath("ic_logo_big")
                .setLogoOffsetY(103)
                .setNumberColor(0XFF000000)
                .setNumberSize(15)
                .setNumFieldOffsetY(200)
                .setLogBtnImgPath("bg_button_gray_red_corners_24dp")
                .setLogBtnTextColor(0XFFFFFFFF)
                .setLogBtnText("一键登录")
                .setLogBtnOffsetY(255)
                .setPrivacyText("登录即同意《", "》和《", "》、《", "》并使用本机号码登录")
                .setAppPrivacyOne("用户协议", activity.getString(R.string.login_agree_service))
                .setAppPrivacyTwo("隐私协议", activity.getString(R.string.login_agree_private))
                .setAppPrivacyColor(0XFF666666, 0XFF0085D0)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyState(true)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(12)
                .setSloganTextColor(0xFF999999)
                .setSloganOffsetY(230)
                .addCustomView(toLogin, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Opens the regular login screen from the activity captured when the
                        // config was built, not from the click's context.
                        IntentNavigator.openLogin(activity);
                    }
                })
                .setPrivacyOffsetY(30)
                .build();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5. If reading the density throws, the dip value is returned unconverted.
     */
    private static int dipToPx(Context context, float dip) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dip;
        }
        return (int) (dip * density + 0.5f);
    }
}
