package com.dorsarex.xiaomai.ui.mine.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.ui.mine.coupons.adapter.CouponsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons: the usable coupons (status 0) page by page, and under them the used or expired
 * ones. Tapping a usable coupon opens its details.
 */
public class CouponsActivity extends BaseMvpActivity implements CouponListContract.View2 {

    TitleBar titlebar;
    RecyclerView rvCoupons;
    RecyclerView rvCouponsOverdue;
    ErrorPage errorPage;

    private CouponListContract.Presenter presenter;
    private CouponsAdapter couponsAdapter;
    private CouponsAdapter overdueAdapter;
    private int page = 1;
    private int overduePage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        presenter = new CouponListPresenter(this);

        titlebar.setTitleText("我的优惠券");
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        couponsAdapter = new CouponsAdapter(0, new ArrayList<CouponBean>());
        rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        rvCoupons.setNestedScrollingEnabled(false);
        rvCoupons.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean coupon = couponsAdapter.getItem(position);
                if (coupon != null) {
                    IntentNavigator.openCouponDetails(CouponsActivity.this, coupon);
                }
            }
        });
        couponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadPage(page + 1);
            }
        }, rvCoupons);

        overdueAdapter = new CouponsAdapter(1, new ArrayList<CouponBean>());
        rvCouponsOverdue.setLayoutManager(new LinearLayoutManager(this));
        rvCouponsOverdue.setNestedScrollingEnabled(false);
        rvCouponsOverdue.setAdapter(overdueAdapter);

        presenter.loadPage(1);
    }

    /** Keeps the coupons that are (usable == true) or are not (false) in status 0. */
    private static List<CouponBean> byStatus(List<CouponBean> coupons, boolean usable) {
        List<CouponBean> result = new ArrayList<>();
        if (coupons != null) {
            for (CouponBean coupon : coupons) {
                if ((coupon.getCodeStatus() == 0) == usable) {
                    result.add(coupon);
                }
            }
        }
        return result;
    }

    @Override
    public void showPage(List<CouponBean> coupons, boolean isMyRequest) {
        errorPage.setVisibility(View.GONE);
        List<CouponBean> usable = byStatus(coupons, true);
        if (isMyRequest) {
            page = 1;
            couponsAdapter.setNewData(usable);
            overdueAdapter.setNewData(new ArrayList<CouponBean>());
            overduePage = 1;
            presenter.loadOverdue(overduePage);
        } else {
            page++;
            couponsAdapter.addData(usable);
        }
        if (coupons == null || coupons.isEmpty()) {
            couponsAdapter.loadMoreEnd();
        } else {
            couponsAdapter.loadMoreComplete();
        }
        if (isMyRequest && couponsAdapter.getData().isEmpty()
                && (coupons == null || coupons.isEmpty())) {
            ErrorPageUtils.showEmpty(errorPage, "暂无可用优惠券");
        }
    }

    @Override
    public void showCoupons(List<CouponBean> coupons) {
        overdueAdapter.addData(byStatus(coupons, false));
        // the overdue coupons are read page by page until a page comes back empty
        if (coupons != null && !coupons.isEmpty()) {
            overduePage++;
            presenter.loadOverdue(overduePage);
        }
    }

    @Override
    public void showPageError(String errcode, String message, boolean isMyRequest) {
        if (isMyRequest) {
            ErrorPageUtils.showError(errorPage, errcode, message, new ErrorPage.OnRetryListener() {
                @Override
                public void onRetry(int retryCount) {
                    presenter.loadPage(1);
                }
            });
        } else {
            couponsAdapter.loadMoreFail();
        }
    }

    @Override
    public void showError(String errcode, String message) {
        showToast(message);
    }

    @Override
    public void showOverdueError(String errCode, String message) {
    }

    @Override
    public void onReceiveSuccess() {
        presenter.loadPage(1);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }
}
