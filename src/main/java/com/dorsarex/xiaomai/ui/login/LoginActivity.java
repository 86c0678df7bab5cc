/*
 * Hosts a two-page login screen: a ViewPager with a code-based quick-login page at index 0 and a
 * password page at index 1, with a RadioGroup kept in step with the pager in both directions. The
 * login button checks which page is current and has the presenter run either the code login or the
 * password login. The presenter reads the inputs back through the getters here, and each getter
 * routes to the fragment on the current page. Code-sending callbacks start or stop the quick-login
 * page's countdown, and a successful login closes the screen with a custom animation.
 */
package com.dorsarex.xiaomai.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ActivityHelper;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.FragmentTabAdapter;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.base.adapter.TabItem;
import com.dorsarex.xiaomai.ui.login.fragment.FastLoginFragment;
import com.dorsarex.xiaomai.ui.login.fragment.LoginFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseMvpActivity implements LoginContract.View2 {
    /**
     * Intent extra read in onCreate as a boolean that defaults to false, then handed to the
     * presenter's init.
     */
    public static final String EXTRA_LOGIN_BY_ERR = "LOGIN_BY_ERR";

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    @BindView(R.id.rg_tab)
    RadioGroup radioGroup;

    @BindView(R.id.rb_fast_login)
    RadioButton rbFastLogin;

    @BindView(R.id.rb_pwd_login)
    RadioButton rbPwdLogin;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Both fragments are kept as fields so the getters can read from them directly; their order in
     * the adapter fixes the page indexes that isFastLoginSelected and both listeners depend on.
     */
    private FragmentTabAdapter pagerAdapter;

    private FastLoginFragment fastLoginFragment;
    private LoginFragment pwdLoginFragment;

    private LoginContract.Presenter presenter;

    /**
     * Set in onCreate to one third of the screen width, for example 360 on a screen 1080 pixels
     * wide.
     */
    private int tabWidth = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        // Read before the presenter exists so it can be passed to init right after construction.
        boolean loginByErr = getIntent().getBooleanExtra(EXTRA_LOGIN_BY_ERR, false);
        initViews();
        // Built after initViews, so the pager, both fragments and the listeners already exist by
        // the time init runs.
        presenter = new LoginPresenter(this);
        presenter.init(loginByErr);
        tabWidth = ScreenUtils.getScreenWidth() / 3;
    }

    private void initViews() {

        List<TabItem> tabItemList = new ArrayList<>();
        fastLoginFragment = new FastLoginFragment();
        pwdLoginFragment = new LoginFragment();

        // List order sets the page indexes: quick login is 0 and password login is 1.
        tabItemList.add(new TabItem("快速登录", fastLoginFragment));
        tabItemList.add(new TabItem("密码登录", pwdLoginFragment));

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this, tabItemList);
        viewPager.setAdapter(pagerAdapter);

        // The two listeners mirror each other: checking a tab moves the pager, and a page change
        // checks the matching tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fast_login:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_pwd_login:
                        viewPager.setCurrentItem(1);
                        break;
                }
                // Reported to the analytics SDK on every check change, including ids that match
                // neither case.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also runs for swipes, so the checked tab follows the page however the page was
                // changed.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rb_fast_login);
                        break;

                    case 1:
                        radioGroup.check(R.id.rb_pwd_login);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Watches the window layout to detect a soft keyboard, which is taken as shown when the
        // decor view's bottom reaches past the visible display frame.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {

                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);// 获取到应用程序的显示区域

                boolean isShow = false;
                // A zero bottom, old or new, also counts as shown. For example, bottom 1920 with a
                // visible frame ending at 1100 gives 820 > 0, so the form scrolls.
                if (bottom == 0 || oldBottom == 0 || bottom - r.bottom > 0)
                    isShow = true;

                if (isShow) {
                    // Scrolls the form to a fixed offset of 170 dp, converted to pixels for the
                    // current screen density.
                    scrollView.smoothScrollTo(0, DensityUtils.dp2px(170.0F));
                }

            }
        });
    }


    @OnClick({R.id.iv_close, R.id.btn_login, R.id.tv_rule})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                // The branch follows the pager's current page, not the radio button, and the page
                // listener keeps the two matched.
                if(isFastLoginSelected()){
                    SensorsTracker.trackLoginButtonClick("快捷登录");
                    presenter.loginWithCode();
                }else{
                    SensorsTracker.trackLoginButtonClick("密码登录");
                    presenter.login();
                }
                break;
            case R.id.tv_rule:
                IntentNavigator.openRegisterAgreement(this);
                break;
        }
        // Every bound click is reported to analytics after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //到注册页面
    @Override
    public void navigateToRegister() {
        Intent intent = new Intent(getContext(), RegisterActivity.class);
        startActivity(intent);
    }

    //开始登入
    @Override
    public void onLoginStart() {

    }

    @Override
    public String getAccount() {
        // The account comes from whichever page is current, so switching tabs changes what the
        // presenter receives.
        if (isFastLoginSelected()) {
            return fastLoginFragment.getAccount();
        } else {
            return pwdLoginFragment.getAccount();
        }
    }

    @Override
    public String getPassword() {
        if (isFastLoginSelected()) {
            // Only password mode has a password; quick mode returns an empty string rather than
            // null.
            return "";
        } else {
            return pwdLoginFragment.getPassword();
        }
    }

    @Override
    public String getFastLoginToken() {
        // The code is returned only in quick mode, and password mode gets an empty string.
        if (isFastLoginSelected()) {
            return fastLoginFragment.getCode();
        } else {
            return "";
        }
    }

    //判断是否选择
    private boolean isFastLoginSelected() {
        // Page 0 is the quick-login page, as set by the tab order in initViews.
        return viewPager.getCurrentItem() == 0;
    }

    //登录成功
    @Override
    public void onLoginSuccess() {
        closeLogin();
    }

    //发送验证码 (asked by the quick-login page)
    public void sendVerifyCode() {
        presenter.sendVerifyCode();
    }

    @Override
    public void onCodeSent() {
        fastLoginFragment.startCountDown();
    }

    @Override
    public void onAccountMissing() {
        fastLoginFragment.stopCountDown();
    }

    //登录失败
    @Override
    public void onLoginFailed() {

    }

    //关闭页面
    @Override
    public void closeLogin() {
        finish();
    }

    @Override
    public void finish() {
        // Each way out goes through finish, including the close icon, closeLogin and a successful
        // login, so each one plays the login enter/out animation pair.
        super.finish();
        overridePendingTransition(R.anim.anim_activity_login_enter, R.anim.anim_activity_login_out);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has run its own teardown.
        presenter.destroy();
    }
}
