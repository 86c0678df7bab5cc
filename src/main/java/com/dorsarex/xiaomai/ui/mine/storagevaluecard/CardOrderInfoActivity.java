/*
 * Shows one card order: a status banner with a payment countdown, the amounts, the first goods
 * item, payment and invoice details, and pay, cancel or contact-service actions. onCreate reads
 * the order and store IDs from the launching intent and asks the presenter to load the order.
 * showOrderInfo, the OrderPayView method that receives an order, fills the views and ends with
 * updateTimeView. Button clicks go to the presenter (payOrder, requestPayment, drawShareRedBag) or
 * open dialogs, and showShareRedBag turns the returned red bag into a WeChat share. EventBus
 * refresh events reload the same IDs, and the single countDownTimer field is cancelled or replaced
 * on every reload and in onDestroy.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PhoneUtils2;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ShareImageUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.OneButtonDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.PhoneDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareRedBagDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.myorder.OrderCountDownTimer;
import com.dorsarex.xiaomai.ui.myorder.adapter.MyOrderDetailAdapter;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardOrderInfoActivity extends BaseShareActivity implements OrderPayContract.OrderPayView {
	@BindView(R.id.titlebar)
	TitleBar titleBar;
	@BindView(R.id.time_view)
	View timeView;
	@BindView(R.id.tv_tips_title)
	TextView tvTipsTitle;
	@BindView(R.id.tv_tips_time)
	TextView tvTipsTime;
	@BindView(R.id.tv_money_prod)
	TextView tvMoneyProd;
	@BindView(R.id.tv_money_promotion)
	TextView tvMoneyPromotion;
	@BindView(R.id.tv_count_amount)
	TextView tvCountAmount;
	@BindView(R.id.tv_order_time_value)
	TextView tvOrderTimeValue;
	@BindView(R.id.tv_order_code_value)
	TextView tvOrderCodeValue;
	@BindView(R.id.tv_method_pay_value)
	TextView tvMethodPayValue;
	@BindView(R.id.tv_method_pay)
	TextView tvMethodPay;
	@BindView(R.id.tv_order_code)
	TextView tvOrderCode;
	@BindView(R.id.tv_order_time)
	TextView tvOrderTime;
	@BindView(R.id.iv_invoice_tips)
	ImageView ivInvoiceTips;
	@BindView(R.id.iv_arrow)
	ImageView ivArrow;
	@BindView(R.id.ll_right)
	LinearLayout llRight;
	@BindView(R.id.ll_promotion)
	LinearLayout llPromotion;
	@BindView(R.id.fl_promotion_money)
	FrameLayout flPromotionMoney;
	@BindView(R.id.tv_tip_info)
	TextView tvTipInfo;
	@BindView(R.id.tv_btn_cancle_order)
	TextView tvBtnCancleOrder;
	@BindView(R.id.tv_btn_pay)
	TextView tvBtnPay;
	@BindView(R.id.tv_contact_service)
	TextView tvContactService;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.tv_sale_prise)
	TextView tvSalePrise;
	@BindView(R.id.tv_check)
	TextView tvCheck;
	@BindView(R.id.iv_time)
	ImageView ivTime;
	@BindView(R.id.rl_time_title)
	RelativeLayout rlTimeTitle;
	@BindView(R.id.iv_floating_window)
	ImageView ivFloatingWindow;
	@BindView(R.id.tv_card_invoice)
	TextView tvCardInvoice;
	@BindView(R.id.iv_card_cover)
	ImageView ivCardCover;
	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.tv_goods_prise)
	TextView tvGoodsPrise;
	@BindView(R.id.tv_goods_count)
	TextView tvGoodsCount;
	@BindView(R.id.tv_spec)
	TextView tvSpec;
	@BindView(R.id.tv_count_amount_head)
	TextView tvCountAmountHead;
	@BindView(R.id.ll_check_right)
	LinearLayout llCheckRight;
	public static final String EXTRA_ORDER = "oreder";
	public static final String EXTRA_ORDER_ID = "oreder_id";
	public static final String EXTRA_ORDER_STORE_ID = "order_store_id";
	public static final String EXTRA_ORDER_STATUS = "order_status";
	private MyOrderDetailAdapter orderDetailAdapter;

	OrderPayContract.OrderPayPresenter presenter;
	private OrderInfoBean orderInfo;
	private String orderId;
	private String orderStoreId;
	private String orderText;
	private String extraText;
	/**
	 * The one payment countdown shown in tvTipsTime. startCountDown replaces it, onEvent may null
	 * it, showOrderInfo stops it on reload, and onDestroy cancels it.
	 */
	private OrderCountDownTimer countDownTimer;
	/**
	 * Electronic invoice URLs from the last loaded order. When this is null or empty, the "view
	 * electronic invoice" row stays hidden.
	 */
	private ArrayList<String> invoiceUrls;
	/**
	 * Built in the red bag share callback only after a non-null bitmap arrives, then passed to
	 * showShareDialog.
	 */
	private ShareMessage shareMessage;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_order_info);
		ButterKnife.bind(this);
		// Registration is paired with the unregister call in onDestroy. It lets onEvent reload the
		// order while this screen is alive.
		EventBus.getDefault().register(this);
		// The presenter must exist before the load call below. getPresenter hands this same
		// instance to the base class.
		presenter = new OrderPayPresenterImpl(this);
		onFavoriteChanged();
		Intent intent = getIntent();
		orderId = intent.getStringExtra(EXTRA_ORDER_ID);
		orderStoreId = intent.getStringExtra(EXTRA_ORDER_STORE_ID);
		// The third argument is false here and in both refresh paths of onEvent, so every load of
		// this screen is requested the same way.
		presenter.loadOrderInfo(orderId, orderStoreId, false);
	}


	// 返回键
	private void onFavoriteChanged() {
		// Despite its name, this method only sets up the title bar: title text, bottom line, back
		// icon, and a left click that finishes the activity.
		titleBar.setTitleText(getString(R.string.order_info));
		titleBar.setBottomLineVisibility(View.VISIBLE);
		titleBar.setLeftIcon(R.drawable.ic_title_back);
		titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
	}

	@Override
	public void showOrderInfo(final OrderInfoBean info) {
		// Stored for the click handlers (pay, cancel, contact, red bag), which read orderInfo and
		// depend on this method having run at least once.
		this.orderInfo = info;
		// On a reload, the previous timer is cancelled and its onFinish is run before the banner
		// is rebuilt, so two timers never write to tvTipsTime.
		if (countDownTimer != null) {
			countDownTimer.cancel();//停掉计时
			countDownTimer.onFinish();
		}
		// showTimeView returns -1 when no status banner applies. In that case this block is
		// skipped and updateTimeView later hides timeView.
		int stringId = OrderConfig.showTimeView(info);
		if (stringId != -1) {//状态
			timeView.setVisibility(View.VISIBLE);
			tvTipsTitle.setText(getString(stringId));
			if (stringId == R.string.tips_wait_to_pay) {//待付款
				// getPayTimeLeft is multiplied by 1000 before being passed on, so 900 becomes
				// 900000.
				startCountDown(info.getPayTimeLeft() * 1000);
			} else if (stringId == R.string.order_pay_sucess) {//已付款
				timeView.setVisibility(View.VISIBLE);
				ivTime.setImageResource(R.drawable.ic_refund_success);
				tvTipsTitle.setText(getString(stringId));
				tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7dc825));
				// In the paid state the banner is fixed at 80dp, and requestLayout applies the
				// changed height.
				timeView.getLayoutParams().height = DensityUtils.dp2px(80);
				timeView.requestLayout();
			} else {
				//其他状态不显示第二行提示
				tvTipsTime.setVisibility(View.GONE);
			}
		}
		//商品金额
		tvMoneyProd.setText(getResources().getString(R.string.money_head) + PriceFormatter.format(info.getGoodsAmountStr()));
		//优惠金额
		tvMoneyPromotion.setText("-" + getResources().getString(R.string.money_head) + PriceFormatter.format(info.getPromotionAmountStr()));
		//实付金额
		tvCountAmount.setText(PriceFormatter.format(info.getPayAmountStr()));
		// Only the first goods item of the first store is shown. If either list is empty, the
		// goods name, price, count, spec and cover keep their layout values.
		if (info.getStoreGoodsList().size() > 0 && info.getStoreGoodsList().get(0).getGoodsList().size() > 0) {
			tvGoodsName.setText(info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsName());
			// The large price next to the goods name shows the order's paid amount. The unit price
			// line below uses the goods' own price.
			tvGoodsPrise.setText(getResources().getString(R.string.money_head) + PriceFormatter.format(info.getPayAmountStr()));
			tvSalePrise.setText("单价：" + getString(R.string.money_head) + PriceFormatter.format(info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsPriceStr()));
			tvGoodsCount.setText("数量：" + info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsNum() + "张");
			// The spec line is only set when the goods has a non-empty spec. Otherwise tvSpec
			// keeps whatever text it had.
			if (!TextUtils.isEmpty(info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsSpec()))
				tvSpec.setText("规格：" + info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsSpec());
			ImageLoader.loadPlaceholderImage((Context) this, (Object) info.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsImage(), R.drawable.ic_default, ivCardCover);
		}
		// This replaces the plain amount written to tvCountAmount above with the styled payables
		// text.
		String payAmount = PriceFormatter.format(info.getPayAmountStr());
		String str = payAmount;
		// str is the integer part of the formatted amount, so "12.50" gives "12". An amount
		// without a dot is used whole.
		if (payAmount.contains(".")) str = payAmount.split("\\.")[0];
		String text = getString(R.string.payables, payAmount);
		// applyTwoSpans receives the full text, the currency-prefixed amount and the integer part,
		// together with the theme color and a 20dp size.
		tvCountAmount.setText(SpanUtils2.applyTwoSpans(text, getString(R.string.money_head) + " " + payAmount, str, ContextCompat.getColor(getContext(), R.color.color_theme), DensityUtils.dp2px(20)));
		//支付订单时间
		tvOrderTimeValue.setText(info.getCreateTimeStr());
		//订单号
		tvOrderCodeValue.setText(info.getOrderStoreId());
		//支付方式
		String payType = OrderConfig.getOrderPayType(info.getPayType());
		// An unknown pay type maps to an empty string, and then the payment method view keeps its
		// previous text.
		if (!StringUtils2.isEmpty((CharSequence) payType)) {
			tvMethodPayValue.setText(payType);
		}
		// Pay and cancel are shown only when the order status equals 51. Every other status hides
		// both and shows the contact-service button instead.
		if (info.getOrderStatus() != 51) {
			tvBtnPay.setVisibility(View.GONE);
			tvBtnCancleOrder.setVisibility(View.GONE);
			tvContactService.setVisibility(View.VISIBLE);
		} else {
			tvBtnPay.setVisibility(View.VISIBLE);
			tvBtnCancleOrder.setVisibility(View.VISIBLE);
			tvContactService.setVisibility(View.GONE);
		}
		String strInvoice = OrderConfig.getInvoiceType(getContext(), info.getInvoiceType(), info.getInvoiceSupportType());
		tvCardInvoice.setText(strInvoice);
		// When an invoice type string exists, invoice type 5 gets the tips icon, the arrow and a
		// click that opens invoice filling. Any other type shows the row without them. An empty
		// string hides the row entirely.
		if (!StringUtils2.isEmpty((CharSequence) strInvoice)) {//有发票类型
			final OrderDetailInfoBean orderDetailInfoBean = new OrderDetailInfoBean("发票类型", strInvoice);
			if (info.getInvoiceType() == 5) {//可补开发票才展示
				orderDetailInfoBean.setShowInvoiceTips(true);
				orderDetailInfoBean.setShowArrow(true);
				tvTipInfo.setVisibility(View.VISIBLE);
				llRight.setVisibility(View.VISIBLE);
				ivArrow.setVisibility(View.VISIBLE);
				ivInvoiceTips.setVisibility(View.VISIBLE);
				ivInvoiceTips.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						onUnfavoriteChanged();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			tvCardInvoice.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The store type comes from getFirstStoreType, so an order with no stores
					// passes 0. The order and store IDs are taken from the captured info.
					IntentNavigator.openInvoiceWithOrder(CardOrderInfoActivity.this, null, getFirstStoreType(info), true, "", info.getOrderId(), info.getOrderStoreId(), 1, 1);//跳转发票填写
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		} else {
			orderDetailInfoBean.setShowInvoiceTips(false);
			orderDetailInfoBean.setShowArrow(false);
			tvTipInfo.setVisibility(View.VISIBLE);
			llRight.setVisibility(View.VISIBLE);
			ivArrow.setVisibility(View.GONE);
			ivInvoiceTips.setVisibility(View.GONE);
		}
	} else

	{
		tvTipInfo.setVisibility(View.GONE);
		llRight.setVisibility(View.GONE);
	}

	// The electronic invoice row is handled independently of the invoice type block above, and it
	// also makes ivArrow visible.
	invoiceUrls =info.

	getInvoiceUrlList();
		if (invoiceUrls !=null&&!invoiceUrls.isEmpty())

	{
		tvCheck.setVisibility(View.VISIBLE);
		llCheckRight.setVisibility(View.VISIBLE);

		// This local orderText shadows the field of the same name, which is left unchanged.
		SpannableStringBuilder orderText = SpanUtils2.createBuilder("查看电子发票")
				.withText("查看电子发票").setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_color_current)).create();
		OrderDetailInfoBean info1 = new OrderDetailInfoBean("", orderText);
		info1.setShowArrow(true);
		ivArrow.setVisibility(View.VISIBLE);
		llCheckRight.setOnClickListener(new View.OnClickListener()

		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Opens invoice details with the store order ID, the invoice output list and the
				// shop name of the order captured when the listener was set.
				IntentNavigator.openInvoiceDetail(CardOrderInfoActivity.this, info.getOrderStoreId(), info.getOrderInvoiceOutputList(), info.getShopName());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	} else

	{
		tvCheck.setVisibility(View.GONE);
		llCheckRight.setVisibility(View.GONE);
	}


		// The red bag button shows only when isShareFlag is exactly 1.
		ivFloatingWindow.setVisibility(info.getIsShareFlag()==1?View.VISIBLE:View.GONE);
		// This repeats the banner handling done above. For a pending payment, startCountDown runs
		// a second time and cancels the first timer, so one timer remains. In the other-status
		// branch, tvTipsTime becomes visible again.
		updateTimeView(info);
}

	private int getFirstStoreType(OrderInfoBean orderInfo) {
		// Returns 0 when the store list is null or empty. Otherwise it returns the store type of
		// the first store.
		if (orderInfo.getStoreGoodsList() == null || orderInfo.getStoreGoodsList().size() <= 0)
			return 0;
		else return orderInfo.getStoreGoodsList().get(0).getStoreType();
	}


	private void updateTimeView(OrderInfoBean info) {
	int stringId = OrderConfig.showTimeView(info);
	// The title color is reset to the theme color first, so only the paid branch ends up with the
	// green color.
	tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
	if (stringId != -1) {
		timeView.setVisibility(View.VISIBLE);
		tvTipsTitle.setText(getString(stringId));
		if (stringId == R.string.tips_wait_to_pay) {//待付款
			startCountDown(info.getPayTimeLeft() * 1000);
			ivTime.setImageResource(R.drawable.ic_order_info_time);
		} else if (stringId == R.string.order_pay_sucess) {//已付款
			ivTime.setImageResource(R.drawable.ic_refund_success);
			tvTipsTitle.setText(getString(stringId));
			tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7dc825));
			timeView.getLayoutParams().height = DensityUtils.dp2px(80);
			timeView.requestLayout();
		} else {
			tvTipsTime.setVisibility(View.VISIBLE);
			// A user-cancelled order with no remark shows "用户取消" as its reason. A non-empty remark
			// uses the close wording for CLOSED and TRANSACTION_CLOSED and the cancel wording
			// otherwise. With no remark and any other status, tvTipsTime keeps its old text.
			if (info.getOrderStatus() == OrderConfig.CANCLE_BY_USER.getStatus() && StringUtils2.isEmpty((CharSequence) info.getCancelRemark())) {
				tvTipsTime.setText(getString(R.string.cancle_order_reason, "用户取消"));
			} else if (!StringUtils2.isEmpty((CharSequence) info.getCancelRemark())) {
				if (info.getOrderStatus() == OrderConfig.CLOSED.getStatus() || info.getOrderStatus() == OrderConfig.TRANSACTION_CLOSED.getStatus()) {
					tvTipsTime.setText(getString(R.string.close_order_resaon, info.getCancelRemark()));
				} else {
					tvTipsTime.setText(getString(R.string.cancle_order_reason, info.getCancelRemark()));
				}
			}
			ivTime.setImageResource(R.drawable.ic_my_order_cancled);
		}//状态
		timeView.setFocusable(true);
		timeView.setFocusableInTouchMode(true);
		timeView.requestFocus();
	} else {
		timeView.setVisibility(View.GONE);
	}
}

	/**
	 * Shows a one-button dialog explaining that invoices can be issued later. It is opened by
	 * tapping the invoice tips icon.
	 */
	private void onUnfavoriteChanged() {
		DialogBean dialogBean = new DialogBean();
		dialogBean.setMessage("支持补开发票。订单完成后一个月内，\n可在订单详情页补开发票。");
		dialogBean.setPositiveText("我知道了");
		OneButtonDialogFragment dialog = OneButtonDialogFragment.newInstance(dialogBean);
		dialog.show(getSupportFragmentManager(), "repairInvoice");
	}


	private void startCountDown(long payTimeLeft) {
		// Any running timer is cancelled before being replaced, so repeated calls leave exactly
		// one countdown writing to tvTipsTime.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new OrderCountDownTimer(this, tvTipsTime, payTimeLeft, 1000);
		countDownTimer.start();
		// Makes the second banner line visible, undoing the GONE that showOrderInfo sets for other
		// statuses.
		tvTipsTime.setVisibility(View.VISIBLE);
	}

	/**
	 * REFRESH_ORDERINFO cancels and clears the timer before reloading, so showOrderInfo finds no
	 * timer to stop. REFRESH_ORDER_DATA keeps the reference, so the running timer is stopped and
	 * finished first. Other event types are ignored.
	 */
	@Subscribe
	public void onEvent(EventMsg event) {
		switch (event.type) {
			case REFRESH_ORDERINFO:
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				countDownTimer = null;
				presenter.loadOrderInfo(orderId, orderStoreId, false);
				break;
			case REFRESH_ORDER_DATA:
				presenter.loadOrderInfo(orderId, orderStoreId, false);
				break;
		}
	}

	@Override
	protected Presenter getPresenter() {
		return presenter;
	}


	public void makePhoneCall(String number, final String phone) {
		// Any existing "makePhone" dialog is removed in the same transaction that shows the new
		// one, and the transaction is added to the back stack.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("makePhone");
		if (prev != null) {
			fragmentTransaction.remove(prev);
		}
		fragmentTransaction.addToBackStack(null);

		DialogBean dialogBean = new DialogBean();
		dialogBean.setNegativeText(getString(R.string.cancel));
		dialogBean.setPositiveText(getString(R.string.call));
		// The dialog displays number, or phone when number is empty. Confirming always dials
		// phone. The contact-service button passes "" as number, so it displays the service phone.
		dialogBean.setMessage(StringUtils2.isEmpty((CharSequence) number) ? phone : number);
		PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
		fragment.setListener(new ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				PhoneUtils2.callPhone(CardOrderInfoActivity.this, phone);
			}

			@Override
			public void onCancel() {
			}
		});
		fragment.show(fragmentTransaction, "makePhone");
	}

	@OnClick({R.id.tv_btn_pay, R.id.tv_contact_service, R.id.tv_btn_cancle_order, R.id.iv_floating_window, R.id.rl_title_left})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.iv_floating_window://点击红包
				// Pay and red bag cases read orderInfo, which is only set after showOrderInfo has
				// run.
				presenter.drawShareRedBag(orderInfo.getOrderId());
				break;
			case R.id.tv_btn_cancle_order://取消
				onBuySuccess();
				break;
			case R.id.tv_btn_pay://立即付款
				presenter.payOrder(orderInfo);
				break;
			case R.id.tv_contact_service:
				// The call dialog is only offered when the order has a non-empty service phone.
				// Otherwise the tap does nothing.
				if (!TextUtils.isEmpty(orderInfo.getServicePhone())) {
					makePhoneCall("", orderInfo.getServicePhone());
				}
				break;
			case R.id.rl_title_left:
				finish();
				break;
		}
	}

	/**
	 * 取消订单
	 */
	public void onBuySuccess() {
		DialogBean dialogBean = new DialogBean();
		dialogBean.setMessage(getString(R.string.cancel_order_tips));
		dialogBean.setNegativeText(getString(R.string.cancel));
		dialogBean.setPositiveText(getString(R.string.confirm));
		ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
		fragment.setListener(new ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				// The third argument is false only when the status equals TO_BE_PAID, and true for
				// any other status.
				presenter.requestPayment(orderInfo.getOrderId(), orderInfo.getOrderStoreId(), orderInfo.getOrderStatus() != OrderConfig.TO_BE_PAID.getStatus());//取消
			}

			@Override
			public void onCancel() {
			}
		});
		fragment.show(getSupportFragmentManager(), "confirmCancelOrder");
	}

	@Override
	public void showShareRedBag(final ShareRedBagBean redBag) {
		// 显示分享红包弹窗
		DialogBean dialogBean = new DialogBean();
		// The content list order is fixed: the first part of the name, the rest of the name, the
		// total price, then the background image. The dialog receives them in that order.
		List<String> mlist = new ArrayList<>();
		String name = redBag.getName() == null ? "" : redBag.getName();
		// The name is split after at most 3 characters; a null name is treated as empty.
		// For example, "12345" becomes "123" and "45".
		String couponStr1 = name.substring(0,Math.min(3, name.length()));
		String couponStr2 = name.substring(couponStr1.length(),name.length());
		mlist.add(couponStr1);
		mlist.add(couponStr2);
		mlist.add(redBag.getTotalPrice());
		mlist.add(redBag.getBatchBgImg());
		dialogBean.setContentList(mlist);
		ShareRedBagDialogFragment fragment = ShareRedBagDialogFragment.newInstance(dialogBean);
		fragment.setConfirmListener(new ShareRedBagDialogFragment.ConfirmListener() {
			@Override
			public void onConfirm() {//调用分享到微信
				// The loading view is shown in onPrepare and hidden when the bitmap callback
				// arrives. A null bitmap ends the flow without a share dialog.
				ShareImageUtils.generateShareImage(CardOrderInfoActivity.this, redBag.getShareImg(), redBag.getWeixinShareCode(), redBag.getXcxCodeUrl(), new ShareImageUtils.ShareImageCallback() {
					@Override
					public void onPrepare() {
						showLoadingView(true);
					}

					@Override
					public void onBitmapReady(Bitmap bitmap) {
						showLoadingView(false);
						if (bitmap != null) {
							shareMessage = new ShareMessage();
							shareMessage.setBitmap(bitmap);
							// Two share targets are offered: WeChat with the UMMIN type and WeChat
							// moments with the PICTURE type.
							shareMessage.setShareParameters(new ShareParameter[]{
									new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
									new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)});
							shareMessage.setTitle(redBag.getShareFriendTitle());
							shareMessage.setWeixinShareCode(redBag.getWeixinShareCode());
							shareMessage.setImageUrl(redBag.getShareFriendImg());
							shareMessage.setDescription(redBag.getShareDesc());
							shareMessage.setXcxUrl(redBag.getUrlXcx());
							showShareDialog(shareMessage);
						}
					}
				});
			}
		});
		fragment.show(getSupportFragmentManager(), "red_bag_dialog");
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the activity is torn down. The EventBus unregister runs
		// after super.onDestroy, undoing the registration made in onCreate.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
