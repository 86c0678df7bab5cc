/*
 * Drives the order confirmation screen: it reads the launch intent, builds one of several
 * presenter implementations for the chosen order input type, and renders whatever that presenter
 * pushes back through the View2 callbacks. Cart, address, coupon, balance, time slot and invoice
 * data arrive as callback arguments, and user actions go back out as presenter calls from the
 * ButterKnife click handler, the adapter listeners, the dialogs and the activity results. Some
 * state is shared between callbacks: hasPayAmount decides invoice support, cardEnabled and
 * scoreEnabled carry row locks from showOrderTip to showInvoiceSummary, and Boolean view tags on
 * the coupon and storage card texts feed getPayModeCode. Setup order matters: views must be bound
 * before the presenter is built, and the presenter must exist before initAdapter asks for the
 * first cart load.
 */
package com.dorsarex.xiaomai.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.AddressUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.AlwaysMarqueeTextView;
import com.dorsarex.xiaomai.internal.widget.DeliveryTimeSelector;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.CartStockLessDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.OneButtonDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.OrderTaxesDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.widget.dialog.OverlayCouponListFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.StorageCardDialog;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponDetailsActivity;
import com.dorsarex.xiaomai.ui.order.adapter.OrderInputAdapter;
import com.dorsarex.xiaomai.ui.order.callback.CouponSelectListener;
import com.dorsarex.xiaomai.ui.order.callback.OrderStoreListener;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

/**
 * The activity is the passive side of the contract. It owns no pricing logic and only turns
 * presenter callbacks into view state, and it hands the same presenter to the base class through
 * getPresenter.
 */
public class OrderInputActivity extends BaseMvpActivity implements OrderConfirmContract.View2 {
    /**
     * These four bundle keys carry delivery type ints. FOODS, B2C and DELIVERY are read only in
     * the TYPE_DEFAULT branch of createPresenter. MARKET is also read for TYPE_GOODS_SPECIAL.
     * Bundle.getInt returns 0 for a key that is absent.
     */
    public static final String FOODS_DELIVERY_TYPE = "foodsDeliveryType";
    public static final String MARKET_DELIVERY_TYPE = "marketDeliveryType";
    public static final String B2C_DELIVERY_TYPE = "b2cDeliveryType";
    public static final String DELIVERY_TYPE = "deliveryType";

    /**
     * The value under this key is read with getSerializable and cast to CartBizType in three
     * presenter branches. WORLD_B2C and INNER_B2C both hide the invoice row.
     */
    public static final String GOODS_BIZ_TYPE = "goods_biz_type";
    /**
     * This key selects the presenter. createPresenter reads it with a default of 0, so an intent
     * without it is treated as TYPE_DEFAULT.
     */
    public static final String ORDER_INPUT_TYPE = "order_input_type";
    /**
     * Despite its name, this key holds a single OrderStoreBean parcelable. It is used by
     * TYPE_WORLD_TIME, TYPE_WORLD_TIME_ALT, TYPE_GOODS_SPECIAL and TYPE_GOODS_SPECIAL_ALT.
     */
    public static final String WORLD_TIME_GOODS_DATA = "world_time_goods_data";
    /**
     * This key holds a parcelable array list of goods, read for types 3, 4, 5 and 6 and passed
     * unchanged to the matching presenter constructor.
     */
    public static final String FLASH_PAY_GOODS_DATA = "flash_pay_goods_data";
    /**
     * This key and PHOTO_REMARK below are read only for TYPE_FLASH_PAY_QR. Both strings go to
     * OrderConfirmPresenter2.
     */
    public static final String GOODS_QR_CODE = "goods_qr_code";
    public static final String PHOTO_REMARK = "photo_remark";
    /**
     * This request code goes with CouponDetailsActivity.startForResult from either coupon dialog.
     * A RESULT_OK reply under it applies the returned coupon in onActivityResult.
     */
    public static final int COUPON_REQUEST_CODE = 14;
    private static final int UNUSED_REQUEST_CODE = 11;
    /**
     * openAddressList starts the address list with this code. onActivityResult acts on it only
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_ADDRESS = 12;
    private static final int UNUSED_REQUEST_CODE_13 = 13;
    /**
     * These constants are the values of ORDER_INPUT_TYPE. Each one picks a presenter branch in
     * createPresenter, and any other value throws there. isFlashPayType counts only 3 and 4, and
     * bindPriceViews separately hides the coupon rows for 4 and 6.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WORLD_TIME = 1;
    public static final int TYPE_WORLD_TIME_ALT = 2;
    public static final int TYPE_FLASH_PAY = 3;
    public static final int TYPE_FLASH_PAY_ALT = 4;
    public static final int TYPE_FLASH_PAY_QR = 5;
    public static final int TYPE_FLASH_PAY_ALT2 = 6;
    public static final int TYPE_GOODS_SPECIAL = 7;
    public static final int TYPE_GOODS_SPECIAL_ALT = 8;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_address_right)
    ImageView ivAddressRight;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address_details)
    TextView tvAddressDetails;
    @BindView(R.id.ll_address_content)
    LinearLayout llAddrContent;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.lv_list)
    ListViewForScrollView lvList;
    @BindView(R.id.tv_money_prod)
    TextView tvMoneyProd;
    @BindView(R.id.fl_promotion_money)
    FrameLayout flPromotionMoney;
    @BindView(R.id.fl_member_money)
    FrameLayout flMemberMoney;
    @BindView(R.id.fl_discount_money)
    FrameLayout flDiscountMoney;
    @BindView(R.id.tv_member_promotion)
    TextView tvMemberPromotion;
    @BindView(R.id.tv_discount_promotion)
    TextView tvDiscountPromotion;
    @BindView(R.id.tv_money_promotion)
    TextView tvMoneyPromotion;
    @BindView(R.id.fl_coupon_money)
    FrameLayout flCouponMoney;
    @BindView(R.id.tv_money_coupon)
    TextView tvMoneyCoupon;
    @BindView(R.id.fl_overlay_coupon_money)
    FrameLayout flOverlayCouponMoney;
    @BindView(R.id.tv_overlay_money_coupon)
    TextView tvOverlayMoneyCoupon;
    @BindView(R.id.fl_money_packing)
    FrameLayout flMoneyPacking;
    @BindView(R.id.tv_money_packing)
    TextView tvMoneyPacking;
    @BindView(R.id.fl_freight)
    FrameLayout flFreight;
    @BindView(R.id.tv_money_freight)
    TextView tvMoenyFreight;
    @BindView(R.id.fl_pro_freight)
    FrameLayout flProFreight;
    @BindView(R.id.tv_pro_freight)
    TextView tvProFreight;
    @BindView(R.id.fl_taxFee)
    FrameLayout flTaxFee;
    @BindView(R.id.tv_taxFee)
    TextView tvTaxFee;
    @BindView(R.id.fl_value_card)
    FrameLayout flValueCard;
    @BindView(R.id.tv_money_card)
    TextView tvMoneyCard;
    @BindView(R.id.fl_score_used)
    FrameLayout flScoreUsed;
    @BindView(R.id.tv_money_score)
    TextView tvMoneyScore;
    @BindView(R.id.tv_promotion_add)
    TextView tvPromotionAdd;
    @BindView(R.id.fl_storagecard_money)
    FrameLayout flStoragecardMoney;
    @BindView(R.id.tv_storagecard_money)
    TextView tvStoragecardMoney;
    @BindView(R.id.real_pay_head)
    TextView tvRealPayHead;
    @BindView(R.id.view_id_check_divider)
    View viewIdCheckDivider;
    @BindView(R.id.ll_invoice_view)
    LinearLayout llInvoice;
    @BindView(R.id.tv_o2o_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_o2o_invoice_arrow)
    ImageView ivInvoiceArrow;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_actually_fee)
    TextView tvActuallyFee;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_delivery_time_label)
    TextView tvDeliveryTimeLabel;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_check_id_submit)
    TextView tvCheckIdSubmit;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.couponGap)
    View couponGapView;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_taxfee_label)
    TextView tvTaxfeeLabel;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.iv_delivery_time)
    ImageView ivDeliveryTime;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_overlay_coupon)
    TextView tvOverlayCoupon;
    @BindView(R.id.iv_overlay_coupon)
    ImageView ivOverlayCoupon;
    @BindView(R.id.ll_overlay_coupon)
    LinearLayout llOverlayCoupon;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.iv_card_select)
    ImageView ivCardSelect;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_money)
    TextView tvScoreMoney;
    @BindView(R.id.iv_score_select)
    ImageView ivScoreSelect;
    @BindView(R.id.iv_card_divider)
    ImageView ivCardDivider;
    @BindView(R.id.iv_score_divider)
    ImageView ivScoreDivider;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.fl_agreement)
    FrameLayout flAgreement;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_top_prompt_desc)
    TextView tvTopPromptDesc;
    @BindView(R.id.ll_top_freight_tips)
    LinearLayout llTopFreightTips;
    @BindView(R.id.ll_top_tips)
    LinearLayout llTopTips;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_id_card_tips)
    TextView tvIdCardTips;
    @BindView(R.id.tv_storagecard)
    TextView tvStoragecard;
    @BindView(R.id.ll_storagecard)
    LinearLayout llStoragecard;
    @BindView(R.id.tv_top_freight_tips)
    AlwaysMarqueeTextView tvTopFreightTips;
    /**
     * This field is assigned from createPresenter's return value. It is still null while a
     * presenter constructor runs, so only the callbacks that check for null are usable during
     * construction.
     */
    private OrderConfirmContract.Presenter presenter;
    @BindView(R.id.tv_tips)
    AlwaysMarqueeTextView tvTips;
    @BindView(R.id.tv_id_checked_tag)
    TextView tvIdCheckedTag;

    /**
     * Once the user closes the top tips bar, this flag stays true for the life of the activity,
     * and showCart no longer makes the bar visible again.
     */
    private boolean topTipsClosed = false;
    /**
     * These two flags hold the last card and score availability from showOrderTip.
     * showInvoiceSummary uses them to restore the rows.
     */
    private boolean cardEnabled = true;
    private boolean scoreEnabled = true;
    /**
     * Set in createPresenter from the intent. initAdapter, bindPriceViews and isFlashPayType read
     * it afterward to adapt rows to the order type.
     */
    private int orderInputType;
    /**
     * Written only by updateInvoiceAvailability and false until then. It is passed to
     * presenter.getInvoiceSupportType from setActuallyFee, refreshInvoiceView and the invoice row
     * click, so the invoice rules depend on the last score and card amounts seen.
     */
    private boolean hasPayAmount;
    /**
     * Created in initAdapter. The invoice row click reads its first item to choose the shop name
     * shown on the invoice page.
     */
    private OrderInputAdapter adapter;
    /**
     * Holds the most recently created coupon dialog so that a selection, or a coupon returned from
     * the details page, can dismiss it. It is not cleared after dismissal.
     */
    private CouponListFragment couponListFragment;
    /**
     * This is the overlay coupon dialog from setCouponTextView. It is dismissed only after a
     * selection inside it.
     */
    private OverlayCouponListFragment overlayCouponFragment;
    /**
     * This field is set only by a non-empty package from showCardPackage. While it is null, a tap
     * on the storage card row does nothing.
     */
    private CardPackageBean cardPackage;
    /**
     * Mirrors the last value passed to setDeliveryTimeVisible.
     */
    private boolean deliveryTimeVisible = false;
    /**
     * Filled only in the TYPE_FLASH_PAY_QR branch and passed to that presenter's constructor.
     */
    private String photoRemark;
    /**
     * Stores the tax label's original compound drawables. They are captured the first time the tax
     * is zero, just before they are removed, so a later non-zero tax can put the same icons back.
     * The field stays null if the tax is never zero, and in that case nothing needs restoring.
     */
    private Drawable[] taxLabelDrawables;

    /**
     * Setup runs in a fixed order. The views are bound, the presenter is built (it already touches
     * invoice views), the title bar is configured, and then the adapter is attached and the first
     * cart load is requested.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_input);
        ButterKnife.bind(this);
        // createPresenter needs the bound invoice views, so it must follow ButterKnife.bind.
        // initAdapter calls presenter methods, so the assignment must precede it.
        presenter = createPresenter();
        initTitleBar();
        initAdapter();
        // The agreement checkbox starts out selected. onClick contains no handler that changes it.
        ivAgreement.setSelected(true);
    }


    /**
     * The left icon closes the screen. The right action opens the user agreement page, whose URL
     * is a fixed base joined with a string resource, in WebActivity.
     */
    private void initTitleBar() {
        titleBar.setTitleText("订单确认");
        titleBar.setBottomLineVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                String url = "https://port-mobile.shop.example/port-mobile/m/html/"
                        + getContext().getString(R.string.order_user_agreement);
                WebActivity.start(OrderInputActivity.this, "用户协议", url);
            }
        });
        // Emoji filters from InputUtils are set on the ID card field once here, before any
        // showIdCardCheck call can make the field editable.
        etIdCard.setFilters(InputUtils.getEmojiFilters());
    }

    /**
     * The presenter field is still null while this runs. Any view callback that a presenter
     * constructor triggers must tolerate that, which is why showAddress, showCoupon and
     * setCouponTextView check for null.
     */
    private OrderConfirmContract.Presenter createPresenter() {
        Intent intent = getIntent();
        // When the extra is absent, the value 0 falls into the TYPE_DEFAULT case.
        orderInputType = intent.getIntExtra(ORDER_INPUT_TYPE, 0);
        OrderConfirmContract.Presenter presenter;
        switch (orderInputType) {
            case TYPE_WORLD_TIME:
                // The world time variants never show the invoice row or its text. Both variants
                // build the same OrderPresenter from the parcelled store.
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);
                OrderStoreBean orderStore = intent.getParcelableExtra(WORLD_TIME_GOODS_DATA);
                presenter = new OrderPresenter(OrderInputActivity.this, orderStore);
                break;
            case TYPE_WORLD_TIME_ALT:
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);
                OrderStoreBean orderStore2 = intent.getParcelableExtra(WORLD_TIME_GOODS_DATA);
                presenter = new OrderPresenter(OrderInputActivity.this, orderStore2);
                break;
            case TYPE_DEFAULT:
                // The intent must carry extras here. getExtras returns null otherwise, and the
                // getInt calls would then throw NullPointerException.
                Bundle bundle = intent.getExtras();
                int foodsDeliveryType = bundle.getInt(FOODS_DELIVERY_TYPE);
                int marketDeliveryType = bundle.getInt(MARKET_DELIVERY_TYPE);
                int b2cDeliveryType = bundle.getInt(B2C_DELIVERY_TYPE);
                int deliveryType = bundle.getInt(DELIVERY_TYPE);
                CartBizType bizType = (CartBizType) bundle.getSerializable(GOODS_BIZ_TYPE);
                // Only these two biz types hide the invoice row. A null biz type matches neither,
                // so the row stays visible for it.
                if(bizType==CartBizType.WORLD_B2C||bizType==CartBizType.INNER_B2C){
                    llInvoice.setVisibility(View.GONE);
                    tvInvoice.setVisibility(View.GONE);
                }
                presenter = new OrderConfirmPresenter4(this, foodsDeliveryType, marketDeliveryType, b2cDeliveryType, deliveryType, bizType);
                break;
            // TYPE_FLASH_PAY keeps the invoice row. TYPE_FLASH_PAY_ALT and TYPE_FLASH_PAY_QR below
            // hide it, and TYPE_FLASH_PAY_ALT2 keeps it.
            case TYPE_FLASH_PAY:
                ArrayList goodsData = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA);
                presenter = new ConfirmOrderPresenter(OrderInputActivity.this, goodsData);
                break;
            case TYPE_FLASH_PAY_ALT:
                tvInvoice.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                ArrayList goodsData2 = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA);
                presenter = new FlashPayListPresenter(OrderInputActivity.this, goodsData2);
                break;
            case TYPE_FLASH_PAY_ALT2:
                ArrayList goodsData3 = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA);
                presenter = new OrderConfirmPresenter3(OrderInputActivity.this, goodsData3);
                break;
            // Besides the goods list, the QR variant takes the QR code string and the photo
            // remark. The remark is also stored in the field.
            case TYPE_FLASH_PAY_QR:
                tvInvoice.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                ArrayList goodsData4 = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA);
                String goodsQrCode = intent.getStringExtra(GOODS_QR_CODE);
                photoRemark = intent.getStringExtra(PHOTO_REMARK);
                presenter = new OrderConfirmPresenter2(OrderInputActivity.this, goodsData4, goodsQrCode, photoRemark);
                break;
            // Of the delivery types, this variant reads only the market delivery type. It then
            // applies the same B2C invoice rule as TYPE_DEFAULT.
            case TYPE_GOODS_SPECIAL:
                Bundle bundle2 = intent.getExtras();
                CartBizType bizType2 = (CartBizType) bundle2.getSerializable(GOODS_BIZ_TYPE);
                int marketDeliveryType2 = bundle2.getInt(MARKET_DELIVERY_TYPE);
                if(bizType2==CartBizType.WORLD_B2C||bizType2==CartBizType.INNER_B2C){
                    llInvoice.setVisibility(View.GONE);
                    tvInvoice.setVisibility(View.GONE);
                }
                OrderStoreBean orderStore3 = intent.getParcelableExtra(WORLD_TIME_GOODS_DATA);
                presenter = new OrderConfirmPresenter5(OrderInputActivity.this, orderStore3,bizType2,marketDeliveryType2);
                break;
            case TYPE_GOODS_SPECIAL_ALT:
                Bundle bundle3 = intent.getExtras();
                OrderStoreBean orderStore4 = intent.getParcelableExtra(WORLD_TIME_GOODS_DATA);
                CartBizType bizType3 = (CartBizType) bundle3.getSerializable(GOODS_BIZ_TYPE);
                if(bizType3==CartBizType.WORLD_B2C||bizType3==CartBizType.INNER_B2C){
                    llInvoice.setVisibility(View.GONE);
                    tvInvoice.setVisibility(View.GONE);
                }
                presenter = new OrderConfirmPresenter(OrderInputActivity.this, orderStore4,bizType3);
                break;
            // An unknown type throws here, inside onCreate, so the activity fails to start rather
            // than running without a presenter.
            default:
                throw new IllegalArgumentException("unknown orderinput type");
        }
        return presenter;
    }

    /**
     * The adapter is created with the order type so it can vary its rows. Each store or goods
     * event from the list goes to exactly one presenter method, and the activity keeps no state of
     * its own for them.
     */
    private void initAdapter() {
        adapter = new OrderInputAdapter(this, orderInputType);
        adapter.setOrderListener(new OrderStoreListener() {
            @Override
            public void onStoreSelected(int position, OrderStoreBean data) {
                presenter.onStoreSelected(data);
            }

            @Override
            public void onStoreSelectionChanged(int position, OrderStoreBean data, boolean isSelected) {
                presenter.setStorePackage(data, isSelected);
            }

            @Override
            public void onStoreAddGoods(int position, OrderStoreBean data) {
                presenter.loadStorePickupTimes(data);
            }

            @Override
            public void onStoreDeliveryChanged(int position, OrderStoreBean data) {
                presenter.showGoodsList(data);
            }

            @Override
            public void onStoreShippingChanged(int position, OrderStoreBean data) {
                presenter.onStoreChanged(data);
            }
        });
        adapter.setGoodsClickListener(new OrderInputAdapter.GoodsClickListener() {
            @Override
            public void onClick(CartGoodsBean data) {
                presenter.onUserInvoiceLoad();
            }
        });
        lvList.setAdapter(adapter);
        // The first load runs only after the adapter is attached, because showCart fills this
        // adapter. The error page retry repeats the same (true, false) call, while coupon changes
        // use (false, false).
        presenter.refreshCart(true, false);
    }


    /**
     * Renders a full cart result. The error page is hidden, the store list is replaced, the
     * invoice text is refreshed and the price rows are bound. The top tips bar and the agreement
     * row can only be switched on here, never off.
     */
    @Override
    public void showCart(ResCartBean shopCart, List<OrderStoreBean> data, boolean hasRedPackage) {
        errorPage.setVisibility(View.GONE);
        adapter.setItems(data);
        refreshInvoiceView();
        // hasRedPackage is passed in as bindPriceViews' visibleFreight flag, so it decides whether
        // the freight rows are shown.
        bindPriceViews(shopCart, hasRedPackage);
        // The tips bar shows when the no-reason-return text is non-empty and the user has not
        // closed it. An empty text leaves the bar in its previous state.
        if (!TextUtils.isEmpty(shopCart.getHasNotNoReasonReturn()) && !topTipsClosed) {
            llTopTips.setVisibility(View.VISIBLE);
        }
        if (presenter.isCheckable() || presenter.isEditable()) {
            flAgreement.setVisibility(View.VISIBLE);
        }
        onCartDataRendered();
    }

    /**
     * 订单数据加载完成
     */
    private void onCartDataRendered() {
    }

    /**
     * An empty or null tips string hides the freight tips bar. When show is true, a new click
     * listener is set on the prompt text on each call, and it opens New_MainActivity.
     */
    private void setFreightTips(String tips, boolean show) {
        if (!TextUtils.isEmpty(tips)) {
            llTopFreightTips.setVisibility(View.VISIBLE);
            tvTopFreightTips.setText(tips);
        } else {
            llTopFreightTips.setVisibility(View.GONE);
        }
        if (show) {
            tvTopPromptDesc.setVisibility(View.VISIBLE);
            tvTopPromptDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    New_MainActivity.start(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tvTopPromptDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds and shows a new taxes dialog, then hands it the goods and the freight
     * amount.
     */
    @Override
    public void showGoods(List<CartGoodsBean> mData, float freight) {
        OrderTaxesDialogFragment orderTaxesDialogFragment = new OrderTaxesDialogFragment();
        orderTaxesDialogFragment.show(getSupportFragmentManager(), "taxes");
        orderTaxesDialogFragment.setTaxData(mData, freight);
    }

    /**
     * On this screen the loading callback closes the activity.
     */
    @Override
    public void showLoading() {
        finish();
    }

    /**
     * Every amount is first formatted through PriceFormatter, then each fee row is shown or hidden
     * by its own rule. The method ends by setting the payable amount and calling
     * presenter.onShowInvoice.
     */
    public void bindPriceViews(ResCartBean resCartBean, boolean visibleFreight) {
        String couponPrice = PriceFormatter.format(resCartBean.getCouponPrice());
        String coupnPriceNew = PriceFormatter.format(resCartBean.getCouponPriceOfAdd());
        String freight = PriceFormatter.format(resCartBean.getFreight());
        String proFreight = PriceFormatter.format(resCartBean.getProFreight());
        String payPrice = PriceFormatter.format(resCartBean.getPayMoney());
        String promotionMoney = PriceFormatter.format(resCartBean.getPromotionMoney());
        String realPayPrice = PriceFormatter.format(resCartBean.getRealPayPrice());
        String couponPrice1 = PriceFormatter.format(resCartBean.getTotalMoney());
        String totalProPrice = PriceFormatter.format(resCartBean.getTotalProPrice());
        String totalSrcPrice = PriceFormatter.format(resCartBean.getTotalSrcPrice());
        String totalMemberProPrice = PriceFormatter.format(resCartBean.getTotalMemberProPrice());
        String totalDiscountPrice = PriceFormatter.format(resCartBean.getTotalDiscountPrice());
        // The goods total shows the total source price with a plain currency prefix. The promotion
        // row always shows the total promotion price with a minus prefix, even when it is zero.
        tvMoneyProd.setText(getString(R.string.money_head2, totalSrcPrice));
        tvMoneyPromotion.setText(getString(R.string.money_head_minus, totalProPrice));
        // The member row and the discount row appear only for types 3 and 4, and only when their
        // amount parses to a non-zero float.
        if (isFlashPayType() && 0 != PriceUtils.toFloat(resCartBean.getTotalMemberProPrice())) {
            flMemberMoney.setVisibility(View.VISIBLE);
            tvMemberPromotion.setText(getString(R.string.money_head_minus, totalMemberProPrice));
        } else {
            flMemberMoney.setVisibility(View.GONE);
        }
        if (isFlashPayType() && 0 != PriceUtils.toFloat(resCartBean.getTotalDiscountPrice())) {
            flDiscountMoney.setVisibility(View.VISIBLE);
            tvDiscountPromotion.setText(getString(R.string.money_head_minus, totalDiscountPrice));
        } else {
            flDiscountMoney.setVisibility(View.GONE);
        }
        // Both coupon rows are hidden for types 4 and 6 and for checkable or editable presenters.
        // Otherwise both rows show, one with the coupon price and one with the add-on coupon
        // price.
        if (orderInputType == TYPE_FLASH_PAY_ALT || orderInputType == TYPE_FLASH_PAY_ALT2 || presenter.isCheckable() || presenter.isEditable()) {
            flCouponMoney.setVisibility(View.GONE);
            flOverlayCouponMoney.setVisibility(View.GONE);
        } else {
            flCouponMoney.setVisibility(View.VISIBLE);
            flOverlayCouponMoney.setVisibility(View.VISIBLE);
            tvMoneyCoupon.setText(getString(R.string.money_head_minus, couponPrice));
            tvOverlayMoneyCoupon.setText(getString(R.string.money_head_minus, coupnPriceNew));
        }
        // The packing fee row exists only when the total package cost is non-zero.
        if (0 != PriceUtils.toFloat(resCartBean.getTotalPackageCost())) {
            flMoneyPacking.setVisibility(View.VISIBLE);
            tvMoneyPacking.setText(getString(R.string.money_head2, PriceFormatter.format(resCartBean.getTotalPackageCost())));
        } else {
            flMoneyPacking.setVisibility(View.GONE);
        }

        // The freight rows are only ever switched on here. When visibleFreight is false, they keep
        // the visibility from an earlier bind.
        if (visibleFreight) {
            flFreight.setVisibility(View.VISIBLE);
            tvMoenyFreight.setText(getString(R.string.money_head2, freight));
        }
        if (visibleFreight && !presenter.isCheckable() && !presenter.isEditable()) {
            flProFreight.setVisibility(View.VISIBLE);
            // A zero promotional freight is printed as a literal "0" instead of the formatted
            // value. For example, a formatted "0.00" parses to 0 and shows as minus 0.
            tvProFreight.setText(0 != PriceUtils.toFloat(proFreight) ? getString(R.string.money_head_minus, proFreight) : getString(R.string.money_head_minus, "0"));
        }
        // The summary discount is the promotion total plus the coupon price, added by NumberUtils
        // and then formatted. A promotion of 5 and a coupon of 3 show as 8 after the prefix.
        tvPromotionAdd.setText("优惠：¥" + PriceFormatter.format(NumberUtils.add(resCartBean.getTotalProPrice(), resCartBean.getCouponPrice())));
        // The tax row appears only for checkable presenters and only when the tax is 0 or more. A
        // zero tax disables the label and removes its icon, and a disabled label no longer reaches
        // onCartChanged (the tax goods) in onClick.
        if (PriceUtils.toFloat(resCartBean.getTaxPrice()) >= 0 && presenter.isCheckable()) {
            flTaxFee.setVisibility(View.VISIBLE);
            if (PriceUtils.toFloat(resCartBean.getTaxPrice()) == 0) {
                // The drawables are captured before they are cleared. Capturing after
                // setCompoundDrawables(null...) would store four nulls, and a non-zero tax could
                // no longer restore the icon.
                if (taxLabelDrawables == null) {
                    taxLabelDrawables = tvTaxfeeLabel.getCompoundDrawables();
                }
                tvTaxfeeLabel.setEnabled(false);
                tvTaxfeeLabel.setCompoundDrawables(null, null, null, null);
            } else {
                tvTaxfeeLabel.setEnabled(true);
                // This only restores icons if an earlier zero tax saved them. Otherwise the label
                // keeps the drawables it already has.
                if (taxLabelDrawables != null) {
                    tvTaxfeeLabel.setCompoundDrawables(taxLabelDrawables[0], taxLabelDrawables[1],
                            taxLabelDrawables[2], taxLabelDrawables[3]);
                }
            }
            tvTaxFee.setText(getString(R.string.money_head2, PriceFormatter.format(resCartBean.getTaxPrice())));
        } else {
            flTaxFee.setVisibility(View.GONE);
        }
        // The payable amount is set before onShowInvoice. setActuallyFee may enable or disable the
        // invoice row, and the presenter is notified after that.
        setActuallyFee(realPayPrice);
        presenter.onShowInvoice();
    }


    /**
     * Only TYPE_FLASH_PAY and TYPE_FLASH_PAY_ALT count. The QR and ALT2 flash pay types return
     * false, so they never show the member or discount rows.
     */
    public boolean isFlashPayType() {
        return orderInputType == TYPE_FLASH_PAY || orderInputType == TYPE_FLASH_PAY_ALT;
    }

    /**
     * Shows the payable amount with its fractional part in a smaller text size. A zero amount also
     * marks the header with an icon and turns the invoice row off.
     */
    private void setActuallyFee(String actuallyFee) {
        // The span starts at the first dot. For "12.50", the part ".50" is shrunk and "12" keeps
        // the normal size. A string without a dot is set as is.
        if (actuallyFee.contains(".")) {
            String dot = actuallyFee.substring(actuallyFee.indexOf("."), actuallyFee.length());
            SpannableStringBuilder span = SpanUtils2.createBuilder(actuallyFee)
                    .select(dot)
                    .setTextSize((int) getResources().getDimension(R.dimen.app_text_xxlsmall))
                    .build();
            tvActuallyFee.setText(span);
        } else {
            tvActuallyFee.setText(actuallyFee);
        }
        // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
        // first, or the icon would not be drawn. A zero amount also disables the invoice row,
        // grays its text and hides its arrow.
        if (NumberUtils.toDouble(actuallyFee) == 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_tips_exclamation);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRealPayHead.setCompoundDrawables(drawable, null, null, null);
            llInvoice.setEnabled(false);
            tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            tvInvoice.setText("暂不支持开具发票");
            ivInvoiceArrow.setVisibility(View.GONE);
        } else {
            tvRealPayHead.setCompoundDrawables(null, null, null, null);
            // The invoice row is re-enabled only when getInvoiceSupportType is not 0. When the status
            // is 0, the row keeps whatever state it had before.
            if (presenter.getInvoiceSupportType(hasPayAmount) != 0) {
                llInvoice.setEnabled(true);
                ivInvoiceArrow.setVisibility(View.VISIBLE);
                // The support type is known to be non-zero here, so refreshInvoiceView skips its
                // disabling branch and only rewrites the invoice text and color.
                refreshInvoiceView();
            }
        }
    }


    /**
     * Fills the address area with the current shop's name and address from DqgApplication. The
     * delivery time row then follows the visible flag.
     */
    @Override
    public void showPayNotice(boolean visible, boolean notCustomDate, String freightTips) { //显示门店自取的地址
        llAddrContent.setVisibility(View.VISIBLE);
        ShopBean mShop = DqgApplication.getShopBean(this);
        tvAddressTitle.setText("门店地址：" + mShop.getShopName());
        tvAddressDetails.setText(mShop.getShopAddress());
        setDeliveryTimeVisible(visible);
    }

    @Override
    public void showAddress(AddressBean address, boolean noAddress, boolean visibleDeliveryTime, boolean visibleIdCheckInput) {
        // A missing presenter counts as neither checkable nor editable, so the ID verification tag
        // is not shown for a call made during presenter construction.
        boolean isCheckable = (presenter != null && presenter.isCheckable());
        boolean isEditable = (presenter != null && presenter.isEditable());
        llAddrContent.setVisibility(View.VISIBLE);
        if (address != null) {
            if (isCheckable) {
                // The verification tag is only switched on here, for checkable presenters. Its
                // selected state and text are set from the customs document state even when the
                // tag stays hidden.
                tvIdCheckedTag.setVisibility(View.VISIBLE);
            }

            // A customs document state of 1020 selects the tag and shows the verified label. Any
            // other value shows the unverified label.
            if (address.getCustomsDocState() == 1020) {
                tvIdCheckedTag.setSelected(true);
                tvIdCheckedTag.setText("已认证");
            } else {
                tvIdCheckedTag.setSelected(false);
                tvIdCheckedTag.setText("未认证");
            }
            tvAddressTitle.setText("收件人：" + address.getAddrName() + " " + address.getAddrPhone());
            tvAddressDetails.setText(AddressUtils.joinAddress(address));
            tvAddressTitle.requestLayout();
        } else {
            tvAddressTitle.setText("请添加收货地址");
            // noAddress chooses between two messages. When it is true, the user has no address at
            // all. When it is false, addresses exist but none is within range.
            if (noAddress) {
                tvAddressDetails.setText("无收货地址");
            } else {
                tvAddressDetails.setText("已有地址都不在配送范围内");
            }
        }
        setDeliveryTimeVisible(visibleDeliveryTime);
        // Without an address, both strings stay empty. showIdCardCheck then treats the ID as
        // missing and shows an editable, cleared input.
        String idCard = "";
        String userName = "";
        if (address != null) {
            idCard = address.getIdCard();
            userName = address.getAddrName();
        }
        showIdCardCheck(visibleIdCheckInput, idCard, userName);
    }

    /**
     * Updates the coupon row and, when init is true, opens the coupon picker. The row is enabled
     * first and disabled again only for a null or empty list, which also shows the no-coupon text
     * and hides the arrow.
     */
    @Override
    public void showCouponList(boolean init, boolean candidate, List<CouponBean> mCoupons) {
        errorPage.setVisibility(View.GONE);
        llCoupon.setEnabled(true);
        if (mCoupons == null || mCoupons.size() == 0) {
            tvCoupon.setText("您目前没有优惠券");
            tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            ivCoupon.setVisibility(View.GONE);
            llCoupon.setEnabled(false);
        } else {
            // A candidate list is shown in red and keeps the existing row text. A non-candidate
            // list gets gray text saying no coupon is usable, though the arrow stays so the list
            // can still be opened.
            if (candidate) {
                tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.red_light));
                ivCoupon.setVisibility(View.VISIBLE);
            } else {
                tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
                tvCoupon.setText("暂无可用优惠券");
                ivCoupon.setVisibility(View.VISIBLE);
            }
            if (init) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // The dialog factory takes an ArrayList, so the incoming list is copied element by
                // element into a new one.
                ArrayList<CouponBean> data = new ArrayList<>();
                for (CouponBean mCoupon : mCoupons) {
                    data.add(mCoupon);
                }
                couponListFragment = CouponListFragment.newInstance(data, presenter.getSelectedCoupon(), candidate);
                couponListFragment.setSelectListener(new CouponSelectListener() {

                    // Closing the dialog without choosing resets the row text, clears the coupon
                    // and reloads the cart. With 3 candidate coupons, the text becomes the count
                    // message with 3.
                    @Override
                    public void onDismiss() {
                        if (candidate) {
                            tvCoupon.setText("可用优惠券" + mCoupons.size() + "张");
                        } else {
                            tvCoupon.setText("暂无可用优惠券");
                        }
                        presenter.setCoupon(null);
                        presenter.refreshCart(false, false);
                    }

                    // A selected coupon is applied and the cart is reloaded, then the dialog is
                    // dismissed. An unselected tap opens the coupon details for a result under
                    // COUPON_REQUEST_CODE, and onActivityResult applies that result.
                    @Override
                    public void onCouponSelected(int pos, CouponBean coupon, boolean selected) {
                        if (selected) {
                            presenter.setCoupon(coupon);
                            presenter.refreshCart(false, false);
                            if (couponListFragment != null) {
                                couponListFragment.dismiss();
                            }
                        } else {
                            CouponDetailsActivity.startForResult(OrderInputActivity.this, coupon, COUPON_REQUEST_CODE);
                        }
                    }
                });
                couponListFragment.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Overlay coupon counterpart of showCouponList. It has the same empty, candidate and init
     * rules, but it uses its own fragment tag, starts from getDefaultCoupon, and reports choices
     * through onCouponCleared. A coupon confirmed on the details page comes back under
     * COUPON_REQUEST_CODE, which onActivityResult sends to setCoupon.
     */
    @Override
    public void setCouponTextView(boolean init, boolean candidate, List<CouponBean> mCoupons) {
        errorPage.setVisibility(View.GONE);
        llOverlayCoupon.setEnabled(true);
        if (mCoupons == null || mCoupons.size() == 0) {
            tvOverlayCoupon.setText("您目前没有优惠券");
            tvOverlayCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            ivOverlayCoupon.setVisibility(View.GONE);
            llOverlayCoupon.setEnabled(false);
        } else {
            if (candidate) {
                tvOverlayCoupon.setTextColor(ContextCompat.getColor(this, R.color.red_light));
                ivOverlayCoupon.setVisibility(View.VISIBLE);
            } else {
                tvOverlayCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
                tvOverlayCoupon.setText("暂无可用优惠券");
                ivOverlayCoupon.setVisibility(View.VISIBLE);
            }
            if (init) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("overlayCouponDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                ArrayList<CouponBean> data = new ArrayList<>();
                for (CouponBean mCoupon : mCoupons) {
                    data.add(mCoupon);
                }
                overlayCouponFragment = OverlayCouponListFragment.newInstance(data, presenter.getDefaultCoupon(), candidate);
                overlayCouponFragment.setListener(new CouponSelectListener() {

                    @Override
                    public void onDismiss() {
                        if (candidate) {
                            tvOverlayCoupon.setText("可用优惠券" + mCoupons.size() + "张");
                        } else {
                            tvOverlayCoupon.setText("暂无可用优惠券");
                        }
                        // Dismissing without a choice passes null to onCouponCleared and reloads
                        // the cart, the same pattern the main coupon dialog follows with
                        // setCoupon.
                        presenter.onCouponCleared(null);
                        presenter.refreshCart(false, false);
                    }

                    @Override
                    public void onCouponSelected(int pos, CouponBean coupon, boolean selected) {
                        if (selected) {
                            presenter.onCouponCleared(coupon);
                            presenter.refreshCart(false, false);
                            if (overlayCouponFragment != null) {
                                overlayCouponFragment.dismiss();
                            }
                        } else {
                            CouponDetailsActivity.startForResult(OrderInputActivity.this, coupon, COUPON_REQUEST_CODE);
                        }
                    }
                });
                overlayCouponFragment.show(getSupportFragmentManager(), "overlayCouponDialog");
            }
        }
    }

    /**
     * Fills the stored value card and score texts and decides whether each row may be tapped. Both
     * amounts are parsed with Double.valueOf, so cardBalance and a non-empty scoreUsed must be
     * numeric strings, or a NumberFormatException is thrown.
     */
    @Override
    public void showOrderTip(String cardBalance, int score, String scoreMoney, String scoreUsed) {
        tvCard.setText(getString(R.string.money_head2, cardBalance));
        tvScore.setText("可用" + score + "积分，抵");
        tvScoreMoney.setText(getString(R.string.money_head2, PriceFormatter.format(scoreMoney)));
        // A zero balance locks the card row and clears its selection. A non-zero balance
        // re-enables the row but keeps the current selection.
        if (Double.valueOf(cardBalance) == 0) {
            cardEnabled = false;
            llCard.setClickable(false);
            setCardSelection(false, false);
        } else {
            cardEnabled = true;
            llCard.setClickable(true);
            ivCardSelect.setEnabled(true);
        }
        // A score of 0 locks the score row. The flag is kept in scoreEnabled so that
        // showInvoiceSummary can restore the same state later.
        if (score == 0) {
            scoreEnabled = false;
            llScore.setClickable(false);
            setScoreSelection(false, false);
        } else {
            scoreEnabled = true;
            llScore.setClickable(true);
        }
        // An empty or zero scoreUsed locks both rows, whatever the checks above decided. For
        // example, a balance of "20", 100 points and a scoreUsed of "0" end with both flags false.
        if (TextUtils.isEmpty(scoreUsed) || Double.valueOf(scoreUsed) == 0) {
            cardEnabled = false;
            llCard.setClickable(false);
            setCardSelection(false, false);
            scoreEnabled = false;
            llScore.setClickable(false);
            setScoreSelection(false, false);
        }
    }


    /**
     * Shows or hides the coupon row and its gap view. The text's tag is reset to false and set to
     * true only when a coupon is selected, and then the pay mode is sent with false, while taps in
     * onClick send true.
     */
    @Override
    public void showCoupon(CouponBean mSelectedCoupon, boolean canCoupon) {
        if (canCoupon) {
            llCoupon.setVisibility(View.VISIBLE);
            couponGapView.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
            couponGapView.setVisibility(View.GONE);
        }
        tvCoupon.setTag(false);
        if (mSelectedCoupon != null) {
            tvCoupon.setText(mSelectedCoupon.getCouponName());
            tvCoupon.setTag(true);
        }
        if (presenter != null) {
            presenter.setPayMode(getPayModeCode(), false);
        }
    }

    /**
     * Overlay coupon counterpart of showCoupon. It sets the overlay text's tag, which
     * getPayModeCode reads alongside the main coupon tag. There is no gap view to toggle.
     */
    @Override
    public void setCouponTextView(CouponBean mSelectedCoupon, boolean canCoupon) {
        if (canCoupon) {
            llOverlayCoupon.setVisibility(View.VISIBLE);
        } else {
            llOverlayCoupon.setVisibility(View.GONE);
        }
        tvOverlayCoupon.setTag(false);
        if (mSelectedCoupon != null) {
            tvOverlayCoupon.setText(mSelectedCoupon.getCouponName());
            tvOverlayCoupon.setTag(true);
        }
        if (presenter != null) {
            presenter.setPayMode(getPayModeCode(), false);
        }
    }


    /**
     * The card row ends up locked when needPay is set, when cardEnabled is false or when
     * amountGreaterThanCard is true. The score row is locked by needPay or a false scoreEnabled.
     * The amount labels and the payable amount are updated first in every case.
     */
    @Override
    public void showInvoiceSummary(String discountAmount, String scoreMoney, String cardMoney, boolean needPay, boolean amountGreaterThanCard, boolean candidate) {
        tvMoneyScore.setText(getString(R.string.money_head_minus, PriceFormatter.format(scoreMoney)));
        tvMoneyCard.setText(getString(R.string.money_head_minus, PriceFormatter.format(cardMoney)));
        // This must run before setActuallyFee. setActuallyFee passes hasPayAmount to
        // getInvoiceSupportType, so calling them in the other order would judge the invoice row on
        // the previous amounts.
        updateInvoiceAvailability(scoreMoney, cardMoney);

        setActuallyFee(PriceFormatter.format(discountAmount));

        // needPay locks both card and score and ignores cardEnabled and scoreEnabled. Those flags
        // come from the last showOrderTip call.
        if (needPay) {
            llCard.setClickable(false);
            setCardSelection(false, false);

            llScore.setClickable(false);
            setScoreSelection(false, false);
        } else {
            if (cardEnabled) {
                llCard.setClickable(true);
                ivCardSelect.setEnabled(true);
            } else {
                llCard.setClickable(false);
                setCardSelection(false, false);
            }

            if (scoreEnabled) {
                llScore.setClickable(true);
                ivScoreSelect.setEnabled(true);
            } else {
                llScore.setClickable(false);
                setScoreSelection(false, false);
            }

            // This check runs after the cardEnabled step and can override it. With cardEnabled
            // true and amountGreaterThanCard true, the card row is locked and deselected.
            if (amountGreaterThanCard) {
                llCard.setClickable(false);
                setCardSelection(false, false);
            } else {
                if (cardEnabled) {
                    llCard.setClickable(true);
                    ivCardSelect.setEnabled(true);
                } else {
                    llCard.setClickable(false);
                    setCardSelection(false, false);
                }
            }
        }

    }

    /**
     * hasPayAmount becomes true when either the score or the card amount is not equal to "0" by
     * NumberUtils. For a score of "0" and a card amount of "5", it is true. In that case, an
     * invoice whose paper or electronic value is 1356 is removed from the presenter.
     */
    private void updateInvoiceAvailability(String score, String card) {
        if (!NumberUtils.isEqual("0", score) || !NumberUtils.isEqual("0", card)) {
            hasPayAmount = true;
            if (presenter.getInvoice() != null && presenter.getInvoice().getInvoicePaperOrElectronic() == 1356) {
                presenter.setInvoice(null);
            }
        } else {
            hasPayAmount = false;
        }
    }


    /**
     * A null or empty list returns without showing anything. Otherwise a full-screen popup is
     * built with the selector pinned to the bottom at 280dp. Tapping the surrounding frame closes
     * it, and a slot whose isSelect is false only shows a toast.
     */
    @Override
    public void showTimeList(String tittle, final List<OrderBookTimeBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(getContext());
        DeliveryTimeSelector deliveryTimeSelector = new DeliveryTimeSelector(getContext());
        deliveryTimeSelector.setTittle(tittle);
        // Selector type 2 is used for this popup. The pickup variants below use 1 and 3.
        deliveryTimeSelector.setSelectorType(2);
        deliveryTimeSelector.setData(data);
        deliveryTimeSelector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int position, OrderBookTimeBean orderBookItem) {
                if (orderBookItem.isSelect()) {
                    popupWindow.dismiss();
                    presenter.onBookTimeSelected(orderBookItem);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });
        FrameLayout contentView = new FrameLayout(getContext());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The frame fills the popup, so any tap outside the selector lands on the frame's click
        // listener and dismisses the popup.
        contentView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        deliveryTimeSelector.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(280.0F), Gravity.BOTTOM));
        contentView.addView(deliveryTimeSelector);
        // The tinted background covers the whole screen because the popup is sized to match the
        // parent on both axes below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // titleBar serves only as the anchor view that supplies a window token. The popup is
        // placed at the bottom with no offset.
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The store is captured final so the slot listener can pass it with the chosen time to
     * applyPickupTime. Empty or null data shows nothing.
     */
    @Override
    public void showPickupTimes(final OrderStoreBean store, String tittle, final List<OrderBookTimeBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(getContext());
        DeliveryTimeSelector deliveryTimeSelector = new DeliveryTimeSelector(getContext());
        deliveryTimeSelector.setTittle(tittle);
        // This method differs from showTimeList only in the selector type and in which
        // presenter method receives the chosen time.
        deliveryTimeSelector.setSelectorType(1);
        deliveryTimeSelector.setData(data);
        deliveryTimeSelector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int position, OrderBookTimeBean orderBookItem) {
                if (orderBookItem.isSelect()) {
                    popupWindow.dismiss();
                    presenter.applyPickupTime(store, orderBookItem);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });
        FrameLayout contentView = new FrameLayout(getContext());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        deliveryTimeSelector.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(280.0F), Gravity.BOTTOM));
        contentView.addView(deliveryTimeSelector);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The store is captured for the listener, as in showPickupTimes. Empty or null data returns
     * before any popup is built.
     */
    @Override
    public void showPickupTimeSheet(final OrderStoreBean store, String tittle, final List<OrderBookTimeBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(getContext());
        DeliveryTimeSelector deliveryTimeSelector = new DeliveryTimeSelector(getContext());
        deliveryTimeSelector.setTittle(tittle);
        // This is the same popup again, with selector type 3 and the chosen time sent to
        // onStoreBookTimeCleared.
        deliveryTimeSelector.setSelectorType(3);
        deliveryTimeSelector.setData(data);
        deliveryTimeSelector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int position, OrderBookTimeBean orderBookItem) {
                if (orderBookItem.isSelect()) {
                    popupWindow.dismiss();
                    presenter.onStoreBookTimeCleared(store, orderBookItem);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });
        FrameLayout contentView = new FrameLayout(getContext());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        deliveryTimeSelector.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(280.0F), Gravity.BOTTOM));
        contentView.addView(deliveryTimeSelector);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The retry button repeats the initial load call, refreshCart(true, false).
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int page) {
                presenter.refreshCart(true, false);
            }
        });
    }

    /**
     * Each call shows a new notice dialog with the title and the item lines.
     */
    @Override
    public void showStockMessage(String title, List<String> items) {
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setMessage(title)
                .setItems(items)
                .build()
                .show(getSupportFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void showBookTime(OrderBookTimeBean mSelectedBookTime) {
        // A null time is ignored, so the delivery time row keeps its previous text.
        if (mSelectedBookTime == null) {
            return;
        }
        // status -1: no time available, show the reason instead
        if (mSelectedBookTime.getStatus() != -1) {
            ivDeliveryTime.setVisibility(View.VISIBLE);
            // Distribute type 80 shows the flash icon and the fixed delivery-now string. Other
            // types show the formatted date and the time info.
            if (80 == mSelectedBookTime.getDistributeType()) {
                ivFlash.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(R.string.delivery_now);
            } else {
                ivFlash.setVisibility(View.GONE);
                tvDeliveryTime.setText(formatDeliveryTime(mSelectedBookTime));
            }
        } else {
            tvDeliveryTime.setText(mSelectedBookTime.getReason());
            ivDeliveryTime.setVisibility(View.GONE);
        }
    }

    /**
     * startTime must be a numeric string of epoch milliseconds, since Long.valueOf throws
     * otherwise. Joda formats it in the default zone as a two-digit month and day, and the slot's
     * time info follows after a space.
     */
    private String formatDeliveryTime(OrderBookTimeBean data) {
        String timeLong = data.getStartTime();
        DateTime dateTime = new DateTime(Long.valueOf(timeLong));
        return dateTime.toString("MM月dd日") + " " + data.getTimeInfo();
    }

    @Override
    public void showSelectedBookTime(OrderBookTimeBean data) {
    }


    /**
     * Single handler for every bound row. Each path calls the analytics tracker exactly once: the
     * storage card early return calls it before returning, and all other paths reach the call
     * after the switch. A disabled view does not deliver clicks, so rows switched off elsewhere do
     * not reach their case.
     */
    @SensorsDataInstrumented
    @OnClick({R.id.iv_tips_close, R.id.tv_agreement, R.id.tv_submit, R.id.ll_address, R.id.ll_first_order_discount,
            R.id.tv_taxfee_label, R.id.ll_actually_fee, R.id.ll_delivery_time, R.id.ll_card, R.id.ll_score, R.id.ll_coupon,
            R.id.ll_invoice_view, R.id.ll_overlay_coupon, R.id.ll_storagecard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_storagecard:
                // cardPackage stays null until showCardPackage receives a non-empty package, so
                // until then the tap is only tracked.
                if (cardPackage == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                StorageCardDialog dialog = StorageCardDialog.newInstance(cardPackage);
                dialog.show(getSupportFragmentManager(), "StorageCardDialog");
                // The listener is attached right after show. The selected card ids arrive as a
                // JSONArray and go to onOrderJsonLoaded.
                dialog.setListener(new StorageCardDialog.OnCardSelectListener() {
                    @Override
                    public void onCardsSelected(JSONArray ids) {
                        presenter.onOrderJsonLoaded(ids);
                    }
                });
                break;
            case R.id.ll_overlay_coupon:
                // The overlay coupon row does not open its dialog directly. It calls
                // onPriceRefreshed(true), and the dialog appears when setCouponTextView is later
                // called with init true.
                presenter.onPriceRefreshed(true);
                break;
            case R.id.ll_invoice_view: {
                String invoiceShopName;
                // The shop name comes from the first store in the adapter, so the adapter must
                // hold at least one item. An empty name falls back to the application's current
                // shop.
                String shopName = adapter.getItems().get(0)
                        .getShopName();
                if (StringUtils2.isEmpty(shopName)) {
                    invoiceShopName = DqgApplication.getShopBean(getContext())
                            .getShopName();
                } else {
                    invoiceShopName = shopName;
                }
                // The invoice page is opened with the current invoice and the support type
                // computed from hasPayAmount. Its result comes back through onActivityResult under
                // InvoiceActivity.RESULT_INVOICE.
                IntentNavigator.openInvoice(this, presenter.getInvoice(), 62, false,
                        invoiceShopName, presenter.getInvoiceSupportType(hasPayAmount), 0);
                break;
            }
            case R.id.ll_address:
                CartDeliveryManager cartDeliveryManager = CartDeliveryManager.MANAGER;
                // The address list opens with the delivery address held by the shared
                // CartDeliveryManager, so that address is preselected by id.
                openAddressList(cartDeliveryManager.getDeliveryAddress());
                break;
            case R.id.ll_actually_fee:
                // The displayed amount text is parsed back. A span such as "0.00" converts to 0,
                // which shows the hint explaining why no invoice is issued. Non-zero amounts do
                // nothing.
                String amount = tvActuallyFee.getText().toString();
                if (!StringUtils2.isEmpty(amount)) {
                    if (NumberUtils.toDouble(amount) == 0) {
                        showHintDialog("订单实际付款金额为0（实际付款金额不含积分、优惠券、储值卡支付金额），不予开具发票，如有疑问，请联系客服。");
                    }
                }
                break;
            case R.id.ll_card:
                // The tap toggles the card selection with the row enabled, then sends the new mode
                // with true. Card and score both selected give 498.
                setCardSelection(true, !ivCardSelect.isSelected());
                presenter.setPayMode(getPayModeCode(), true);
                break;
            case R.id.ll_score:
                // Same toggle for score. With only score selected, getPayModeCode returns 496.
                setScoreSelection(true, !ivScoreSelect.isSelected());
                presenter.setPayMode(getPayModeCode(), true);
                break;
            case R.id.ll_coupon:
                presenter.loadCoupons(true);
                break;
            case R.id.tv_taxfee_label:
                presenter.onCartChanged();
                break;
            case R.id.ll_delivery_time:
                presenter.onHideInvoice();
                break;
            case R.id.tv_agreement:
                // Checkable takes precedence over editable when both are true. If neither is true,
                // the tap opens nothing.
                if (presenter.isCheckable()) {
                    String worldBuyUrl = "https://port-mobile.shop.example/port-mobile/m/html/" + getString(R.string.world_buy_agreement);
                    WebActivity.start(this, "用户协议", worldBuyUrl);
                } else if (presenter.isEditable()) {
                    String kexuanBuyUrl = "https://port-mobile.shop.example/port-mobile/m/html/" + getString(R.string.kexuan_buy_agreement);
                    WebActivity.start(this, "用户协议", kexuanBuyUrl);
                }
                break;
            case R.id.tv_submit:
                // When the invoice row is disabled, the invoice is set to null through setInvoice3
                // before submission, so a disabled row never submits an invoice choice.
                if (!llInvoice.isEnabled()) {
                    presenter.setInvoice3(null);
                }
                presenter.submitOrder();
                break;
            case R.id.iv_tips_close:
                // The flag keeps the bar hidden through later showCart calls.
                llTopTips.setVisibility(View.GONE);
                topTipsClosed = true;
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows a one-button dialog with the message and a fixed acknowledgement label, tagged
     * hint_dialog.
     */
    private void showHintDialog(String message) {
        DialogBean dialog = new DialogBean();
        dialog.setContent(message);
        dialog.setButtonText("我知道了");
        OneButtonDialogFragment fragment = OneButtonDialogFragment.newInstance(dialog);
        fragment.show(getSupportFragmentManager(), "hint_dialog");
    }

    // pay mode codes: 498 card + score, 497 card, 496 score, 495 storage card
    private int getPayModeCode() {
        // The coupon and storage card rows store a Boolean in their view tags. showCoupon,
        // setCouponTextView and showPayAmount set those tags. A tag that is still null
        // counts as not selected. Any non-Boolean tag would make the casts below throw
        // ClassCastException.
        int payMode = 0;
        // Card and score selection outrank everything else. A selected coupon on either coupon row
        // forces 0 before the storage card is checked. For example, with no card or score and both
        // coupon and storage tags true, the result is 0, while a storage tag alone gives 495.
        if (ivCardSelect.isSelected() && ivScoreSelect.isSelected()) {
            payMode = 498;
        } else if (ivCardSelect.isSelected()) {
            payMode = 497;
        } else if (ivScoreSelect.isSelected()) {
            payMode = 496;
        } else if ((tvCoupon.getTag() != null && (boolean) tvCoupon.getTag())
                || (tvOverlayCoupon.getTag() != null && (boolean) tvOverlayCoupon.getTag())) {
            payMode = 0;
        } else if (tvStoragecard.getTag() != null && (boolean) tvStoragecard.getTag()) {
            payMode = 495;
        }
        return payMode;
    }

    /**
     * visible controls whether the selector is enabled. The card amount row appears only when the
     * selector is both enabled and selected, and it is hidden on every other combination.
     */
    private void setCardSelection(boolean visible, boolean selected) {
        ivCardSelect.setEnabled(visible);
        ivCardSelect.setSelected(selected);
        if (visible && selected) {
            flValueCard.setVisibility(View.VISIBLE);
        } else {
            flValueCard.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setCardSelection, except that checkable presenters never show the score amount
     * row. This reads presenter, so it must not run while presenter is null.
     */
    private void setScoreSelection(boolean visible, boolean selected) {
        ivScoreSelect.setEnabled(visible);
        ivScoreSelect.setSelected(selected);
        if (visible && selected && !presenter.isCheckable()) {
            flScoreUsed.setVisibility(View.VISIBLE);
        } else {
            flScoreUsed.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the method name, this toggles the visibility of the stored value card row and its
     * divider.
     */
    @Override
    public void setCouponTextViewEnabled(boolean enable) {
        llCard.setVisibility(enable ? View.VISIBLE : View.GONE);
        ivCardDivider.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite the name, this toggles the visibility of the score row and its divider.
     */
    @Override
    public void setInvoiceTextViewEnabled(boolean visible) {
        llScore.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivScoreDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The address id is sent as a string only when an address exists. isFull is 1 or 0 from
     * isGiftAllowed, and world_status carries isCheckable. The chosen address comes back under
     * REQUEST_CODE_ADDRESS.
     */
    public void openAddressList(AddressBean address) {
        Intent intent = new Intent(getContext(), OrderAddrListActivity.class);
        Bundle bundle = new Bundle();
        if (address != null) {
            bundle.putString("bundle_data", "" + address.getAddrId());
        }
        bundle.putInt("isFull", presenter.isGiftAllowed() ? 1 : 0);
        bundle.putBoolean("world_status", presenter.isCheckable());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            // A RESULT_OK reply must carry extras with a parcelable under bundle_data, since
            // getExtras is dereferenced directly.
            final AddressBean address = data.getExtras().getParcelable("bundle_data");
            presenter.onAddressSelected(address);
        } else if (requestCode == COUPON_REQUEST_CODE && resultCode == RESULT_OK) {
            // A coupon confirmed on the details page is applied like a dialog selection: the
            // coupon is set, the cart is reloaded and the main coupon dialog is dismissed if it
            // exists.
            CouponBean coupon = data.getParcelableExtra("coupon_data");
            presenter.setCoupon(coupon);
            presenter.refreshCart(false, false);
            if (couponListFragment != null) {
                couponListFragment.dismiss();
            }
        } else if (resultCode == InvoiceActivity.RESULT_INVOICE) {
            // result of the invoice page
            InvoiceBean invoice = data.getExtras().getParcelable("invoice_data");
            // This branch checks only the result code, so any request that returns RESULT_INVOICE
            // lands here. A visible invoice row takes the invoice through setInvoice3, and a
            // hidden row passes it to onInvoiceCleared.
            if (llInvoice.getVisibility() == View.VISIBLE) {
                presenter.setInvoice3(invoice);
            } else {
                presenter.onInvoiceCleared(invoice);
            }
        }
    }

    /**
     * Gray is set first, so each path starts from gray and only a described invoice switches to
     * the normal color. This method can disable the row but never enables it; setActuallyFee does
     * that.
     */
    private void refreshInvoiceView() {
        tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        if (presenter.getInvoiceSupportType(hasPayAmount) == 0) {
            tvInvoice.setText(getString(R.string.store_not_support_invoice));
            llInvoice.setEnabled(false);
            ivInvoiceArrow.setVisibility(View.GONE);
            return;
        }
        InvoiceBean invoice = presenter.getInvoice();
        // A missing invoice and invoice type 446 both show the no-invoice text in gray. Any other
        // invoice is described by OrderConfig.
        if (invoice == null || invoice.getInvoiceType() == 446) {
            tvInvoice.setText("不开发票");
        } else {
            tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal));
            String desc = OrderConfig.getInvoiceType(getContext(),invoice);
            tvInvoice.setText(desc);
        }
    }

    /**
     * Stores the flag and shows or hides the delivery time row to match.
     */
    public void setDeliveryTimeVisible(boolean visible) {
        deliveryTimeVisible = visible;
        llDeliveryTime.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A new submit listener is set on each call, capturing this call's addrName. An empty idCard
     * gives an editable, cleared field and a disabled submit button. A known idCard is shown
     * read-only with a prefix, and the submit button and tips are hidden.
     */
    public void showIdCardCheck(boolean show, String idCard,String addrName) {
        llIdCard.setVisibility(show ? View.VISIBLE : View.GONE);
        tvCheckIdSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The input is trimmed before the check. Blank input shows a toast and tracks the
                // click before returning, so the tracker runs once on this path too.
                if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    showToast("请填写身份证号码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                presenter.onMessageShown(addrName,etIdCard.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (TextUtils.isEmpty(idCard)) {
            viewIdCheckDivider.setVisibility(View.VISIBLE);
            tvCheckIdSubmit.setVisibility(View.VISIBLE);
            // setText fires onCheckIdCardTextChanged. Clearing gives a length of 0, which keeps
            // submit disabled until 18 characters are typed.
            etIdCard.setText("");
            tvCheckIdSubmit.setEnabled(false);
            etIdCard.setEnabled(true);
            tvIdCardTips.setVisibility(View.VISIBLE);
        } else {
            viewIdCheckDivider.setVisibility(View.GONE);
            tvCheckIdSubmit.setVisibility(View.GONE);
            etIdCard.setText("身份证号 " + idCard);
            etIdCard.setEnabled(false);
            tvIdCardTips.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the same presenter instance to the base activity.
     */
    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /**
     * The submit button is enabled only at exactly 18 characters, counted on the raw text
     * including spaces. 17 or 19 characters keep it disabled, even though the submit handler trims
     * the text.
     */
    @OnTextChanged(value = {R.id.et_id_card}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCheckIdCardTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 18) {
            tvCheckIdSubmit.setEnabled(true);
        } else {
            tvCheckIdSubmit.setEnabled(false);
        }
    }

    @Override
    public void showPayAmount(double balance) {
        // The tag is reset before it is recomputed so that getPayModeCode sees the new state when
        // setPayMode is called below.
        tvStoragecard.setTag(false);
        // The balance is divided by 100 as a double and printed without formatting. A balance of
        // 1250 gives "可抵扣12.5 元". A zero balance keeps the tag false and hides the amount row.
        double b = balance / 100;
        if (balance == 0) {
            tvStoragecard.setText("可抵扣0 元");
            flStoragecardMoney.setVisibility(View.GONE);
        } else {
            tvStoragecard.setText("可抵扣" + b + " 元");
            tvStoragecard.setTag(true);
            flStoragecardMoney.setVisibility(View.VISIBLE);
            tvStoragecardMoney.setText(getString(R.string.money_head_minus, b + ""));
        }
        // The pay mode is sent after the tag update, with false because the change comes from the
        // presenter rather than a tap. onShowInvoice follows.
        presenter.setPayMode(getPayModeCode(), false);
        presenter.onShowInvoice();
    }

    @Override
    public void showCardPackage(CardPackageBean bean) {
        // A null or empty package shows the no-card hint, clears the text and hides the amount
        // row. cardPackage is not reset in that case, so a package stored by an earlier call stays
        // usable for the row click.
        if (bean==null||bean.getList().size()==0){
            tvStoragecard.setHint("暂无可用储值卡");
            tvStoragecard.setText("");
            flStoragecardMoney.setVisibility(View.GONE);
        }else {
            cardPackage=bean;
        }
    }

    /**
     * Confirm and cancel only close the dialog. Close finishes the whole activity.
     */
    @Override
    public void showStockLessGoods(List<String> countDown, boolean items) {
        CartStockLessDialogFragment dialog = new CartStockLessDialogFragment();
        dialog.setStockList(countDown);
        dialog.setShowNotice(items);
        dialog.show(getSupportFragmentManager(), "stock");
        dialog.setListener(new CartStockLessDialogFragment.StockLessListener() {
            @Override
            public void onConfirm(CartStockLessDialogFragment stockLessFragment) {
                stockLessFragment.dismiss();
            }

            @Override
            public void onCancel(CartStockLessDialogFragment stockLessFragment) {
                stockLessFragment.dismiss();
            }

            @Override
            public void onClose(CartStockLessDialogFragment stockLessFragment) {
                finish();
            }
        });
    }
}
