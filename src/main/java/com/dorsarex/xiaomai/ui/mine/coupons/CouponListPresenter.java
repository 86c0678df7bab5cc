/*
 * Drives the coupon list screen by calling CouponModel and passing each asynchronous result to the
 * View2 it was built with. Every callback hides the loading indicator first, whether it succeeds
 * or fails. loadPage sends results to the page handlers and tells the view whether page 1 was
 * loaded, while loadOverdue sends them to the overdue handlers. receiveCoupon ignores new claims
 * while one is pending. paginate slices an in-memory list into ten-item pages, and destroy
 * releases the model.
 */
package com.dorsarex.xiaomai.ui.mine.coupons;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;

import java.util.List;

public class CouponListPresenter implements CouponListContract.Presenter {
    private static final int PAGE_SIZE = 10;
    private CouponListContract.View2 view;
    private CouponModel model;
    /**
     * True from the start of a claim until its callback runs; it is cleared on both success and
     * error, so a failed claim does not block the next one.
     */
    private boolean requesting;

    public CouponListPresenter(BaseView baseView) {
        // A BaseView that is not a CouponListContract.View2 makes this cast throw
        // ClassCastException.
        this.view = (CouponListContract.View2) baseView;
        this.model = new CouponModel();
    }

    @Override
    public void loadPage(final int page) {
        view.showLoadingView(true);
        model.getCoupons(page, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> result) {
                view.showLoadingView(false);
                view.showPage(result, page == 1);
            }

            @Override
            public void onError(String errcode, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showPageError(errcode, message, page == 1);
            }
        });
    }

    @Override
    public void loadOverdue(final int page) {
        model.getCoupons(page, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> result) {
                view.showLoadingView(false);
                view.showCoupons(result);
            }

            @Override
            public void onError(String errcode, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showOverdueError(errcode, message);
            }
        });
    }

    @Override
    public void receiveCoupon(String templateId) {
        // Drops repeated taps while a claim is in flight, so the server gets one request per
        // pending claim.
        if (requesting) return;
        requesting = true;
        view.showLoadingView(true);
        model.receiveCoupon(templateId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                requesting = false;
                view.showLoadingView(false);
                view.onReceiveSuccess();
            }

            @Override
            public void onError(String errcode, String message, Throwable t) {
                requesting = false;
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public List<CouponBean> paginate(int page, List<CouponBean> coupons) {
        //0-9
        int from = page * PAGE_SIZE - 10;
        // from is the first index of the page: page 1 gives 0 and page 2 gives 10. An empty list,
        // or a page starting past the last element, returns null.
        if (from > coupons.size() - 1) return null;
        // A list of ten or fewer is a single page, so page 1 gets the list object itself and any
        // other page gets null.
        if (coupons.size() <= 10) return page == 1 ? coupons : null;

        // last index of the page, inclusive
        int to = page * PAGE_SIZE - 1;
        if (to > coupons.size() - 1) return coupons.subList(from, coupons.size());

        // subList's end is exclusive, hence to + 1: page 2 of 25 items returns indexes 10 to 19.
        return coupons.subList(from, to + 1);
    }

    @Override
    public void destroy() {
        model.dispose();
    }
}
