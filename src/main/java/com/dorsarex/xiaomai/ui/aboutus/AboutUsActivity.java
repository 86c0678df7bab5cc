/*
 * About screen that shows a fixed version label and the device's system code, and asks for
 * confirmation in a dialog before dialling the customer service number. When AppConfig.isDebug is
 * set, a long press on the logo opens a customer URL dialog. The title bar's left action finishes
 * the activity.
 */
package com.dorsarex.xiaomai.ui.aboutus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.AppConfig;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PhoneUtils2;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.CustomerUrlDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.PhoneDialogFragment;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_sys_code)
    TextView tvSysCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView so the annotated views exist; the fields stay
        // null until then.
        ButterKnife.bind(this);

        // The version text is a literal rather than being read from the package, so it must be
        // changed by hand whenever the version changes.
        tvAppVersion.setText("当前版本号：7.1.0.7pro");
        tvSysCode.setText("识别码: "+ DeviceInfo.getSysCode());
        tvPhone.setOnClickListener(v -> {
           dialPhone(getString(R.string.customer_service_tel));
        });

        setupLogoLongClick();

        titleBar.setBottomLineVisibility(View.VISIBLE);
        titleBar.setTitleText("关于我们");
        titleBar.setLeftIcon(0);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 开关打开时，长按 logo 弹出客服地址对话框
     */
    private void setupLogoLongClick() {
        // The flag is checked once at creation, so when it is false no long-press listener is ever
        // attached.
        if (AppConfig.isDebug) {
            ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CustomerUrlDialogFragment fragment = new  CustomerUrlDialogFragment();
                    fragment.show(getSupportFragmentManager(), "customer_url_dialog");
                // Returning true consumes the long press so no ordinary click follows it.
                return true;}
            });
        }
    }


    /**
     * 电话弹窗以及拨打电话逻辑
     *
     * @param phone 电话号码
     */
    private void dialPhone(final String phone) {
        //创建事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Any dialog still registered under makePhone is removed in the same transaction, so
        // repeated taps leave only one phone dialog.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("makePhone");

        if(fragment != null) {
            ft.remove(fragment);
        }

        //加入到事务回退栈
        ft.addToBackStack(null);
        // The dialog shows the number as its content, with cancel and call buttons; the cancel
        // callback is empty.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phone);
        PhoneDialogFragment  phoneDialogFragment = PhoneDialogFragment.newInstance(dialogBean);
        phoneDialogFragment.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                PhoneUtils2.dial(AboutUsActivity.this, phone);
            }

            @Override
            public void onCancel() {
            }
        });
        // Showing with the transaction commits the removal, the back stack entry and the new
        // dialog together, under the same tag searched for above.
        phoneDialogFragment.show(ft, "makePhone");
    }

}
