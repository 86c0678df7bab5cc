package com.dorsarex.xiaomai.ui.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ShareImageUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareRedBagDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's orders of one status (all, to pay, to deliver, ...), ten a page. Each row shows
 * the order number, its status and amount, and the action buttons MyOrderManager gives for the
 * order's state; a button runs its action through MyOrderPresenter.doOrderAction, a tap on the
 * row opens the order. Opened right after an order was placed (giftIssue), it first draws the
 * order's share red bag; the 抢红包 button draws it too, and the bag shows in its dialog.
 */
public class MyOrderListActivity extends BaseShareActivity implements MyOrderListContract.MyOrderListView {

    public static final String EXTRA_ORDER_STATUS = "order_status";
    public static final String EXTRA_TITLE = "order_title";
    public static final String EXTRA_IS_ALL = "is_all";
    public static final String EXTRA_GIFT_ISSUE = "gift_issue";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_SHARE_FLAG = "share_flag";
    public static final String EXTRA_TASK_TYPE = "task_type";
    public static final String EXTRA_TASK_ID = "task_id";

    private static final int PAGE_SIZE = 10;

    private MyOrderListContract.MyOrderListPresenter presenter;
    private OrderAdapter adapter;
    private View emptyView;
    private int orderStatus;
    private int page = 1;
    /** A load-more page failed: the state reported right after the error keeps its retry row. */
    private boolean loadMoreFailed;
    private String taskType;
    private int taskId;

    public static void start(Context context, int orderStatus, String title, boolean isAll) {
        context.startActivity(buildIntent(context, orderStatus, title, isAll));
    }

    /** Opens the list after an order was placed; a gift-issuing order first draws its red bag. */
    public static void start(Context context, int orderStatus, String title, boolean isAll,
                             boolean isGiftIssue, String orderId, int isShareFlag) {
        Intent intent = buildIntent(context, orderStatus, title, isAll);
        intent.putExtra(EXTRA_GIFT_ISSUE, isGiftIssue);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SHARE_FLAG, isShareFlag);
        context.startActivity(intent);
    }

    /** Opens the list from a push message; the task type and id go on to the order details. */
    public static void startWithTask(Activity activity, int orderStatus, String title, boolean isAll,
                                     String taskType, int taskId) {
        Intent intent = buildIntent(activity, orderStatus, title, isAll);
        intent.putExtra(EXTRA_TASK_TYPE, taskType);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        activity.startActivity(intent);
    }

    private static Intent buildIntent(Context context, int orderStatus, String title, boolean isAll) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_ALL, isAll);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        Intent intent = getIntent();
        orderStatus = intent.getIntExtra(EXTRA_ORDER_STATUS, OrderConfig.ALL.getStatus());
        taskType = intent.getStringExtra(EXTRA_TASK_TYPE);
        taskId = intent.getIntExtra(EXTRA_TASK_ID, 0);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        String title = intent.getStringExtra(EXTRA_TITLE);
        titleBar.setTitleText(TextUtils.isEmpty(title) ? OrderConfig.getOrderListTitle(this, orderStatus) : title);
        emptyView = findViewById(R.id.ll_empty);

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MyOrderBean order = adapter.getItem(position);
                if (taskType != null) {
                    order.setTaskType(taskType);
                    order.setTaskID(taskId);
                }
                presenter.doOrderAction(order, "查看订单");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadOrderList(page, orderStatus, PAGE_SIZE, false, true, false);
            }
        }, rvList);

        presenter = new MyOrderPresenter(this);
        String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        if (intent.getBooleanExtra(EXTRA_GIFT_ISSUE, false) && !TextUtils.isEmpty(orderId)) {
            presenter.queryOrders(orderId, true, orderStatus);
        } else {
            loadFirstPage(true);
        }
    }

    private void loadFirstPage(boolean showLoading) {
        page = 1;
        presenter.loadOrderList(page, orderStatus, PAGE_SIZE, true, false, showLoading);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showOrderList(List<MyOrderBean> orderList) {
        List<MyOrderBean> data = orderList == null ? new ArrayList<MyOrderBean>() : new ArrayList<>(orderList);
        adapter.setNewData(data);
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoreOrders(List<MyOrderBean> moreOrders) {
        if (moreOrders != null && !moreOrders.isEmpty()) {
            adapter.addData(moreOrders);
        }
    }

    @Override
    public void showOrderUpdated(MyOrderBean updatedOrder) {
        // "Confirm receipt" was chosen: the receipt is confirmed with the server.
        showLoadingView(true);
        presenter.confirmGoods(updatedOrder.getOrderId(), updatedOrder.getOrderStoreId());
    }

    @Override
    public void showOrderRemoved(MyOrderBean removedOrder) {
        // "Cancel order" was chosen: the order is cancelled with the server.
        presenter.reloadOrders(removedOrder.getOrderId(), removedOrder.getOrderStoreId(), false);
    }

    /**
     * Called after every page: isShow is always true; showButton tells whether a full page came,
     * so another page may follow.
     */
    @Override
    public void showEmptyState(boolean isShow, boolean showButton) {
        if (loadMoreFailed) {
            loadMoreFailed = false;
        } else if (showButton) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * The red bag dialog, as the order details draw it: the name (its first three characters on
     * the first line), the total and the background; its button shares the bag's picture.
     */
    @Override
    public void showShareRedBag(final ShareRedBagBean redBag) {
        if (redBag == null || TextUtils.isEmpty(redBag.getName())) {
            return;
        }
        String name = redBag.getName();
        int split = Math.min(3, name.length());
        List<String> texts = new ArrayList<>();
        texts.add(name.substring(0, split));
        texts.add(name.substring(split));
        texts.add(redBag.getTotalPrice());
        texts.add(redBag.getBatchBgImg());
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContentList(texts);
        ShareRedBagDialogFragment dialog = ShareRedBagDialogFragment.newInstance(dialogBean);
        dialog.setConfirmListener(new ShareRedBagDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                shareRedBag(redBag);
            }
        });
        dialog.show(getSupportFragmentManager(), "red_bag_dialog");
    }

    private void shareRedBag(final ShareRedBagBean redBag) {
        ShareImageUtils.generateShareImage(this, redBag.getShareImg(), redBag.getWeixinShareCode(),
                redBag.getXcxCodeUrl(), new ShareImageUtils.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        showLoadingView(false);
                        if (bitmap == null) {
                            return;
                        }
                        ShareMessage message = new ShareMessage();
                        message.setBitmap(bitmap);
                        message.setShareParameters(new ShareParameter[]{
                                new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)});
                        message.setTitle(redBag.getShareFriendTitle());
                        message.setWeixinShareCode(redBag.getWeixinShareCode());
                        message.setImageUrl(redBag.getShareFriendImg());
                        message.setDescription(redBag.getShareDesc());
                        message.setXcxUrl(redBag.getUrlXcx());
                        showShareDialog(message);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        // The service phone of an order ("contact service"): opens the dialer with it.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + message));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(message);
        }
    }

    @Override
    public void showCoupons(List<CouponBean> couponList) {
        if (couponList != null && !couponList.isEmpty()) {
            showToast("获得" + couponList.size() + "张优惠券");
        }
    }

    @Override
    public void showError(String errorCode, String errorMsg, Throwable t) {
        if (adapter.isLoading()) {
            page--;
            loadMoreFailed = true;
            adapter.loadMoreFail();
        }
        if (adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** "Delay receipt" was chosen: asks the server for more time to receive the goods. */
    @Override
    public void onBuySuccess() {
        presenter.loadMoreOrders();
    }

    @Override
    public void onFavoriteChanged() {
        loadFirstPage(true);
    }

    /** A first page arrived. */
    @Override
    public void onUnfavoriteChanged() {
        page = 1;
    }

    @Override
    public void onRefreshRequired() {
        loadFirstPage(true);
    }

    /** One order row: number, status, amount and the action buttons of its state. */
    class OrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

        OrderAdapter() {
            super(R.layout.item_my_order_list);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyOrderBean item) {
            helper.setText(R.id.tv_order_id, "订单号：" + item.getOrderId());
            helper.setText(R.id.tv_order_amount, "¥" + PriceFormatter.format(item.getPayAmountStr()));
            final LinearLayout llButtons = helper.getView(R.id.ll_buttons);
            llButtons.removeAllViews();
            MyOrderManager.MANAGER.setListBtnRes(item, new MyOrderManager.ListButtonsListener() {
                @Override
                public void showStatus(String status, int colors) {
                    TextView tvStatus = helper.getView(R.id.tv_order_status);
                    tvStatus.setText(status);
                    tvStatus.setTextColor(ContextCompat.getColor(MyOrderListActivity.this, colors));
                }

                @Override
                public void showButtons(List<Integer> types, List<Integer> colors) {
                    LayoutInflater inflater = LayoutInflater.from(MyOrderListActivity.this);
                    for (Integer type : types) {
                        final String name = getString(type);
                        TextView button = (TextView) inflater.inflate(R.layout.item_my_order_button, llButtons, false);
                        button.setText(name);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.doOrderAction(item, name);
                            }
                        });
                        llButtons.addView(button);
                    }
                }
            });
        }
    }
}
