/*
 * Shows the details of one order and lets the user act on it. onCreate reads the order ids from
 * the launching Intent and asks the presenter to load the order. The presenter calls back into
 * showOrderInfo, which caches the order in orderInfo and orderStatus and then fills each screen
 * section: time tips, progress steps, returns, logistics, address, payment, other info, goods,
 * bottom buttons and delivery. Bottom buttons send their label to the presenter, which calls back
 * into the dialog methods here. EventBus events reload the order, and the payment countdown timer
 * is cancelled on reload and in onDestroy.
 */
package com.dorsarex.xiaomai.ui.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ShareImageUtils;
import com.dorsarex.xiaomai.global.utils.CustomerServiceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.OneButtonDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.RedRightBtnDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareRedBagDialogFragment;
import com.dorsarex.xiaomai.internal.widget.stepview.MyOrderInfoStepView;
import com.dorsarex.xiaomai.model.data.entity.InitiateRefundBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderShippingTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailStepBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.OrderReturnListBean;
import com.dorsarex.xiaomai.model.data.entity.OrderStateDiagramsBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.model.data.entity.StoreGoodsListBean;
import com.dorsarex.xiaomai.ui.myorder.adapter.MyOrderDetailAdapter;
import com.dorsarex.xiaomai.ui.myorder.adapter.OrderDetailPayInfoAdapter;
import com.dorsarex.xiaomai.ui.myorder.adapter.OrderOtherInfoAdapter;
import com.dorsarex.xiaomai.ui.myorder.helper.OrderDataMapper;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 订单详情Activity
 */

public class MyOrderDetailActivity extends BaseShareActivity implements OrderDetailContract.OrderDetailView
{

    /**
     * Intent extra keys. startWithExtras writes all six, and onCreate reads every one except
     * EXTRA_STORE_ID back into fields.
     */
    public static final String EXTRA_ORDER_ID = "oreder_id";
    public static final String EXTRA_ORDER_STORE_ID = "order_store_id";
    public static final String EXTRA_ORDER_STATUS = "order_status";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_TASK_TYPE = "task_type";
    public static final String EXTRA_STORE_ID = "store_id";

    @BindView(R.id.errPage)
    ErrorPage errorPage;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.order_info_step_view)
    MyOrderInfoStepView orderInfoStepView;
    @BindView(R.id.rv_other_info)
    RecyclerView rvOtherInfo;
    @BindView(R.id.tv_pay_value)
    TextView tvPayValue;
    @BindView(R.id.rv_order_pay_infos)
    RecyclerView rvOrderPayInfos;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_bg)
    FrameLayout rlBg;
    @BindView(R.id.time_view)
    View timeView;
    @BindView(R.id.tv_tips_time)
    TextView tvTipsTime;
    @BindView(R.id.rl_contact_and_address)
    RelativeLayout rlContactAndAddress;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_verifiy)
    TextView tvVerifiy;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rl_refund)
    LinearLayout rlRefund;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.rl_logistics_info)
    RelativeLayout rlLogisticsInfo;
    @BindView(R.id.rv_return_info)
    RecyclerView rvReturnInfo;
    @BindView(R.id.rv_shapping_info)
    RecyclerView rvShappingInfo;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.b2c_lin)
    View b2cLine;
    @BindView(R.id.rl_b2c)
    RelativeLayout rlB2c;
    @BindView(R.id.iv_floating_window)
    ImageView ivFloatingWindow;

    /**
     * Created in onCreate before the first load. Every data request and order action goes through
     * it, and it reports back through the OrderDetailView callbacks below.
     */
    OrderDetailContract.OrderDetailPresenter presenter;

    private String orderId;
    private String orderStoreId;
    /**
     * Set only in showOrderInfo. It stays null until the first successful load, so any click or
     * dialog path that reads it can only work after that.
     */
    private OrderInfoBean orderInfo;
    /**
     * Starts from the intent extra, or -1 when the extra is absent. Each load overwrites it with
     * the loaded order's status, and showOtherInfo and showContactAndAddress read this field
     * rather than the bean.
     */
    private int orderStatus;
    private MyOrderDetailAdapter orderAdapter;
    private int taskId;
    private String taskType;

    /**
     * Built only for the wait-to-pay tip and bound to tvTipsTime. It is cancelled before each new
     * order is drawn, on REFRESH_ORDERINFO, and in onDestroy.
     */
    private OrderCountDownTimer countDownTimer;
    /**
     * Kept as a field so the other-info item click listener can find the e-invoice URL after
     * showOtherInfo has returned.
     */
    private ArrayList<String> invoiceUrls;
    /**
     * Holds the last share built in showOrderDraw once its image bitmap is ready.
     */
    private ShareMessage shareMessage;

    /**
     * Plain entry point: status 0, no store id, no task type and task id 0.
     */
    public static void start(Context context, String orderId, String orderStoreId)
    {
        startWithExtras(context, orderId, orderStoreId, 0, null, null, 0);
    }

    /**
     * Packs every argument into the Intent under the EXTRA_ keys and starts the activity from the
     * given context.
     */
    public static void startWithExtras(Context context, String orderId, String orderStoreId, int orderStatus, String storeId, String taskType, int taskId)
    {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STORE_ID, orderStoreId);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        intent.putExtra(EXTRA_TASK_TYPE, taskType);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive reload requests. onDestroy unregisters, so
        // the bus does not keep a reference to a finished activity.
        EventBus.getDefault().register(this);
        titlebar.setTitleText(getString(R.string.order_info));
        // Passing 0 is taken here as the title bar's "no left icon" value. Back navigation is
        // handled through rl_title_left in OnClick.
        titlebar.setLeftIcon(0);

        // The step view takes focus at creation, and the goods list gives up its focus, so the
        // list does not grab focus when its rows are filled in.
        orderInfoStepView.setFocusable(true);
        orderInfoStepView.setFocusableInTouchMode(true);
        orderInfoStepView.requestFocus();
        listview.setFocusable(false);

        // The presenter must exist before loadOrderDetail runs below. It is created before the
        // extras are read because it needs only the view.
        presenter = new OrderDetailPresenterImpl(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        orderStoreId = intent.getStringExtra(EXTRA_ORDER_STORE_ID);
        // A missing extra gives -1 here, while start() passes 0. The value is replaced by the real
        // status once the order loads.
        orderStatus = intent.getIntExtra(EXTRA_ORDER_STATUS, -1);
        taskId = intent.getIntExtra(EXTRA_TASK_ID, 0);
        taskType = intent.getStringExtra(EXTRA_TASK_TYPE);
        // The final false flag marks a normal load. The event-driven reloads in onEvent pass true
        // instead.
        loadOrderDetail();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the payment countdown so it no longer ticks against tvTipsTime after the activity
        // is gone.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void loadOrderDetail()
    {
        // Used by onCreate and by the error-page retry, both with the same ids and the false flag.
        presenter.loadOrderDetail(orderId, orderStoreId, false);
    }

    @Override
    protected Presenter getPresenter()
    {
        return presenter;
    }

    @Override
    public void showOrderInfo(final OrderInfoBean info)
    {
        //移除错误
        errorPage.setVisibility(View.GONE);
        // A reload can arrive while the previous countdown is still running. The timer is stopped
        // and its finish callback is run before a new one may be created in showTimeTips.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        scrollview.setVisibility(View.VISIBLE);
        // The task id and type come from the launch Intent, not from the server, so they are
        // copied onto each freshly loaded bean.
        info.setTaskID(taskId);
        info.setTaskType(taskType);
        //时间提示信息
        showTimeTips(info);
        // This field assignment must come before shouldShowInvoice, which reads orderInfo rather
        // than the info parameter and would hit a null field on the first load otherwise.
        this.orderInfo = info;
        orderStatus = orderInfo.getOrderStatus();

        //订单进度
        if (info.getIsCardFlag() == 1709)
        {
            info.setOrderStateDiagrams(null);
        }
        showOrderStateDiagrams(info.getOrderStateDiagrams(), shouldShowInvoice());

        //退货商品列表
        showRefundInfo(info);

        //物流单列表
        showLogisticsInfo(info);

        //联系人和收货地址
        showContactAndAddress(info);

        //支付单
        showPayInfo(info);

        //其他信息
        showOtherInfo(info);


        // A new adapter is built on every load, so the listeners below capture the current info
        // bean rather than a stale one.
        orderAdapter = new MyOrderDetailAdapter(this);
        orderAdapter.setOrderCode(info.getShippingTime());
        orderAdapter.setStatusCodes(info.getShippingTypes());
        orderAdapter.setOrderState(info.getIsReturnFlag(), orderStatus, info.getOfflineOrderType(),
                info.getGoodsSence(), info.getCheckFlag(), info
                        .getIsB2C(), info.getIsCardFlag(), info.getPayType());

        orderAdapter.setRefundListener(new MyOrderDetailAdapter.RefundListener()
        {
            @Override
            public void onRefund(InitiateRefundBean initiateRefundBean)
            {
                // Goods with the promotion flag set to 1 go to customer service through
                // showActionSuccess. All other goods open the refund form with a bean built by
                // OrderDataMapper.fillRefundBean.
                if (info.getIsPromotionGoodsFlag() == 1)
                {
                    showActionSuccess("当前商品发起售后需联系客服", getString(R.string.customer_service_tel));
                } else
                {
                    IntentNavigator.openApplyForRefund(MyOrderDetailActivity.this, OrderDataMapper
                            .fillRefundBean(initiateRefundBean, info));
                }
            }
        });
        orderAdapter.setStoreListener(new MyOrderDetailAdapter.StoreListener()
        {
            @Override
            public void onStoreClick(StoreGoodsListBean data)
            {
            }

            @Override
            public void onStoreGoodsClick(StoreGoodsListBean storeGoodsListBean,
                                          OrderInfoGoodsListBean orderInfoGoodsListBean)
            {
                // A goods row opens the goods detail page only when the store type passes one of
                // the two OrderConfig checks. For other store types the click does nothing.
                if (OrderConfig.isGlobaChoose(storeGoodsListBean.getStoreType()) || OrderConfig.isDeemedChoose(storeGoodsListBean.getStoreType()))
                {
                    IntentNavigator.openGoodsDetailsTracked(MyOrderDetailActivity.this, String.valueOf(orderInfoGoodsListBean
                            .getGoodsId()), storeGoodsListBean.getStoreId(), storeGoodsListBean.getStoreType(), storeGoodsListBean
                            .getShopId(), false);
                }
            }
        });
        orderAdapter.setOrderCodeListener(new MyOrderDetailAdapter.OrderCodeListener()
        {
            @Override
            public void onOrderCodeClick()
            {
                // The pickup-code page is opened only when the order has a sub-order id.
                if (!StringUtils2.isEmpty(info.getOrderStoreId()))
                {
                    IntentNavigator.openOrderCode(MyOrderDetailActivity.this, info.getOrderStoreId());
                }

            }
        });
        //商品点击显示称重提示
        orderAdapter.setGoodsListener(new MyOrderDetailAdapter.GoodsClickListener()
        {
            @Override
            public void onClick(OrderInfoGoodsListBean orderInfoGoodsListBean)
            {
                // Every goods click asks the presenter for the weighing notice. The presenter
                // answers through showWeightNotice.
                presenter.showWeightNotice();
            }
        });

        listview.setAdapter(orderAdapter);
        // The list is disabled, so its rows do not act as list items. Each click reaches the code
        // above through the adapter's own listeners.
        listview.setEnabled(false);
        orderAdapter.setItems(info.getStoreGoodsList());
        showBottomButtons(info);
        showShippingInfo(info);
        // The lottery button is shown only when the share flag is exactly 1. Tapping it calls
        // presenter.showOrderDraw through OnClick.
        ivFloatingWindow.setVisibility(info.getIsShareFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when all of these hold: the B2C value passes neither OrderConfig choose check, the
     * card flag is not 999, the offline order type is not 1182, and either the order is not
     * offline (type ≤ 0) or shipping types lack 113. The result turns the step view's upper line
     * on or off.
     */
    private boolean shouldShowInvoice()
    {
        return !(OrderConfig.isGlobaChoose(orderInfo.getIsB2C()) || OrderConfig.isDeemedChoose(orderInfo.getIsB2C()))
                && orderInfo.getIsCardFlag() != 999
                && orderInfo.getOfflineOrderType() != 1182 && (orderInfo.getOfflineOrderType() <= 0 || !orderInfo
                .getShippingTypes().contains(113));
    }

    private void showTimeTips(OrderInfoBean info)
    {
        // OrderConfig.showTimeView returns a string resource id for the tip title, or -1 when no
        // tip applies. In the -1 case the progress steps are shown instead.
        int timeViewRes = OrderConfig.showTimeView(info);
        tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
        if (timeViewRes != -1)
        {
            timeView.setVisibility(View.VISIBLE);
            tvTipsTitle.setText(getString(timeViewRes));
            orderInfoStepView.setVisibility(View.GONE);

            if (timeViewRes == R.string.tips_wait_to_pay)
            {
                // Pay time left is treated as seconds and scaled to milliseconds. For example, 90
                // seconds gives 90000 ms, counted down in 1000 ms ticks.
                startCountDown(info.getPayTimeLeft() * 1000);
                ivTime.setImageResource(R.drawable.ic_order_info_time);
            } else if (timeViewRes == R.string.jdd_order_pay_zhuli)
            {
                ivTime.setImageResource(R.drawable.ic_order_info_time);
            } else if (timeViewRes == R.string.order_pay_sucess)
            {
                ivTime.setImageResource(R.drawable.ic_refund_success);
                tvTipsTitle.setText(getString(timeViewRes));
                tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7dc825));
                // The paid-success tip gets a taller box of 80dp converted to pixels.
                // requestLayout is needed so the changed height takes effect.
                timeView.getLayoutParams().height = DensityUtils.dp2px(80.0F);
                timeView.requestLayout();
            } else
            {
                // Falls through here for every other tip, such as a cancelled or closed order. A
                // user cancel with no remark shows a default reason. A non-empty remark is shown
                // as a close reason for both closed statuses and as a cancel reason otherwise. An
                // empty remark with any other status sets no text.
                tvTipsTime.setVisibility(View.VISIBLE);
                if (info.getOrderStatus() == OrderConfig.CANCLE_BY_USER.getStatus() && StringUtils2
                        .isEmpty(info.getCancelRemark()))
                {
                    tvTipsTime.setText(getString(R.string.cancle_order_reason, "用户取消"));
                } else if (!StringUtils2.isEmpty(info.getCancelRemark()))
                {
                    if (info.getOrderStatus() == OrderConfig.CLOSED.getStatus() ||
                            info.getOrderStatus() == OrderConfig.TRANSACTION_CLOSED.getStatus())
                    {
                        tvTipsTime.setText(getString(R.string.close_order_resaon, info.getCancelRemark
                                ()));
                    } else
                    {
                        tvTipsTime.setText(getString(R.string.cancle_order_reason, info.getCancelRemark
                                ()));
                    }
                }
                ivTime.setImageResource(R.drawable.ic_my_order_cancled);
            }
            // When the tip box is shown it takes focus in place of the hidden step view.
            timeView.setFocusable(true);
            timeView.setFocusableInTouchMode(true);
            timeView.requestFocus();
        } else
        {
            timeView.setVisibility(View.GONE);
            orderInfoStepView.setVisibility(View.VISIBLE);
        }

    }

    /*
     * 是否显示售后
     */
    private void showRefundInfo(OrderInfoBean info)
    {
        // Shown only for a positive return count. The count is drawn in the theme color, so a
        // count of 2 formats order_apply_tips with 2 and colors the "2".
        if (info.getReturnCount() > 0)
        {
            rlRefund.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = SpanUtils2.createBuilder(getString(R.string
                    .order_apply_tips, info.getReturnCount())).setSpanText(String.valueOf(info.getReturnCount
                    ())).setSpanColor(ContextCompat
                    .getColor(getContext(), R.color.color_theme)).build();
            tvRefund.setText(builder);
        } else
        {
            rlRefund.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进展
     *
     * @param stateDiagramsBeans
     */
    private void showOrderStateDiagrams(List<OrderStateDiagramsBean> stateDiagramsBeans, boolean showInvoiceTips)
    {
        // Draws only when showTimeTips left the step view visible and there is at least one
        // diagram entry. OrderDataMapper turns the entries into step beans, the upper-line message
        // and the last node text.
        if (orderInfoStepView.getVisibility() == View.VISIBLE && stateDiagramsBeans != null && !stateDiagramsBeans.isEmpty())
        {
            OrderDetailStepBean step = OrderDataMapper.buildOrderDetailStep(stateDiagramsBeans);
            orderInfoStepView.setCompletedTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal)).setUncompletedTextColor
                    (ContextCompat.getColor(getContext(), R.color.text_color_ind_normal)).setCompletedTextSize(13).setUncompletedTextSize(13).setUpLineMsg
                    (step.getUpLineMsg()).setShowUpLine(showInvoiceTips).setLastNodeStr(step.getLastNodeStr()).setStepBeans(step.getStepBeans());
        } else
        {
            orderInfoStepView.setVisibility(View.GONE);
        }
    }

    /**
     * 物流信息
     *
     * @param info
     */
    private void showLogisticsInfo(OrderInfoBean info)
    {
        // A positive shipment count is needed for the logistics row. Deliver type 1 shows the
        // count of shipments and hides the time. Other types show the deliver info and time
        // strings, and OnClick then opens a single tracking page for type 0.
        int multipleShipmentsCounts = info.getMultipleShipmentsCounts();
        if (multipleShipmentsCounts > 0)
        {
            if (info.getDeliverType() == 1)
            {
                rlLogisticsInfo.setVisibility(View.VISIBLE);
                tvLogisticsInfo.setText(getString(R.string.logistic_info_count, multipleShipmentsCounts));
                tvLogisticsTime.setVisibility(View.GONE);
            } else
            {
                rlLogisticsInfo.setVisibility(View.VISIBLE);
                tvLogisticsInfo.setText(info.getDeliverInfo());
                tvLogisticsTime.setText(info.getDeliverTime());
            }
        } else
        {
            rlLogisticsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 支付倒计时
     */
    private void startCountDown(long millisInFuture)
    {
        // Replaces the countDownTimer field, so the timer can be cancelled on reload or destroy.
        countDownTimer = new OrderCountDownTimer(this, tvTipsTime, millisInFuture, 1000L);
        countDownTimer.start();
        tvTipsTime.setVisibility(View.VISIBLE);
    }

    private void showOtherInfo(OrderInfoBean info)
    {
        // Rows are added in display order: order time, order number, sub-order number, then the
        // optional payment, shipping, meal number, invoice type and e-invoice rows. Only the
        // e-invoice row can be last, which the click listener depends on.
        List<OrderDetailInfoBean> orderDetailInfoBeans = new ArrayList<>();
        orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.order_time), info
                .getCreateTimeStr()));
        orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.order_number), info
                .getOrderId()));
        orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.sub_order_number), info
                .getOrderStoreId()));

        //配送方式
        List<MyOrderShippingTypeBean> lists = null;
        // For card flag 1709 no shipping types are built, so lists stays null and no shipping rows
        // are added further down.
        if (info.getIsCardFlag() != 1709)
        {
            lists = presenter.buildShippingTypes(info.getStoreGoodsList());
        }
        // A pay type of 0 adds no payment row. Otherwise the row carries the current status config
        // and the bean itself.
        if (info.getPayType() != 0)
        {
            //支付方式
            OrderDetailInfoBean beanPay = new OrderDetailInfoBean(this.getString(R.string
                    .method_pay), OrderConfig.getOrderPayType(info.getPayType()), OrderConfig
                    .getOrderConfig(orderStatus));
            beanPay.setOrderInfoBean(info);
            orderDetailInfoBeans.add(beanPay);
        }

        // The shipping rows themselves come from presenter.getOrderDetails(); lists is only tested
        // for null. Online orders (type 0) always get them. Offline types 1122 and 1182 get them
        // only when the order type is 55, and any other offline type gets none.
        if (lists != null && info.getGoodsSence() == 0 && info.getIsCardFlag() != 1)
        {
            if (info.getOfflineOrderType() == 1122 || info.getOfflineOrderType() == 1182)
            {
                if (info.getOrderType() == 55)
                {
                    orderDetailInfoBeans.addAll(presenter.getOrderDetails());
                }
            } else if (info.getOfflineOrderType() == 0)
            {
                orderDetailInfoBeans.addAll(presenter.getOrderDetails());
            }
        }

        //取餐号
        if (!StringUtils2.isEmpty(info.getMealNo()))
        {
            orderDetailInfoBeans.add(new OrderDetailInfoBean("取餐号", info.getMealNo(), OrderConfig
                    .getOrderConfig(orderStatus)));
        }

        //发票信息
        if (!StringUtils2.isEmpty(OrderConfig.getInvoiceType(getContext(), info.getInvoiceType(), info
                .getInvoiceSupportType())))
        {
            OrderDetailInfoBean infoBean = new OrderDetailInfoBean("发票类型", OrderConfig
                    .getInvoiceType(getContext(), info.getInvoiceType(), info
                            .getInvoiceSupportType()));
            // Invoice type 5 with a non-zero support type adds a tips icon and an arrow. Tapping
            // iv_invoice_tips opens showRepairInvoiceDialog.
            if (info.getInvoiceType() == 5 && info.getInvoiceSupportType() != 0)
            {
                infoBean.setShowInvoiceTips(true);
                infoBean.setShowArrow(true);
            }
            orderDetailInfoBeans.add(infoBean);
        }

        //电子发票信息
        invoiceUrls = info.getInvoiceUrlList();
        if (invoiceUrls != null && !invoiceUrls.isEmpty())
        {
            // Only one e-invoice row is added however many URLs there are: the loop stops at the
            // first non-empty URL. A list holding only empty strings adds no row.
            for (String url : invoiceUrls)
            {
                if (!StringUtils2.isEmpty(url))
                {
                    SpannableStringBuilder builder = SpanUtils2.createBuilder("查看电子发票")
                            .setSpanText
                                    ("查看电子发票").setSpanColor(ContextCompat.getColor(getContext(), R.color
                            .text_color_current)).build();
                    OrderDetailInfoBean beanPay = new OrderDetailInfoBean("", builder);
                    beanPay.setShowArrow(true);
                    orderDetailInfoBeans.add(beanPay);
                    break;
                }
            }
        }

        rvOtherInfo.setNestedScrollingEnabled(false);
        rvOtherInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderOtherInfoAdapter otherInfoAdapter = new OrderOtherInfoAdapter(orderDetailInfoBeans);
        otherInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Only the invoice tips icon has a child-click action. Other child views do
                // nothing.
                if (view.getId() == R.id.iv_invoice_tips)
                {
                    showRepairInvoiceDialog();
                }
            }
        });
        otherInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                //点击电子发票，跳转到当前浏览器
                if (invoiceUrls == null || invoiceUrls.size() == 0)
                {
                    return;
                }
                String invoiceUrl = null;
                for (String url : invoiceUrls)
                {
                    if (!StringUtils2.isEmpty(url))
                    {
                        invoiceUrl = url;
                        break;
                    }
                }
                // The e-invoice row, when present, is always the last row.
                if (invoiceUrl == null || position != adapter.getData().size() - 1)
                {
                    return;
                }
                // Only the first non-empty URL in the list is opened, through an ACTION_VIEW intent.
                Uri uri = Uri.parse(invoiceUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        rvOtherInfo.setAdapter(otherInfoAdapter);
    }

    /**
     * 获取商品类型
     *
     * @param info
     * @return
     */
    private int getStoreType(OrderInfoBean info)
    {
        // Returns the store type of the first store group, or 0 when the group list is null or
        // empty.
        if (info.getStoreGoodsList() != null && info.getStoreGoodsList().size() > 0)
        {
            return info.getStoreGoodsList().get(0).getStoreType();
        } else
        {
            return 0;
        }
    }

    /**
     * 支付信息
     *
     * @param orderInfo
     */
    private void showPayInfo(OrderInfoBean orderInfo)
    {
        rvOrderPayInfos.setNestedScrollingEnabled(false);
        rvOrderPayInfos.setLayoutManager(new LinearLayoutManager(this));
        // The presenter decides from the shipping types whether the status is cancelable, and
        // OrderDataMapper uses that flag when building the payment rows.
        List<OrderDetailInfoBean> orderDetailInfoBeans = OrderDataMapper.buildOrderDetailInfos
                (orderInfo, getContext(), presenter.isCancelableStatus(orderInfo.getShippingTypes()));
        OrderDetailPayInfoAdapter payInfoAdapter = new OrderDetailPayInfoAdapter
                (orderDetailInfoBeans);
        rvOrderPayInfos.setAdapter(payInfoAdapter);

        //实付款
        String price = PriceFormatter.formatPrice(orderInfo.getPayAmountStr());
        // The integer part is the text before the first dot. For example, "12.50" gives "12",
        // while "12" with no dot is used whole.
        String priceInt = price;
        if (price.contains("."))
        {
            priceInt = price.split("\\.")[0];
        }

        // Passes the formatted payable text, the amount with its currency head, and the integer
        // part to SpanUtils2.applyTwoSpans, together with the theme color and a 20dp size.
        SpannableStringBuilder builder = SpanUtils2.applyTwoSpans(getString(R.string.payables, price), getString(R.string
                .money_head) + " " + price, priceInt, ContextCompat.getColor(getContext(), R.color.color_theme), DensityUtils.dp2px(20.0F));
        tvPayValue.setText(builder);
    }

    /**
     * 联系人和收货地址
     *
     * @param orderInfo
     */
    private void showContactAndAddress(OrderInfoBean orderInfo)
    {
        // Offline orders and any non-zero goods scene hide the whole contact and address block.
        // The ID card dialog check at the end is also skipped for them.
        if (orderInfo.getOfflineOrderType() > 0 || orderInfo.getGoodsSence() > 0)
        {
            rlContactAndAddress.setVisibility(View.GONE);
        } else
        {
            String receiver = orderInfo.getAddrName();
            String mobile = orderInfo.getAddrMobile();
            String address = orderInfo.getAddrFull();

            String shopName = orderInfo.getShopName();
            String shopAddress = orderInfo.getShopAddr();

            List<Integer> shippingTypes = orderInfo.getShippingTypes();

            // If any of these shipping types is present, the buyer's name, mobile and full address
            // are shown. Otherwise the pickup store's name and address are shown. An empty name or
            // shop name clears both lines so old text does not remain.
            if (shippingTypes.contains(112) ||
                    shippingTypes.contains(109) ||
                    shippingTypes.contains(110) ||
                    shippingTypes.contains(540) ||
                    shippingTypes.contains(1022) ||
                    shippingTypes.contains(1024) ||
                    shippingTypes.contains(1023)
                    )
            {
                if (!TextUtils.isEmpty(receiver))
                {
                    tvNameAndPhone.setText(receiver + " " + mobile);
                    tvAddress.setText(address);
                } else
                {
                    tvNameAndPhone.setText("");
                    tvAddress.setText("");
                }
            } else
            {
                if (!TextUtils.isEmpty(shopName))
                {
                    tvNameAndPhone.setText(getString(R.string.store_address) + shopName);
                    tvAddress.setText(shopAddress);
                } else
                {
                    tvNameAndPhone.setText("");
                    tvAddress.setText("");
                }
            }

            // The verification label appears only for orders that pass isGlobaChoose. States 1019
            // and 1021 show it unselected, 1020 shows it selected, and any other state leaves the
            // text and selection as they were.
            if (!OrderConfig.isGlobaChoose(orderInfo.getIsB2C()))
            {
                tvVerifiy.setVisibility(View.GONE);
            } else
            {
                //进口商品需要显示实名认证未认证还是已认证
                tvVerifiy.setVisibility(View.VISIBLE);
                if (orderInfo.getAddrStete() == 1019 || orderInfo.getAddrStete() == 1021)
                {
                    //未认证
                    tvVerifiy.setText("未认证");
                    tvVerifiy.setSelected(false);
                } else if (orderInfo.getAddrStete() == 1020)
                {
                    //已认证
                    tvVerifiy.setText("已认证");
                    tvVerifiy.setSelected(true);
                }
            }

            // Uses the orderStatus field set in showOrderInfo. For the two ID card statuses, every
            // load of the detail pops up the upload reminder.
            if (orderStatus == OrderConfig.IDENTITY_CARD.getStatus() || orderStatus ==
                    OrderConfig.VALIDATE_AGAINST.getStatus())
            {
                onBuySuccess();
            }
        }
    }

    /**
     * 物流信息
     *
     * @param orderInfo
     */
    public void showShippingInfo(OrderInfoBean orderInfo)
    {
        rvShappingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        List<OrderDetailInfoBean> orderDetailInfoBeans = new ArrayList<>();
        rvShappingInfo.setNestedScrollingEnabled(false);
        rvShappingInfo.setLayoutManager(new LinearLayoutManager(this));
        OrderConfig orderConfig = OrderConfig.getOrderConfig(orderInfo.getOrderStatus());
        // Three outcomes: a shipping company from the presenter gives status, carrier, waybill and
        // phone rows. Failing that, a deliverer name gives status, time, deliverer and phone rows.
        // With neither, the delivery block and its divider are hidden.
        if (presenter.hasShippingCompany(orderInfo))
        {
            rlB2c.setVisibility(View.VISIBLE);
            b2cLine.setVisibility(View.VISIBLE);
            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.delivery_status),//这里判断不同的状态，显示不同的里程
                    OrderConfig.getOrderConfig(orderConfig.getStatus()).getStatusStr()));
            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.carrier_source),
                    orderInfo.getShippingCompany()));
            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.waybill_number),
                    orderInfo.getShippingNo()));
            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.offical_phone),
                    orderInfo.getShippingCpmpanyPhone()));
            OrderOtherInfoAdapter otherInfoAdapter = new OrderOtherInfoAdapter
                    (orderDetailInfoBeans);
            rvShappingInfo.setAdapter(otherInfoAdapter);
        } else if (!StringUtils2.isEmpty(this.orderInfo.getDeliverName()))
        {
            rlB2c.setVisibility(View.VISIBLE);
            b2cLine.setVisibility(View.VISIBLE);
            // Completed, rejected and customer-service orders read as finished. Every other status
            // reads as delivering.
            if (orderConfig == OrderConfig.TRANSACTION_COMPLETED ||
                    orderConfig == OrderConfig.REJECTION_ORDER || orderConfig == OrderConfig
                    .CUSTOMER_SERVICE_ORDER)
            {
                orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string
                        .shipment_status), getString(R.string.order_already_finish)));
            } else
            {
                orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string
                        .shipment_status), getString(R.string.delivering)));
            }
            // Quick delivery types show a fixed time text. Other types format the start and end
            // times as "yyyy/MM/dd HH:mm-HH:mm".
            if (OrderConfig.isQuicknessType(this.orderInfo.getDistributeType()))
            {
                orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.delivery_time2), getString
                        (R.string.will_reach_30)));
            } else
            {
                // Both times must be numeric millisecond strings. Long.parseLong throws
                // NumberFormatException for null or non-numeric text.
                DateTime dtStart = new DateTime(Long.parseLong(this.orderInfo.getShippingStartTime()));
                DateTime dtEnd = new DateTime(Long.parseLong(this.orderInfo.getShippingEndTime()));
                String deliverTime = dtStart.toString("yyyy/MM/dd HH:mm") + "-" + dtEnd.toString
                        ("HH:mm");
                orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.delivery_time2), deliverTime));
            }

            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.deliver_staff),
                    this.orderInfo.getDeliverName()));
            orderDetailInfoBeans.add(new OrderDetailInfoBean(getString(R.string.contact_number),
                    this.orderInfo.getDeliverPhone()));
            OrderOtherInfoAdapter otherInfoAdapter = new OrderOtherInfoAdapter
                    (orderDetailInfoBeans);
            rvShappingInfo.setAdapter(otherInfoAdapter);
        } else
        {
            rlB2c.setVisibility(View.GONE);
            b2cLine.setVisibility(View.GONE);
        }
    }

    /**
     * 底部事件按钮
     */
    public void showBottomButtons(final OrderInfoBean orderInfo)
    {
        // Clears earlier buttons first, because this runs on every load and would otherwise stack
        // a second row of buttons.
        llBtns.removeAllViews();
        MyOrderManager.MANAGER.setDetailBtnRes(orderInfo, new MyOrderManager
                .DetailButtonsListener()
        {
            @Override
            public void showDetailButtons(List<Integer> lists)
            {
                // An empty or null list leaves the bar with no buttons.
                if (lists == null || lists.isEmpty())
                {
                    return;
                }

                for (int i = 0; i < lists.size(); i++)
                {
                    final TextView viewBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_order_bottom_btn, null);
                    // Only the last button is highlighted with white text on the theme color.
                    if (i == lists.size() - 1)
                    {
                        viewBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        viewBtn.setBackgroundResource(R.color.color_theme);
                    }
                    viewBtn.setText(getString(lists.get(i)));
                    viewBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view)
                        {
                            // The action is picked by the button's visible label text, not by its
                            // string resource id.
                            presenter.handleOrderAction(orderInfo, viewBtn.getText().toString());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    // MATCH_PARENT in both directions with weight 1, so the buttons split the bar
                    // width equally.
                    viewBtn.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
                    llBtns.addView(viewBtn);
                }
            }
        });
    }

    @Override
    public void showOrderActions(OrderInfoBean info)
    {
        // Posts REFRESH_ORDER_STATUS with the bean for other subscribers. onEvent here does not
        // handle that type, so this screen does not reload from it.
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDER_STATUS)
                .setPayload
                        (info);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void showError(String errCode, String errInfo)
    {
        // The retry callback repeats the original load with the same ids.
        ErrorPageUtils.showError(errorPage, errCode, errInfo, new ErrorPage.OnRetryListener()
        {
            @Override
            public void onRetry(int flag)
            {
                loadOrderDetail();
            }
        });
    }

    @Override
    public void showActionSuccess(String action, String tips)
    {
        // Opens the customer service chat. The refund listener in showOrderInfo sends promotion
        // goods here.
        CustomerServiceUtils.startChat();
    }

    @Override
    public void onBuySuccess()
    {
        //身份证
        DialogBean bean = new DialogBean();
        bean.setTitle(getString(R.string.upload_id_card_remind));
        bean.setContent(getString(R.string.cancel_order_by_24h));
        bean.setLeftText(getString(R.string.late_on));
        bean.setRightText(getString(R.string.upload_certificate));
        // The left button does nothing in this listener. The right button starts ID card upload
        // with the order's customs document id.
        RedRightBtnDialogFragment dialogFragment = RedRightBtnDialogFragment.newInstance(bean);
        dialogFragment.setOnButtonClickListener(new ConfirmDialogListener()
        {
            @Override
            public void onLeftClick()
            {

            }

            @Override
            public void onRightClick()
            {
                MyOrderManager.MANAGER.UploadIDCard(MyOrderDetailActivity.this, orderInfo.getCustomsDocId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "UploadIDCard");
    }


    @Override
    public void onUnfavoriteChanged()
    {
        // The presenter decides the path. Pending-delivery orders open the cancel-order screen
        // with a bean from OrderDataMapper. All others get a confirmation dialog whose left button
        // confirms.
        if (presenter.isPendingDelivery(orderInfo))
        {
            IntentNavigator.openCancelOrder(MyOrderDetailActivity.this, OrderDataMapper.toCancelOrderBean(orderInfo));
        } else
        {
            //待付款.待发货-取消订单接口
            DialogBean bean = new DialogBean();
            bean.setTitle(getString(R.string.cancel_order_tips));
            bean.setLeftText(getString(R.string.confirm));
            bean.setRightText(getString(R.string.back));
            RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(bean);
            fragment.setOnButtonClickListener(new ConfirmDialogListener()
            {
                @Override
                public void onLeftClick()
                {
                    // Unpaid orders use cancelOrderRequest. Inside this branch the status equals
                    // TO_BE_PAID, so the third argument always evaluates to false.
                    if (orderInfo.getOrderStatus() == OrderConfig.TO_BE_PAID.getStatus())
                    {
                        presenter.cancelOrderRequest(orderInfo.getOrderId(), orderInfo.getOrderStoreId(), orderInfo
                                .getOrderStatus() != OrderConfig.TO_BE_PAID.getStatus());
                    } else
                    {
                        // Empty receiver name or phone fall back to the logged-in member's
                        // nickname and mobile, so cancelOrder always gets both. 1258 is passed
                        // unchanged as the first argument.
                        String addrName = orderInfo.getAddrName();
                        if (StringUtils2.isEmpty(addrName))
                        {
                            addrName = DqgApplication.getLoginMember(getContext()).getNickName();
                        }
                        String addrPhone = orderInfo.getAddrMobile();
                        if (StringUtils2.isEmpty(addrPhone))
                        {
                            addrPhone = DqgApplication.getLoginMember(getContext()).getMobile();
                        }
                        presenter.cancelOrder(1258, orderInfo
                                        .getOrderId(), orderInfo.getOrderStoreId(),
                                addrName, addrPhone);
                    }
                }

                @Override
                public void onRightClick()
                {

                }
            });
            fragment.show(getSupportFragmentManager(), "confirmCancelOrder");
        }
    }

    @Override
    public void onFavoriteChanged()
    {
        //确认收货对话框
        DialogBean bean = new DialogBean();
        bean.setTitle("确认已收到货吗？");
        bean.setLeftText("取消");
        bean.setRightText("确认");
        // The right button confirms receipt through the presenter, and the left button only
        // closes.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(bean);
        dialogFragment.setOnButtonClickListener(new ConfirmDialogListener()
        {
            @Override
            public void onLeftClick()
            {

            }

            @Override
            public void onRightClick()
            {
                //确认收货调用接口
                presenter.confirmGoods(orderInfo.getOrderId(), orderInfo.getOrderStoreId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmGoodsDialog");
    }

    @Override
    public void onRefreshRequired()
    {
        //延长收货
        DialogBean bean = new DialogBean();
        bean.setTitle(getString(R.string.delay_delivery_dialog_confirm));
        bean.setLeftText(getString(R.string.cancel));
        bean.setRightText(getString(R.string.confirm));

        // The right button asks the presenter to extend the receiving period. The order ids are
        // not passed here.
        RedRightBtnDialogFragment dialogFragment = RedRightBtnDialogFragment.newInstance(bean);
        dialogFragment.setOnButtonClickListener(new ConfirmDialogListener()
        {
            @Override
            public void onLeftClick()
            {

            }

            @Override
            public void onRightClick()
            {
                presenter.delayReceive();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "delayDeliveryDialog");
    }

    @OnClick({R.id.rl_logistics_info, R.id.rl_refund, R.id.iv_floating_window, R.id
            .rl_title_left})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.iv_floating_window:
                //展示抽奖
                presenter.showOrderDraw(orderInfo.getOrderId());
                break;
            case R.id.rl_refund:

                // One return opens that return's detail, from the first entry of
                // getOrderReturnList. Any other count opens the return record list. The row is
                // hidden for a count of 0, so it cannot be clicked then.
                if (orderInfo.getReturnCount() == 1)
                {
                    IntentNavigator.openRefundFullDetails(this, String.valueOf(orderInfo.getOrderReturnList().get
                            (0).getReturnId()));
                } else
                {
                    IntentNavigator.openApplyRecord(this, null, orderInfo.getOrderStoreId(),
                            orderInfo.getDeliverName());
                }
                break;
            case R.id.rl_logistics_info:
                // Deliver type 0 opens single tracking and needs a non-empty deliver region list,
                // using its first entry. Other types open the shipment list.
                if (orderInfo.getDeliverType() == 0)
                {
                    IntentNavigator.openLogisticsInformation(this, orderInfo.getOrderStoreId(), String.valueOf
                            (orderInfo.getDeliverRegionIdList().get(0)), orderInfo.getDeveliyNo()
                    );
                } else
                {
                    IntentNavigator.openLogisticsInforList(this, orderInfo.getOrderStoreId());
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Event types not listed below are ignored. Each reload here uses the ids from the launch
     * Intent.
     */
    @Subscribe
    public void onEvent(EventMsg msg)
    {
        switch (msg.type)
        {
            case REFRESH_ORDERINFO:
                //重新设置
                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                }
                countDownTimer = null;
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case REFRESH_ORDER_DATA:
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case SAVE_ID_CARD_SUCCESS:
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case GO_TO_VIP_CODE_VIE:
                finish();
                break;
            case CNCLE_ORDER_SUCESS:
                // After a cancel the reload uses the false flag, like the first load, while the
                // other reload events pass true.
                presenter.loadOrderDetail(orderId, orderStoreId, false);
                break;
        }
    }

    private void showRepairInvoiceDialog()
    {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle("支持补开发票。订单完成后一个月内，\n可在订单详情页补开发票。");
        dialogBean.setRightText("我知道了");
        OneButtonDialogFragment dialogFragment = OneButtonDialogFragment.newInstance(dialogBean);
        dialogFragment.show(getSupportFragmentManager(), "repairInvoice");
    }

    @Override
    public void showWeightNotice(String action, List<String> lists)
    {
        // The presenter supplies both the title and the notice lines shown in the dialog.
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(action)
                .setNotices(lists)
                .build()
                .show(getSupportFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void showOrderDraw(ShareRedBagBean redBag)
    {
        DialogBean dialogBean = new DialogBean();
        // The dialog gets four strings in a fixed order: first part of the name, rest of the name,
        // total price, background image.
        List<String> imagesList = new ArrayList<>();
        String name = redBag.getName() == null ? "" : redBag.getName();
        // The name is split after at most three characters; a null name is treated as empty. For
        // example, "ABCDEF" gives "ABC" and "DEF".
        String firstName = name.substring(0, Math.min(3, name.length()));
        String lastName = name.substring(firstName.length(), name.length());
        imagesList.add(firstName);
        imagesList.add(lastName);
        imagesList.add(redBag.getTotalPrice());
        imagesList.add(redBag.getBatchBgImg());
        dialogBean.setDataList(imagesList);
        ShareRedBagDialogFragment shareRedBagDialogFragment = ShareRedBagDialogFragment.newInstance(dialogBean);
        shareRedBagDialogFragment.setConfirmListener(new ShareRedBagDialogFragment.ConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                // Confirming builds a share image from the share image, share code and
                // mini-program code URL. A loading view is shown while it is prepared and hidden
                // when the bitmap arrives.
                ShareImageUtils.generateShareImage(MyOrderDetailActivity.this, redBag.getShareImg(), redBag
                        .getWeixinShareCode(), redBag.getXcxCodeUrl(), new ShareImageUtils
                        .ShareImageCallback()
                {
                    @Override
                    public void onPrepare()
                    {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bmp)
                    {
                        showLoadingView(false);
                        // A null bitmap only ends the loading state and no share opens. A real
                        // bitmap is shared to WeChat friends and moments with the red bag's title,
                        // code, image, description and mini-program URL.
                        if (bmp != null)
                        {
                            shareMessage = new ShareMessage();
                            shareMessage.setBitmap(bmp);
                            shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig
                                    .WEIXIN, ShareConfig.UMMIN), new ShareParameter(ShareConfig
                                    .WEIXIN_CIRCLE, ShareConfig.PICTURE)});
                            shareMessage.setTitle(redBag.getShareFriendTitle());
                            shareMessage.setShareCode(redBag.getWeixinShareCode());
                            shareMessage.setImageUrl(redBag.getShareFriendImg());
                            shareMessage.setDescription(redBag.getShareDesc());
                            shareMessage.setXcxUrl(redBag.getUrlXcx());
                            showShareDialog(shareMessage);
                        }
                    }
                });
            }
        });
        shareRedBagDialogFragment.show(getSupportFragmentManager(), "red_bag_dialog");
    }
}
