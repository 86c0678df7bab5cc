package com.dorsarex.xiaomai.ui.mine.coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;

import org.joda.time.DateTime;

/**
 * One coupon's details, loaded by its code and template ids. Opened plainly, its button goes
 * where the coupon can be used; opened for a result (from order input), the button chooses the
 * coupon and hands it back as "coupon_data".
 */
public class CouponDetailsActivity extends BaseMvpActivity implements CouponsContract.View2 {

    public static final String EXTRA_COUPON = "coupon_data";
    private static final String EXTRA_FOR_RESULT = "for_result";

    private TitleBar titleBar;
    private ErrorPage errorPage;
    private TextView tvValue;
    private TextView tvName;
    private TextView tvTag;
    private TextView tvTime;
    private TextView tvDesc;
    private Button btnUse;

    private CouponsContract.Presenter presenter;
    private CouponBean coupon;
    private boolean forResult;

    public static void start(Context context, CouponBean coupon) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_COUPON, coupon);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, CouponBean coupon, int requestCode) {
        Intent intent = new Intent(activity, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_COUPON, coupon);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        titleBar = findViewById(R.id.titleBar);
        errorPage = findViewById(R.id.error_page);
        tvValue = findViewById(R.id.tv_coupon_value);
        tvName = findViewById(R.id.tv_coupon_name);
        tvTag = findViewById(R.id.tv_coupon_tag);
        tvTime = findViewById(R.id.tv_coupon_time);
        tvDesc = findViewById(R.id.tv_coupon_desc);
        btnUse = findViewById(R.id.btn_use);

        titleBar.setTitleText("优惠券详情");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        coupon = getIntent().getParcelableExtra(EXTRA_COUPON);
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        if (coupon == null) {
            finish();
            return;
        }
        showCoupon(coupon);
        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forResult) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_COUPON, coupon);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    presenter.jumpToTarget();
                }
            }
        });
        presenter = new CouponsPresenter(this, coupon.getCodeId(), coupon.getTemplateId());
        presenter.loadCoupon();
    }

    @Override
    public void showCoupon(CouponBean result) {
        if (result == null) {
            return;
        }
        errorPage.setVisibility(View.GONE);
        tvValue.setText(PriceFormatter.format(result.getCouponValue()));
        tvName.setText(result.getCouponName());
        tvTag.setText(result.getCouponTag());
        String startTime = new DateTime(result.getCouponBeginTime()).toString("yyyy.MM.dd");
        String endTime = new DateTime(result.getCouponEndTime()).toString("yyyy.MM.dd");
        tvTime.setText(getString(R.string.coupon_validity, startTime, endTime));
        tvDesc.setText(result.getCouponDesc());
        btnUse.setText(forResult ? "使用该优惠券" : "立即使用");
    }

    @Override
    public void showError(String errcode, String message) {
        ErrorPageUtils.showError(errorPage, errcode, message, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadCoupon();
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
