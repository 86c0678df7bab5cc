/*
 * Shows one product's detail page in one of two layouts: a group-buy layout filled by
 * showGoodsDetails, or a flash-sale layout filled by showPanicGoodsDetails. Both are
 * GoodsDetailsView contract methods, and the presenter behind them is built from the intent extras
 * in onCreate. Each fill shows its own layout's views, hides the other's and keeps the bean in
 * goodsDetails. It then rebuilds the banner, the two-tab web detail pager and the share message
 * from that bean. Two countdown timers change state: the flash-sale timer reloads the goods when
 * it ends, and the expire timer leaves for the plain goods page. EventBus events, the error page's
 * retry and the timers all route reloads through loadGoods.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.CountDownHelper;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.BannerHolderView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.GoodsCountDownView;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsGroupItemBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsLabelBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.GroupBuyResultOutputBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.goods.adapter.PagerViewAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.PanicIndicatorTitleAdapter;
import com.dorsarex.xiaomai.ui.goods.dialog.GoodsLabelDialogFragment;
import com.dorsarex.xiaomai.ui.goods.dialog.TaxDialogFragment;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Joins a share-capable base activity with the GoodsDetailsView contract; getPresenter hands the
 * base class the presenter created in onCreate.
 */
public class PanicBuyGoodsDetailsActivity extends BaseShareActivity
		implements GoodsDetailsContract.GoodsDetailsView {

	public static final String EXTRA_GOODS_ID = "GOODS_ID";

	public static final String EXTRA_STORE_ID = "STORE_ID";

	public static final String EXTRA_NOT_BUY = "NOT_BUY";

	public static final String EXTRA_SHOP_ID = "SHOP_ID";

	/**
	 * Promotion id to prefer among the SKU's promotions. The default 0 makes findPromotion take
	 * the first one, and the value is also sent in the share path.
	 */
	public static final String EXTRA_PRO_ID = "PRO_ID";

	/**
	 * Source label passed unchanged to the commodity-detail tracking call at the end of
	 * showPanicGoodsDetails.
	 */
	public static final String EXTRA_SENSORS_TYPE = "SENSORS_TYPE";

	@BindView(R.id.fl_badge)
	FrameLayout flBadge;

	@BindView(R.id.ll_indicator) LinearLayout llIndicator;

	@BindView(R.id.iv_back) ImageView ivBack;

	@BindView(R.id.tv_title) TextView tvTitle;

	@BindView(R.id.fl_title) FrameLayout flTitle;

	@BindView(R.id.iv_cart) ImageView ivCart;

	@BindView(R.id.cb_banner) ConvenientBanner cbBanner;

	@BindView(R.id.tv_cart_badge) TextView tvCartBadge;

	private List<RelativeLayout> indicatorViews;

	@BindView(R.id.tv_goods_name) TextView tvGoodsName;

	@BindView(R.id.tv_goods_desc) TextView tvGoodsDesc;

	@BindView(R.id.tv_goods_intro) TextView tvGoodsIntro;

	@BindView(R.id.tv_freight) TextView tvFreight;

	@BindView(R.id.ll_place) LinearLayout llPlace;

	@BindView(R.id.divider_place) View dividerPlace;

	@BindView(R.id.tv_production_place) TextView tvProductionPlace;

	@BindView(R.id.ll_brand) LinearLayout llBrand;

	@BindView(R.id.divider_brand) View dividerBrand;

	@BindView(R.id.tv_brand) TextView tvBrand;

	@BindView(R.id.ll_store_info) LinearLayout llStoreInfo;

	@BindView(R.id.tv_store_info) TextView tvStoreInfo;

	@BindView(R.id.error_page) ErrorPage errorPage;

	@BindView(R.id.sv_content) NestedScrollView svContent;

	@BindView(R.id.line_bottom) View lineBottom;

	@BindView(R.id.ll_bottom) RelativeLayout llBottom;

	@BindView(R.id.iv_store) ImageView ivStore;

	@BindView(R.id.iv_share) ImageView ivShare;

	@BindView(R.id.iv_collect) ImageView ivCollect;

	@BindView(R.id.tv_add_cart) TextView tvAddCart;

	@BindView(R.id.fl_panic_price) FrameLayout flPanicPrice;

	@BindView(R.id.tv_panic_price) TextView tvPanicPrice;

	@BindView(R.id.tv_panic_unit) TextView tvPanicUnit;

	@BindView(R.id.tv_panic_over) TextView tvPanicOver;

	@BindView(R.id.tv_panic_desc) TextView tvPanicDesc;

	@BindView(R.id.ll_panic_time) LinearLayout llPanicTime;

	@BindView(R.id.ll_panic_detail) LinearLayout llPanicDetail;

	@BindView(R.id.ll_details) LinearLayout llDetails;

	@BindView(R.id.tv_comment_count) TextView tvCommentCount;

	@BindView(R.id.ll_comment) LinearLayout llComment;

	@BindView(R.id.ll_tax) LinearLayout llTax;

	@BindView(R.id.tv_tax) TextView tvTax;

	@BindView(R.id.ll_maker) LinearLayout llMaker;

	@BindView(R.id.ll_bottom_group) LinearLayout llBottomGroup;

	@BindView(R.id.divider_maker) View dividerMaker;

	@BindView(R.id.tv_maker) TextView tvMaker;

	@BindView(R.id.tv_delivery_time) TextView tvDeliveryTime;

	@BindView(R.id.tv_transportation) TextView tvTransportation;

	@BindView(R.id.tv_store_name) TextView tvStoreName;

	@BindView(R.id.iv_country) ImageView ivCountry;

	@BindView(R.id.tv_country) TextView tvCountry;

	@BindView(R.id.ll_options) LinearLayout llOptions;

	@BindView(R.id.iv_goods_options_help) ImageView ivGoodsOptionsHelp;

	@BindView(R.id.tv_promotion) TextView tvPromotion;

	@BindView(R.id.ll_group) LinearLayout llGroup;

	@BindView(R.id.ll_group_detail) LinearLayout llGroupDetail;

	@BindView(R.id.ll_group_promotion) LinearLayout llGroupPromotion;

	@BindView(R.id.tv_group_promotion) TextView tvGroupPromotion;

	@BindView(R.id.gap_group_options) View gapGroupOptions;

	@BindView(R.id.tv_time_desc) TextView tvTimeDesc;

	@BindView(R.id.ll_group_tax) LinearLayout llGroupTax;

	@BindView(R.id.tv_group_tax) TextView tvGroupTax;

	private PagerViewAdapter detailPagerAdapter;

	private PopupWindow popupWindow;

	/**
	 * Counts down to a flash sale's start or end. It is replaced on every startPanicCountDown and
	 * cancelled in onDestroy, so its onFinish cannot reload a destroyed page.
	 */
	private CountDownTimer panicCountDownTimer;

	/**
	 * Runs out when the group-buy promotion expires and then opens the plain goods details; each
	 * startExpireTimer call replaces it.
	 */
	private CountDownTimer expireCountDownTimer;

	private PanicIndicatorTitleAdapter faqTabAdapter;

	/**
	 * Kept so initDetailTabs can detach the previous listener before attaching a new one on a
	 * reload.
	 */
	private ViewPager.OnPageChangeListener detailPageChangeListener;

	private GoodsDetailsContract.GoodsDetailsActions presenter;

	/**
	 * Latest loaded goods, null until the first fill. The click handlers, initShareMessage and the
	 * label help icons read this field rather than their own parameters.
	 */
	private GoodsDetailsBean goodsDetails;

	private String goodsId;

	private String storeId;

	@BindView(R.id.countDownView) GoodsCountDownView countDownView;

	@BindView(R.id.rl_price) RelativeLayout rlPrice;

	@BindView(R.id.ll_panic_price) LinearLayout llPanicPrice;

	@BindView(R.id.ll_bottom_panic_goods) LinearLayout llBottomPanicGoods;

	@BindView(R.id.iv_group_collect) ImageView ivGroupCollect;

	@BindView(R.id.iv_group_cart) ImageView ivGroupCart;

	@BindView(R.id.fl_group_badge) FrameLayout flGroupBadge;

	@BindView(R.id.tv_group_cart_badge) TextView tvGroupCartBadge;

	@BindView(R.id.tv_group_unit) TextView tvGroupUnit;

	@BindView(R.id.tv_group_price) TextView tvGroupPrice;

	@BindView(R.id.tv_group_price_unit) TextView tvGroupPriceUnit;

	@BindView(R.id.tv_group_buy_price) TextView tvGroupBuyPrice;

	@BindView(R.id.ll_group_list) LinearLayout llGroupList;

	@BindView(R.id.ll_group_content) LinearLayout llGroupContent;

	@BindView(R.id.tv_group_price_origin) TextView tvGroupPriceOrigin;

	@BindView(R.id.tv_single_buy_price) TextView tvSingleBuyPrice;

	@BindView(R.id.tfl_group_options) TagFlowLayout tflGroupOptions;

	@BindView(R.id.iv_group_goods_options_help) ImageView ivGroupGoodsOptionsHelp;

	@BindView(R.id.iv_group_member_price_tag) ImageView ivGroupMemberPriceTag;

	@BindView(R.id.tv_group_pay_rule_arrow) TextView tvGroupPayRuleArrow;

	@BindView(R.id.tfl_options) TagFlowLayout tflOptions;

	@BindView(R.id.ll_group_options) LinearLayout llGroupOptions;

	@BindView(R.id.ll_group_price) LinearLayout llGroupPrice;

	@BindView(R.id.tv_group_member_num) TextView tvGroupMemberNum;

	private int proId;

	@BindView(R.id.vp_details) MyViewPager vpDetails;
	/**
	 * Last content heights reported by the detail and FAQ web views; onPageSelected copies the
	 * matching one into the pager's height so the pager is as tall as the page on show.
	 */
	int detailHeight;

	int faqHeight;

	GoodsDetailsWebView detailWebView;
	GoodsDetailsWebView faqWebView;

	/**
	 * Parsed ARGB values from a string-array resource; the indicator dots cycle through them by
	 * index.
	 */
	private int[] bannerColors;

	/**
	 * Built by initShareMessage on each fill; the share button does nothing while this is null.
	 */
	private ShareMessage shareMessage;

	private boolean notBuy;

	private String shopId;

	private String sensorsType;

	/**
	 * Note the argument order: the evaluation status is passed first and the expand id second.
	 */
	@Override public void openPage(String goodExpandId, String evaStatus) {
		IntentNavigator.openGoodsComment(this, evaStatus, goodExpandId);
	}

	@Override protected Presenter getPresenter() {
		return this.presenter;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_details_panic_buy);
		StatusBarUtils.setTranslucentStatus(this);
		// Binding must follow setContentView and precede onUnfavoriteChanged, which touches the
		// bound views.
		ButterKnife.bind(this);
		// Balanced by the unregister in onDestroy.
		EventBus.getDefault().register(this);
		goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
		storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
		notBuy = getIntent().getBooleanExtra(EXTRA_NOT_BUY, false);
		shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
		proId = getIntent().getIntExtra(EXTRA_PRO_ID, 0);
		sensorsType = getIntent().getStringExtra(EXTRA_SENSORS_TYPE);

		// The presenter must exist before loadGoods runs.
		presenter = new GoodsDetailsPresenter(this, goodsId, storeId, shopId);
		onUnfavoriteChanged();
		// Must run before any fill reaches setBannerIndicators, which indexes bannerColors.
		initBannerColors();
		loadGoods();
	}

	/**
	 * Cancelling both timers stops their onFinish from calling loadGoods or starting another
	 * activity after this one is gone. The group-row timers stop on their own when their rows
	 * detach.
	 */
	@Override protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		if (panicCountDownTimer != null) {
			panicCountDownTimer.cancel();
		}
		if (expireCountDownTimer != null) {
			expireCountDownTimer.cancel();
			expireCountDownTimer = null;
		}
	}

	/**
	 * Sets up the title bar and scroll fade, then makes the banner square by giving it a height
	 * equal to the screen width; for example, a 1080 px wide screen gives a 1080 px tall banner.
	 */
	private void onUnfavoriteChanged() {
		onRefreshRequired();
		final int width = ScreenUtils.getScreenWidth();
		ViewGroup.LayoutParams para = cbBanner.getLayoutParams();
		para.height = width;
		cbBanner.requestLayout();
	}

	/**
	 * Installs the title-bar fade: fully transparent at the top, blending to opaque white over the
	 * first third of a screen height of scrolling, then solid white with the divider line shown.
	 */
	private void onRefreshRequired() {
		tvTitle.setText("商品详情");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 状态栏高度
			int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
			// 如果API是19以上，则将标题栏的高度加上状态栏高度
			flTitle.setPadding(0, statusBarHeight, 0, 0);
		}
		// Holds the screen height; the fade ends after PALETTE_WIDTH / 3 scrolled pixels, using
		// integer division.
		final int PALETTE_WIDTH = ScreenUtils.getScreenHeight();
		ColorEvaluator colorEvaluator = new ColorEvaluator();
		svContent.setFillViewport(true);

		svContent.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // At the top, the bar and the title text both have zero alpha, so neither
                        // shows over the banner.
                        if (scrollY == 0) {
                            if (flTitle.getVisibility() != View.VISIBLE) {
                                flTitle.setVisibility(View.VISIBLE);
                            }
                            lineBottom.setVisibility(View.GONE);
                            flTitle.setBackgroundColor(0x00119908);
                            tvTitle.setTextColor(0x00464646);

                        } else if (scrollY <= PALETTE_WIDTH / 3){

							// fraction / PALETTE_WIDTH runs from just above 0 up to 1 across this
							// range. For example, with a 1920 px screen the range ends at 640, and
							// scrollY 320 gives 960 / 1920 = 0.5, halfway from transparent to
							// opaque.
							float fraction = (float)(scrollY*3);
							int colorBg = (Integer) colorEvaluator.evaluate(fraction/PALETTE_WIDTH, 0x00FFFFFF, 0xFFFFFFFF);
							int colorText = (Integer) colorEvaluator.evaluate(fraction/PALETTE_WIDTH, 0x00464646, 0xFF464646);
							tvTitle.setTextColor(colorText);
							flTitle.setBackgroundColor(colorBg);
							if (lineBottom.isShown()) lineBottom.setVisibility(View.GONE);
                        }else {
							flTitle.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
							tvTitle.setTextColor(0xFF464646);
							// The divider appears only once the bar is solid.
							if (!lineBottom.isShown()) lineBottom.setVisibility(View.VISIBLE);
						}
                    }
                });
	}

	/**
	 * Color.parseColor throws IllegalArgumentException on any entry it cannot parse, so the
	 * resource must hold valid color strings. An empty array would later make the modulo in
	 * setBannerIndicators divide by zero.
	 */
	private void initBannerColors() {
		String[] colors = getContext().getResources()
				.getStringArray(R.array.home_top_banner_colors);
		bannerColors = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			bannerColors[i] = Color.parseColor(colors[i]);
		}
	}

	/**
	 * Rebuilds the two-page details pager on every fill. One web view renders the goods'
	 * image-text content; the other loads an FAQ page chosen by store type and delivery way. The
	 * loading view stays up until either web view reports its content size.
	 */
	private void initDetailTabs(GoodsDetailsBean goodsDetails) {


		showLoadingView(true);

		// The old web views are kept until the adapter has been replaced, so the pager never holds
		// a destroyed view; they are destroyed after setAdapter.
		GoodsDetailsWebView oldDetailWebView = detailWebView;
		GoodsDetailsWebView oldFaqWebView = faqWebView;
		detailWebView = new GoodsDetailsWebView(this);
		detailWebView.loadContent(goodsDetails.getImageTextDetail());

		faqWebView = new GoodsDetailsWebView(this, 1);
		faqWebView.setClickAble(true);
		// Store type and delivery way are formatted into the FAQ path resource; getStore must not
		// be null here.
		String url = "https://h5.example/html/"+getString(R.string.goods_faqs_url,
				"" + goodsDetails.getStore().getStoreType(),
				"" + goodsDetails.getDeliveryWay());

		faqWebView.loadUrl(url);

		List<String> titles = new ArrayList<>();
		titles.add("图文详情");
		titles.add("常见疑问");
		List<View> views = new ArrayList<>();
		views.add(detailWebView);
		views.add(faqWebView);

		vpDetails.setNoScroll(true);
		detailWebView.setOnContentSizeChangedListener(
				new GoodsDetailsWebView.OnContentSizeChangedListener() {
					// Each size report stores the height and, if that page is the current one,
					// applies it to the pager's layout height.
					@Override public void onContentSizeChanged(int w, int i) {

						detailHeight = i;
						showLoadingView(false);
						if (vpDetails.getCurrentItem() == 0) {
							ViewGroup.LayoutParams para = vpDetails.getLayoutParams();
							para.height = i;
							detailWebView.requestLayout();
						}
					}
				});
		faqWebView.setOnContentSizeChangedListener(
				new GoodsDetailsWebView.OnContentSizeChangedListener() {
					@Override public void onContentSizeChanged(int w, int i) {
						faqHeight = i;
						showLoadingView(false);
						if (vpDetails.getCurrentItem() == 1) {
							ViewGroup.LayoutParams para = vpDetails.getLayoutParams();
							para.height = i;
							faqWebView.requestLayout();
						}
					}
				});

		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdjustMode(true);
		faqTabAdapter = new PanicIndicatorTitleAdapter(this, faqIndicator,vpDetails);
		commonNavigator.setAdapter(faqTabAdapter);

		faqIndicator.setNavigator(commonNavigator);
		faqTabAdapter.setTitles(titles);

		detailPagerAdapter = new PagerViewAdapter(views);
		vpDetails.setAdapter(detailPagerAdapter);
		if (oldDetailWebView != null) {
			oldDetailWebView.destroy();
		}
		if (oldFaqWebView != null) {
			oldFaqWebView.destroy();
		}
		// A limit of 10 keeps both pages attached, so neither web view is recreated on a tab
		// switch.
		vpDetails.setOffscreenPageLimit(10);
		// Without this removal, each reload would stack another listener on the same pager.
		if (detailPageChangeListener != null) {
			vpDetails.removeOnPageChangeListener(detailPageChangeListener);
		}
		detailPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				faqIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override public void onPageSelected(int position) {

				if(faqTabAdapter.getCount()>0)faqIndicator.onPageSelected(position);
				// Page 0 takes detailHeight and any other page takes faqHeight. A height still at
				// 0 (not yet reported) collapses the pager until that page's size callback
				// arrives.
				if (position == 0) {
					ViewGroup.LayoutParams para = vpDetails.getLayoutParams();
					para.height = detailHeight;
					vpDetails.requestLayout();
				} else {
					ViewGroup.LayoutParams para = vpDetails.getLayoutParams();
					para.height = faqHeight;
					vpDetails.requestLayout();
				}
			}

			@Override public void onPageScrollStateChanged(int state) {
				faqIndicator.onPageScrollStateChanged(state);
			}
		};
		vpDetails.addOnPageChangeListener(detailPageChangeListener);
	}

	/**
	 * Delivered on the main thread, so views are updated directly. Login and payment success
	 * refetch the whole page, a cart change only refreshes both badges from CartManager's count,
	 * and other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventMsg msg) {
		switch (msg.type) {

			case LOGIN:
				loadGoods();
				break;
			case CART_CHANGED:
				updateCartBadge(CartManager.CART.getCartCount());
				break;

			case PAY_SUCCEED:
				loadGoods();
				break;

		}
	}

	@OnClick({ R.id.iv_back, R.id.tv_add_cart, R.id.iv_cart, R.id.iv_collect,
			   R.id.iv_share,
			   R.id.ll_tax, R.id.ll_panic_price, R.id.tv_group_buy_price,
			   R.id.tv_group_pay_rule_arrow, R.id.tv_single_buy_price,
			   R.id.ll_comment, R.id.iv_group_collect, R.id.iv_group_cart, R.id.ll_group_tax })
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Each case handles one control. Because break only leaves the switch, the tracking call
		// at the end runs for every click, including the login redirect.
		switch (view.getId()) {
			case R.id.ll_panic_price:

				IntentNavigator.openPanicBuyGoodsList(this);
				break;
			case R.id.ll_group_tax:
			case R.id.ll_tax:
				showTaxDialog();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_single_buy_price:
				// The single-buy button passes true and the group-buy button passes false to the
				// same presenter call.
				presenter.buyNow(true);
				BiReporter.reportClickEvent("73", "shoppingcar",System.currentTimeMillis());
				break;
			case R.id.tv_group_buy_price:
				presenter.buyNow(false);
				BiReporter.reportClickEvent("73", "shoppingcar",System.currentTimeMillis());
				break;
			case R.id.tv_group_pay_rule_arrow:
				WebActivity.start(this, "全球拼团玩法","https://h5.example/html/"+
						getString(R.string.group_introduce));
				break;
			case R.id.tv_add_cart:

				presenter.addToCart();
				BiReporter.reportClickEvent("73", "shoppingcar",System.currentTimeMillis());
				break;

			case R.id.iv_group_cart:
			case R.id.iv_cart:
				New_CartActivity.start(this);
				BiReporter.reportClickEvent("74", "viewshoppingcar",System.currentTimeMillis());
				break;

			case R.id.iv_group_collect:
			case R.id.iv_collect:
				// The favorite icons of both layouts land here; a logged-out user is only sent to
				// login.
				if (!IntentNavigator.isLoggedIn(this)) {
					IntentNavigator.startOneKeyLogin(this);

					SensorsTracker.trackBrowseLogin("商品详情页","收藏按钮");
					break;
				}
				if (goodsDetails != null) {
					// Both icons unselected means add, and either one selected means remove. Both
					// paths use the first SKU's id, and nothing happens when details are not
					// loaded or there are no SKUs.
					if (!ivCollect.isSelected()&&!ivGroupCollect.isSelected()) {

						List<GoodsSkuBean> entityList = goodsDetails.getSkus();
						if(entityList!=null&&entityList.size()>0) {
							GoodsSkuBean mEntity = entityList.get(0);
							presenter.addFavorite(mEntity.getSkuId(),
									String.valueOf(236));
							BiReporter.reportClickEvent("75", mEntity.getSkuId()+"",System.currentTimeMillis());
							SensorsTracker.trackCollect(goodsDetails.getGoodsId(),goodsDetails.getGoodsName(),
									goodsDetails.getStore().getStoreId(),
									goodsDetails.getStore().getStoreName(),
									goodsDetails.getStore().getStoreType(),mEntity.getPrimePrice(),mEntity.getSalePrice(),"");
						}
					} else {

						List<GoodsSkuBean> entityList = goodsDetails.getSkus();
						if(entityList!=null&&entityList.size()>0) {
							GoodsSkuBean mEntity = entityList.get(0);
							presenter.removeFavorite(mEntity.getSkuId(),
									String.valueOf(236));
							BiReporter.reportClickEvent("76", mEntity.getSkuId()+"",System.currentTimeMillis());

						}
					}

				}
				break;
			case R.id.iv_share:
				// Ignored until a fill has built shareMessage.
				if (shareMessage != null) {
					showShareDialog(shareMessage);
					BiReporter.reportClickEvent("77", "share",System.currentTimeMillis());
				}

				break;
			case R.id.ll_comment:
				presenter.jumpToSku();
				BiReporter.reportClickEvent("78", "viewcomments",System.currentTimeMillis());

				break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Reads the tax rate from goodsDetails, so a fill must have run before a tax row is tapped.
	 */
	private void showTaxDialog() {
			TaxDialogFragment dialog = TaxDialogFragment.newInstance(goodsDetails.getGoodsTaxRate());
			dialog.show(getSupportFragmentManager(), "taxInfo");
	}

	private void showGoodsLabelDialog(List<GoodsLabelBean> list) {
		GoodsLabelDialogFragment dialog = new GoodsLabelDialogFragment();
		dialog.setLabels(list);
		dialog.show(getSupportFragmentManager(), "goodsLabel");

	}

	/**
	 * Builds the flash-sale price label from a decimal string: a prefix, the currency sign, the
	 * integer part in the largest size, and the fraction only when it parses to non-zero. For
	 * example, "12.50" shows 12 and .50, while "12" yields one piece and shows just 12. Empty or
	 * null input clears the text.
	 */
	private void setPanicPriceText(TextView textView,String content){
		if(TextUtils.isEmpty(content)){
			textView.setText("");
			return;
		}

		String[] result = content.split("\\.");
		if(result.length!=1 && PriceUtils.toFloat(result[1])!=0) {
			textView.setText(new SpanUtils().append((CharSequence)"抢购价  ").setFontSize(18, true)
					.append((CharSequence) (getString(R.string.money_head))).setFontSize(16, true)
					.append((CharSequence) (result[0])).setFontSize(20, true)
					.append((CharSequence) ("." + result[1])).setFontSize(16, true)
					.create());
		} else {
			textView.setText(new SpanUtils().append((CharSequence)"抢购价  ").setFontSize(18, true)
					.append((CharSequence) (getString(R.string.money_head))).setFontSize(16, true)
					.append((CharSequence) (result[0])).setFontSize(20, true)
					.create());
		}

	}
	/**
	 * Same split as setPanicPriceText, without the prefix; it is used for the normal price rows.
	 */
	private void setPriceText(TextView textView,String content){
		if(TextUtils.isEmpty(content)){
			textView.setText("");
			return;
		}

		String[] result = content.split("\\.");
		if(result.length!=1 && PriceUtils.toFloat(result[1])!=0) {
			textView.setText(new SpanUtils().append((CharSequence) (getString(R.string.money_head))).setFontSize(16, true)
					.append((CharSequence) (result[0])).append((CharSequence) ("." + result[1])).setFontSize(16, true)
					.create());
		} else {
			textView.setText(new SpanUtils().append((CharSequence) (getString(R.string.money_head))).setFontSize(16, true)
					.append((CharSequence) (result[0])).create());
		}
	}

	/**
	 * Fills the group-buy layout. The first SKU drives the banner, comment count, prices, tax and
	 * stock. Its first promotion drives the sales line, the group button, the open-groups list and
	 * the expire timer.
	 */
	@Override public void showGoodsDetails(GoodsDetailsBean details) {
		errorPage.setVisibility(View.GONE);
		ivShare.setVisibility(View.VISIBLE);
		llBottom.setVisibility(View.VISIBLE);
		llBottomPanicGoods.setVisibility(View.GONE);
		llBottomGroup.setVisibility(View.VISIBLE);
		llGroupDetail.setVisibility(View.VISIBLE);
		llPanicDetail.setVisibility(View.GONE);
		llPanicPrice.setVisibility(View.GONE);


		// Assigned before everything below, because initShareMessage and the click handlers read
		// the field, not the parameter.
		this.goodsDetails = details;
		svContent.setVisibility(View.VISIBLE);

		// Requires a non-empty SKU list; a null first SKU is rejected with
		// IllegalArgumentException.
		final GoodsSkuBean sku = details.getSkus().get(0);
        if(sku==null){
            throw new IllegalArgumentException("GoodsSkuBean must be not null");
        }
		if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
			// Tapping a banner item opens a full-screen photo viewer at the tapped index, using a
			// copy of the image list.
			cbBanner.setPages(new CBViewHolderCreator() {
				@Override public Object createHolder() {
					return new BannerHolderView(true);
				}
			}, sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
				@Override public void onItemClick(int i) {
					if(sku.getSkuImages()!=null){
						ArrayList<String> mList = new ArrayList<>();
						for(String item:sku.getSkuImages()){
							mList.add(item);
						}
						PhotoPicker.builder().setPhotos(mList)
								.setCurrentItem(i)
								.start(PanicBuyGoodsDetailsActivity.this);
					}
				}
			}).setCanLoop(false);
			setBannerIndicators(sku.getSkuImages().size());
		} else {
			cbBanner.setBackgroundResource(
					R.drawable.ic_default_details_big);
		}

		// An empty count shows the zero string rather than a blank.
		if (TextUtils.isEmpty(sku.getCommentCount()))
		tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
		else {
			tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
		}
		tvGoodsName.setText(details.getGoodsName());
		tvGoodsDesc.setText(details.getGoodsTag());
		tvGoodsIntro.setText(details.getGoodsDesc());
		tvBrand.setText(details.getBrandName());
		tvProductionPlace.setText(details.getProduceArea());

		if (details.getSkus()!=null&&details.getSkus().size()>0) {
			GoodsSkuBean mSkuBean = details.getSkus().get(0);

			// The sale price is formatted into the money string, and the currency-sign part is
			// resized to the small text dimension.
			SpannableStringBuilder builder = SpanUtils2.createBuilder(
					getString(R.string.money_head2, PriceFormatter.format(mSkuBean.getSalePrice())))
					.setTargetText(getString(R.string.money_head))
					.setTextSize((int)getResources().getDimension(R.dimen.app_text_snormal))
					.build();
			tvGroupPrice.setText(builder);
			if(!TextUtils.isEmpty(mSkuBean.getSalesUnit()))tvGroupPriceUnit.setText(
					"/"+mSkuBean.getSalesUnit());
			// A prime price above 0 is shown struck through; otherwise the original-price view is
			// hidden.
			if(mSkuBean.getPrimePrice()>0) {
				tvGroupPriceOrigin.setText(getString(R.string.money_head2,
						PriceFormatter.format(mSkuBean.getPrimePrice())));
				tvGroupPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				tvGroupPriceOrigin.getPaint().setAntiAlias(true);
			} else tvGroupPriceOrigin.setVisibility(View.GONE);
			tvGroupUnit.setText(mSkuBean.getSpecName());
		}
		// The sales line needs the first promotion's group output. For example, volume 120 and a
		// 3-person group give "已团 120 件：3 人团", with the 3 in the theme color.
		if (sku.getPromotionList()!=null&&sku.getPromotionList().size()>0&&
				 sku.getPromotionList()
						.get(0).getGroupBuyResultOutput()!=null) {
			GroupBuyResultOutputBean mBean = sku.getPromotionList()
					.get(0).getGroupBuyResultOutput();

			SpannableStringBuilder builder = new SpanUtils()
					.append((CharSequence) ("已团 " + mBean.getProVolume() + " 件："))
					.append((CharSequence) ("" + mBean.getNeedJoinCount()))
					.setForegroundColor(ContextCompat.getColor(this, R.color.color_theme))
					.append((CharSequence) " 人团")
					.create();

			tvGroupSaleInfo.setText(builder);
		}

		initGroupLabels(details);

		initDetailTabs(details);

		updateCartBadge(CartManager.CART.getCartCount());
		// Only the group icon is set here. Logged-out users always see it unselected; an isCollect
		// of 1 means selected.
		if (IntentNavigator.isLoggedIn(this)) {
			int favorite = sku.getIsCollect();


			ivGroupCollect.setSelected(favorite==1);
		} else {
			ivGroupCollect.setSelected(false);
		}
		llGroupPromotion.setVisibility(View.GONE);
		// Type 63 hides both the place and brand rows. The store check below then decides the
		// place row on its own, so type 63 with a non inner-B2C store ends with place shown and
		// brand hidden.
		if (goodsDetails.getGoodsType() == 63) {
			llPlace.setVisibility(View.GONE);
			dividerPlace.setVisibility(View.GONE);

			llBrand.setVisibility(View.GONE);
			dividerBrand.setVisibility(View.GONE);

		} else {
			llPlace.setVisibility(View.VISIBLE);
			dividerPlace.setVisibility(View.VISIBLE);

			llBrand.setVisibility(View.VISIBLE);
			dividerBrand.setVisibility(View.VISIBLE);
		}

		if (goodsDetails.getStore() != null
				&& goodsDetails.getStore().getStoreType() == StoreBean.TYPE_INNER_B2C) {
			llPlace.setVisibility(View.GONE);
			dividerPlace.setVisibility(View.GONE);
		} else {
			llPlace.setVisibility(View.VISIBLE);
			dividerPlace.setVisibility(View.VISIBLE);
		}
		showMaker(details);

		// The ships-from text prefers the delivery origin and falls back to the store name.
		if (!TextUtils.isEmpty(details.getDeliveryOrigin())) tvTransportation.setText(
				"由" + details.getDeliveryOrigin() + "  发货");
		else tvTransportation.setText("由" + details.getStore()
				.getStoreName() + "发货");

		// The delivery-time row is only ever shown, never hidden, so an empty time keeps whatever
		// visibility an earlier fill left.
		if(!TextUtils.isEmpty(details.getDeliveryTime())){
			tvDeliveryTime.setVisibility(View.VISIBLE);
			tvDeliveryTime.setText("现在下单，预计" + details.getDeliveryTime() + "送达");
		}

		// A missing or non-positive mail price shows free shipping.
		if (!TextUtils.isEmpty(details.getMailPrice()) &&
				NumberUtils.toDouble(details.getMailPrice()) > 0) {
			tvFreight.setText(getString(R.string.money_head2, details.getMailPrice()));
		} else {
			tvFreight.setText("免运费");
		}

		boolean isFreeMail = details.isFreeMail();
		boolean isFreeTax = details.isFreeTax();

		// Joins the free-shipping and tax-included markers. Both flags give "包邮包税"; neither gives
		// empty text, and the view is hidden.
		StringBuilder sb = new StringBuilder();
		if (isFreeMail) sb.append("包邮");
		if (isFreeTax) sb.append("包税");

		tvGroupPromotion.setText(sb);
		if (TextUtils.isEmpty(tvGroupPromotion.getText())) {
			tvGroupPromotion.setVisibility(View.GONE);
		} else {
			tvGroupPromotion.setVisibility(View.VISIBLE);
		}

		tvGroupPromotion.setText(sb);
		if (TextUtils.isEmpty(tvGroupPromotion.getText())) {
			tvGroupPromotion.setVisibility(View.GONE);
		} else {
			tvGroupPromotion.setVisibility(View.VISIBLE);
			llGroupTax.setVisibility(View.GONE);
		}

		// The tax row is decided last, overriding the hide above: it shows only when tax is not
		// free and the SKU's tax parses above 0.
		if (!isFreeTax) {

			if (TextUtils.isEmpty(sku.getGoodsTax())||NumberUtils.toDouble(sku.getGoodsTax())<=0)
			llGroupTax.setVisibility(View.GONE);
			else {
				llGroupTax.setVisibility(View.VISIBLE);
				tvGroupTax.setText("进口税：预计¥"+sku.getGoodsTax());
			}
		} else llGroupTax.setVisibility(View.GONE);

		// Single buy depends on SKU stock and group buy on the first promotion's stock; a disabled
		// button is grayed out.
		if (sku.getGoodsStock() > 0) {
			tvSingleBuyPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
			tvSingleBuyPrice.setEnabled(true);
		} else {
			tvSingleBuyPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
			tvSingleBuyPrice.setEnabled(false);
		}

		if (sku.getPromotionList()!=null&&sku.getPromotionList().size()>0&&
				sku.getPromotionList().get(0).getProStock() > 0) {
			tvGroupBuyPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
			tvGroupBuyPrice.setEnabled(true);
		} else {
			tvGroupBuyPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
			tvGroupBuyPrice.setEnabled(false);
		}

		// Store icon and name read getStore without a null check, unlike updateStoreInfo at the
		// end.
		ImageLoader.loadPlaceholderImage((Context) this, (Object) details.getStore().getStoreIcon(),
				R.drawable.shape_circle_cover, ivStore);
		tvStoreName.setText(details.getStore().getStoreName());

		// The single button shows the prime price and the group button shows the sale price.
		tvSingleBuyPrice.setText("单买¥"+PriceFormatter.format(details.getSkus().get(0).getPrimePrice()));

		tvGroupBuyPrice.setText("拼团¥"+ PriceFormatter.format(details.getSkus().get(0).getSalePrice()));

		tvGroupCountry.setText(details.getProduceArea());
		Glide.with(this).load(details.getProduceIcon())
				.into(ivGroupCountry);
		showOpenedGroups(details);

		initShareMessage(details);
		// May call finish at once; the lines after it still run, because finish only schedules
		// closing.
		startExpireTimer(details);

		updateStoreInfo(details.getStore());
	}

	/**
	 * A null store changes nothing, and a business state of 1 hides the store notice. Any other
	 * state swaps the group bottom bar for the single add-cart bar, disables that bar's button
	 * with the closed label, and shows the store's state message.
	 */
	private void updateStoreInfo(StoreBean store) {
		if (store == null) {
			return;
		}
		if (store.getBusinessState() == 1) {
			llStoreInfo.setVisibility(View.GONE);
		} else {
			tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
			tvAddCart.setEnabled(false);
			tvAddCart.setText("商家休店中");
			llBottomPanicGoods.setVisibility(View.VISIBLE);
			llBottomGroup.setVisibility(View.GONE);
			// 店铺信息
			llStoreInfo.setVisibility(View.VISIBLE);
			tvStoreInfo.setText(store.getBusinessStateMsg());
		}
	}

	/**
	 * Fills the flash-sale layout from a goods-plus-store bean. The first SKU gives the banner,
	 * prices and stock. findPromotion picks a promotion by proId, and only a type 998 promotion
	 * can turn on the flash-sale price bar. Status 0 shows a countdown to start, 1 a countdown to
	 * end or a sold-out state, and 2 only the normal price.
	 */
	@Override public void showPanicGoodsDetails(GoodsDetailsStoreBean bean) {
		errorPage.setVisibility(View.GONE);
		ivShare.setVisibility(View.VISIBLE);
		llBottom.setVisibility(View.VISIBLE);
		llBottomPanicGoods.setVisibility(View.VISIBLE);
		llBottomGroup.setVisibility(View.GONE);
		llGroupDetail.setVisibility(View.GONE);
		llPanicDetail.setVisibility(View.VISIBLE);

		GoodsDetailsBean goods = bean.getGoods();
		StoreBean store = bean.getStore();
		this.goodsDetails = goods;
		svContent.setVisibility(View.VISIBLE);

		// The store comes from the bean here, while the tracking call at the end reads
		// goods.getStore.
		ImageLoader.loadPlaceholderImage((Context) this, (Object) store.getStoreIcon(),
				R.drawable.shape_circle_cover, ivStore);
		tvStoreName.setText(store.getStoreName());

		// Without a produce area both country views are hidden; a later fill that has one sets the
		// text but does not show them again.
		if (!TextUtils.isEmpty(goods.getProduceArea())) {
			tvCountry.setText(goods.getProduceArea());
			ImageLoader.loadPlaceholderImage((Context) this, (Object) goods.getProduceIcon(),
					R.drawable.shape_circle_cover, ivCountry);
		} else {
			tvCountry.setVisibility(View.GONE);
			ivCountry.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(goods.getDeliveryOrigin())) tvTransportation.setText(
				goods.getDeliveryOrigin() + "  发货");
		else tvTransportation.setText("由" + store.getStoreName() + "发货");


		if(!TextUtils.isEmpty(goods.getDeliveryTime())){
			tvDeliveryTime.setVisibility(View.VISIBLE);
			tvDeliveryTime.setText("现在下单，预计" + goods.getDeliveryTime() + "送达");
		}

		if (!TextUtils.isEmpty(goods.getMailPrice()) &&
				NumberUtils.toDouble(goods.getMailPrice()) > 0) {
			tvFreight.setText(getString(R.string.money_head2, goods.getMailPrice()));
		} else {
			tvFreight.setText("免运费");
		}

		final GoodsSkuBean sku = goods.getSkus().get(0);
		if(sku==null){
			throw new IllegalArgumentException("GoodsDetails GoodsSkuBean must not be null");
		}
		if (sku != null) {
			if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
				cbBanner.setPages(new CBViewHolderCreator() {
					@Override public Object createHolder() {
						return new BannerHolderView(true);
					}
				}, sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
					@Override public void onItemClick(int i) {
						if(sku.getSkuImages()!=null) {
							ArrayList<String> mList = new ArrayList<>();
							for (String item : sku.getSkuImages()) {
								mList.add(item);
							}
							PhotoPicker.builder().setPhotos(mList)
									.setCurrentItem(i)
									.start(PanicBuyGoodsDetailsActivity.this);
						}
					}
				}).setCanLoop(false);
				setBannerIndicators(sku.getSkuImages().size());
			} else {
				cbBanner.setBackgroundResource(
						R.drawable.ic_default_details_big_square);
			}
			if (TextUtils.isEmpty(sku.getCommentCount()))
				tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
			else {
				tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
			}
		} else {
			tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
		}
		tvGoodsName.setText(goods.getGoodsName());
		tvGoodsDesc.setText(goods.getGoodsTag());
		tvGoodsIntro.setText(goods.getGoodsDesc());
		tvBrand.setText(goods.getBrandName());
		tvProductionPlace.setText(goods.getProduceArea());

		// Fills the flash-sale tag row; initGroupLabels fills the group-buy one.
		initLabels(goods);
		if (goods.getSkus()!=null&&goods.getSkus().size()>0) {
			GoodsSkuBean mSkuBean = goods.getSkus().get(0);
			// Both price views start with the sale price; a not-yet-started flash sale later
			// overwrites tvPanicPrice with the promotion price.
			setPriceText(tvPrice,mSkuBean.getSalePrice());
			setPriceText(tvPanicPrice,mSkuBean.getSalePrice());
			if(!TextUtils.isEmpty(mSkuBean.getSalesUnit())) {
				tvPanicUnit.setText("/" + mSkuBean.getSalesUnit());
				tvUnit.setText("/" + mSkuBean.getSalesUnit());
			} else {
				tvPanicUnit.setText("");
				tvUnit.setText("");
			}
		}
		// 商品详情
		initDetailTabs(goods);

		updateCartBadge(CartManager.CART.getCartCount());
		if (IntentNavigator.isLoggedIn(this)) {
			int favorite = sku.getIsCollect();

			ivCollect.setSelected(favorite == 1);
		} else {
			ivCollect.setSelected(false);
		}

		// First pass at the add-cart button from the store state; the block below refines it for
		// stores not in state 0 or 2.
		if (store.getBusinessState() == 1) {
			tvAddCart.setBackgroundColor(
					ContextCompat.getColor(getContext(), R.color.color_theme));
			tvAddCart.setEnabled(true);
		} else {
			tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
			tvAddCart.setEnabled(false);
		}

		boolean isFreeMail = goods.isFreeMail();
		boolean isFreeTax = goods.isFreeTax();

		StringBuilder sb = new StringBuilder();
		if (isFreeMail) sb.append("包邮");
		if (isFreeTax) sb.append("包税");

		tvPromotion.setText(sb);
		if (TextUtils.isEmpty(tvPromotion.getText())) {
			tvPromotion.setVisibility(View.GONE);
		} else {
			tvPromotion.setVisibility(View.VISIBLE);
			llTax.setVisibility(View.GONE);
		}

		if (!isFreeTax) {

			if (TextUtils.isEmpty(sku.getGoodsTax())||NumberUtils.toDouble(sku.getGoodsTax())<=0)
				llTax.setVisibility(View.GONE);
			else {
				llTax.setVisibility(View.VISIBLE);
				tvTax.setText("进口税：预计¥"+sku.getGoodsTax());
			}
		} else llTax.setVisibility(View.GONE);

		// States 0 and 2 take the closed branch and every other state takes this one. The label is
		// reset to add-to-cart first, and zero stock then disables the button with the no-stock
		// label.
		if (store.getBusinessState() != 0 && store.getBusinessState() != 2) {
			llStoreInfo.setVisibility(View.GONE);

			tvAddCart.setText("加入购物车");
			if (sku.getGoodsStock() <= 0) {
				tvAddCart.setBackgroundColor(
						ContextCompat.getColor(getContext(), R.color.gray_hint));
				tvAddCart.setEnabled(false);
				tvAddCart.setText("暂无库存");
			}
			if (sku.getPromotionList() == null || sku.getPromotionList().isEmpty()) {
				rlPrice.setVisibility(View.VISIBLE);

				llPanicPrice.setVisibility(View.GONE);
			} else {
				// Only a promotion of type 998, found by proId or taken as the first, shows the
				// flash-sale bar; any other type keeps the normal price.
				PromotionBean promotion = findPromotion(sku, proId);
				if (promotion == null || promotion.getProType() != 998) {
					rlPrice.setVisibility(View.VISIBLE);
					llPanicPrice.setVisibility(View.GONE);

				} else {
					// Status 0 shows both price rows and runs the countdown to surplusTime in
					// milliseconds, with the bar showing the promotion price.
					if (promotion.getProStatus() == 0) {
						rlPrice.setVisibility(View.VISIBLE);

						llPanicPrice.setVisibility(View.VISIBLE);

						tvTimeDesc.setText("距开始");
						countDownView.setVisibility(View.VISIBLE);

						llPanicPrice.setBackgroundResource(
								R.drawable.bg_panic_not_start);
						startPanicCountDown(promotion.getSurplusTime());
						setPanicPriceText(tvPanicPrice,promotion.getProPrice()+"");
						tvPanicDesc.setVisibility(View.GONE);
					} else if (promotion.getProStatus() == 1) {
						// Status 1 hides the normal price row and turns the button into buy-now;
						// promotion stock then chooses between sold out and a running countdown to
						// the end.
						tvAddCart.setText("立即抢购");

						rlPrice.setVisibility(View.GONE);

						llPanicPrice.setVisibility(View.VISIBLE);

						tvTimeDesc.setText("距结束");
						countDownView.setVisibility(View.VISIBLE);

						llPanicPrice.setVisibility(View.VISIBLE);
						tvPanicDesc.setVisibility(View.VISIBLE);
						// Sold out grays the bar and button and hides the countdown and its label;
						// no new timer is started in this branch.
						if (promotion.getProStock() <= 0) {
							tvAddCart.setText("已抢光");
							tvAddCart.setBackgroundColor(
									ContextCompat.getColor(getContext(), R.color.gray_hint));
							tvAddCart.setEnabled(false);
							tvTimeDesc.setVisibility(View.GONE);
							llPanicTime.setVisibility(View.GONE);
							countDownView.setVisibility(View.GONE);

							llPanicPrice.setBackgroundColor(
									ContextCompat.getColor(this,
											R.color.gray_hint));
							tvPanicDesc.setTextColor(
									ContextCompat.getColor(this,
											R.color.gray_hint));

							tvPanicOver.setVisibility(View.VISIBLE);
						} else {
							tvTimeDesc.setVisibility(View.VISIBLE);
							llPanicTime.setVisibility(View.VISIBLE);
							countDownView.setVisibility(View.VISIBLE);

							llPanicPrice.setBackgroundResource(
									R.drawable.bg_panic_start);
							tvPanicDesc.setTextColor(
									ContextCompat.getColor(this, R.color.orange));

							tvPanicOver.setVisibility(View.GONE);
							startPanicCountDown(promotion.getSurplusTime());
							tvAddCart.setBackgroundColor(
									ContextCompat.getColor(getContext(),
											R.color.color_theme));
							tvAddCart.setEnabled(true);
						}
					} else if (promotion.getProStatus() == 2) {
						// Status 2 shows only the normal price; any other status leaves the price
						// rows as they were.
						rlPrice.setVisibility(View.VISIBLE);

						llPanicPrice.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// Closed store: the notice with the store's message, the normal price row and the
			// closed label. The button's disabled state comes from the first pass above.
			llStoreInfo.setVisibility(View.VISIBLE);
			rlPrice.setVisibility(View.VISIBLE);
			tvStoreInfo.setText(store.getBusinessStateMsg());
			tvAddCart.setText("商家休店中");

		}
		// Same place and brand rules as the group layout, with the store check deciding the place
		// row last.
		if (goodsDetails.getGoodsType()==63){
			llPlace.setVisibility(View.GONE);
			dividerPlace.setVisibility(View.GONE);

			llBrand.setVisibility(View.GONE);
			dividerBrand.setVisibility(View.GONE);
		} else {
			llPlace.setVisibility(View.VISIBLE);
			dividerPlace.setVisibility(View.VISIBLE);

			llBrand.setVisibility(View.VISIBLE);
			dividerBrand.setVisibility(View.VISIBLE);
		}

		if(goodsDetails.getStore()!=null&&goodsDetails.getStore().getStoreType()==StoreBean.TYPE_INNER_B2C){
			llPlace.setVisibility(View.GONE);
			dividerPlace.setVisibility(View.GONE);
		}else{
			llPlace.setVisibility(View.VISIBLE);
			dividerPlace.setVisibility(View.VISIBLE);
		}

		showMaker(goods);
		initShareMessage(goods);

		// Reports the page view with the first SKU's prices and the sensorsType extra;
		// goods.getStore must not be null here.
		SensorsTracker.trackCommodityDetail(
				goods.getGoodsId(),
				goods.getGoodsName(),
				goods.getStore().getStoreId(),
				goods.getStore().getStoreName(),
				goods.getStore().getStoreType(),
				goods.getSkus().get(0).getPrimePrice(),
				goods.getSkus().get(0).getSalePrice(),
				"",sensorsType);
	}

	/**
	 * Sends the user to the plain goods details once the first promotion's surplus time runs out.
	 * For example, 90000 ms starts a 90 s timer whose ticks do nothing, while 1000 ms or less,
	 * including 0 or negative, redirects and finishes at once. With no promotions, the only effect
	 * is cancelling the previous timer.
	 */
	private void startExpireTimer(final GoodsDetailsBean details) {
		if(expireCountDownTimer!=null)
		{
			expireCountDownTimer.cancel();
			expireCountDownTimer = null;
		}

		if(details.getSkus().get(0).getPromotionList()!=null&&!
				details.getSkus().get(0).getPromotionList().isEmpty()){

			long millisInFuture = details.getSkus().get(0).getPromotionList()
					.get(0).getSurplusTime();
			if (millisInFuture > 1000) {
				expireCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
					@Override public void onTick(long millisUntilFinished) {
					}
					@Override public void onFinish() {
						IntentNavigator.openGoodsDetailsTracked(PanicBuyGoodsDetailsActivity.this,
								details.getGoodsId(),
								details.getStore().getStoreId(),
								details.getStore().getStoreType(),
								details.getStore().getShopId() + "", false);
						finish();
					}
				};
				expireCountDownTimer.start();
			} else {
				IntentNavigator.openGoodsDetailsTracked(PanicBuyGoodsDetailsActivity.this,
						details.getGoodsId(),
						details.getStore().getStoreId(),
						details.getStore().getStoreType(),
						details.getStore().getShopId() + "", false);
				finish();
			}
		}
	}

	/**
	 * Rebuilds the list of open groups the user can join. The list is cleared and hidden first, so
	 * each early return leaves it hidden and empty.
	 */
	private void showOpenedGroups(GoodsDetailsBean details) {
		llGroupContent.setVisibility(View.GONE);
		llGroupList.removeAllViews();
		List<PromotionBean> promotionList =
				details.getSkus().get(0).getPromotionList();
		if (promotionList != null
				&& promotionList.size() > 0) {
			PromotionBean promotion = promotionList.get(0);
			GroupBuyResultOutputBean mGroupBean = promotion.getGroupBuyResultOutput();
			if(promotion.getGroupBuyResultOutput()==null)return;
			List<GoodsDetailsGroupItemBean> list = mGroupBean.getGroupBuyItemOutputList();

			// The tip shows one less than the group's required count, floored at 1: a 3-person
			// group gives 2, and a 1- or 2-person group gives 1.
			int needJoinCount = mGroupBean.getNeedJoinCount() - 1;
			if (needJoinCount <= 0) needJoinCount = 1;
			tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips, needJoinCount));
			if (list != null && list.size() > 0) {
				GoodsSkuBean sku = details.getSkus().get(0);
				boolean stockEnable = sku.getPromotionList()!=null&&sku.getPromotionList().size()>0
						&&sku.getPromotionList().get(0).getProStock() > 0;
				// Rows are shown only while the promotion has stock.
				if (!stockEnable) {
					return;
				}
				llGroupContent.setVisibility(View.VISIBLE);

				LayoutInflater inflater = LayoutInflater.from(this);
				for (GoodsDetailsGroupItemBean item : list) {
					View view = inflater.inflate(R.layout.item_goods_details_opened_group,
							llGroupList, false);
					llGroupList.addView(view);

					// Each row gets its own holder and countdown; joining passes the group id and
					// "0" to the navigator.
					GroupItemViewHolder holder = new GroupItemViewHolder(view);
					holder.bind(item);
					holder.setJoinClickListener(new View.OnClickListener() {
						@SensorsDataInstrumented
						@Override public void onClick(View v) {
							IntentNavigator.openJoinGroupGoodsDetails(PanicBuyGoodsDetailsActivity.this,
									"" + item.getGbId(),"0");
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
				}
			}
		}
	}

	/**
	 * Returns the promotion whose id equals proId, else the first one, or null for a null or empty
	 * list. For example, with ids [5, 7], proId 7 gives the second, while proId 9 or proId 0 gives
	 * the first.
	 */
	private PromotionBean findPromotion(GoodsSkuBean goods, int proId) {
		List<PromotionBean> promotionBeans = goods.getPromotionList();
		PromotionBean promotion = null;
		if (promotionBeans != null && !goods.getPromotionList().isEmpty()) {
			for (PromotionBean itemPromotion : goods.getPromotionList()) {
				if (proId == itemPromotion.getProId()) {
					promotion = itemPromotion;
					break;
				}
			}
			if (proId == 0 || promotion == null) {
				promotion = goods.getPromotionList().get(0);
			}
		}
		return promotion;
	}

	/**
	 * Ticks once a second into the countdown view and reloads the goods when it finishes. Any
	 * earlier timer is cancelled first, so only one drives the view.
	 */
	private void startPanicCountDown(long milliSecond) {
		if (panicCountDownTimer != null) {
			panicCountDownTimer.cancel();
			panicCountDownTimer = null;
		}

		panicCountDownTimer = new CountDownTimer(milliSecond, 1000) {
			@Override public void onTick(long millisUntilFinished) {
				countDownView.setLeftTimeMills(millisUntilFinished);
			}

			@Override public void onFinish() {
				panicCountDownTimer.cancel();
				panicCountDownTimer = null;
				loadGoods();
			}
		};
		panicCountDownTimer.start();
	}



	/**
	 * Hides the maker row and divider when the manufacturer is empty; otherwise shows them with
	 * its text.
	 */
	private void showMaker(GoodsDetailsBean details) {
		if (TextUtils.isEmpty(details.getManufacturer())) {
			llMaker.setVisibility(View.GONE);
			dividerMaker.setVisibility(View.GONE);
		} else {
			llMaker.setVisibility(View.VISIBLE);
			dividerMaker.setVisibility(View.VISIBLE);
			tvMaker.setText(details.getManufacturer());
		}
	}

	/**
	 * Builds the share payload, with the web URL and mini-program path taken from the goods id and
	 * proId appended as linkProId. For example, goods 88 with proId 5 ends in
	 * goodsId=88&linkProId=5. The tracking fields read the goodsDetails field, so this must run
	 * after that field is assigned; the promotion fields are left empty.
	 */
	private void initShareMessage(GoodsDetailsBean goods) {
		shareMessage = new ShareMessage();
		shareMessage.setTitle(goods.getGoodsName());
		shareMessage.setText(getString(R.string.share_message_goods));
		shareMessage.setImageUrl(goods.getCoverImage());
		shareMessage.setUrl("https://h5.example/html/"
				+ getString(R.string.share_url_goods, goods.getGoodsId()));
		//分享小程序内对应的页面
		shareMessage.setPath("pages/goods/detail/detail?formType=0&goodsId=" + goods.getGoodsId() + "&linkProId="+proId);
		shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});

		//神策分析字段
		shareMessage.setGoodsId(goodsDetails.getGoodsId());
		shareMessage.setGoodsName(goodsDetails.getGoodsName());
		shareMessage.setStoreId(goodsDetails.getStore().getStoreId());
		shareMessage.setStoreName(goodsDetails.getStore().getStoreName());
		shareMessage.setStoreType(goodsDetails.getStore().getStoreType());
		shareMessage.setPrimePrice(goodsDetails.getSkus().get(0).getPrimePrice()+"");
		shareMessage.setSalePrice(goodsDetails.getSkus().get(0).getSalePrice());
		shareMessage.setPromotionType("");
		shareMessage.setPromotionId("");
		shareMessage.setPromotionName("");
	}

	/**
	 * Creates one dot per banner image, colored from bannerColors by index modulo its length, so 5
	 * images over 3 colors use 0, 1, 2, 0, 1. A single image hides the strip; zero images leaves
	 * it visible but empty. The banner's page listener then selects only the dot at the current
	 * position.
	 */
	public void setBannerIndicators(int size) {
		if(size==1){
			llIndicator.setVisibility(View.GONE);
			return;
		}
		llIndicator.setVisibility(View.VISIBLE);

		llIndicator.removeAllViews();
		if (indicatorViews == null) {
			indicatorViews = new ArrayList<>();
		} else {
			indicatorViews.clear();
		}
		if (size == 0) {
			return;
		}
		for (int i = 0; i < size; i++) {
			int colorIndex = i % bannerColors.length;
			int color = bannerColors[colorIndex];

			// 选中色为原色透明度的 30%
			int selectColor =
					((int) ((Color.alpha(color) * 0.30f)) << 24) | (0x00ffffff & color);
			IndicatorView view = new IndicatorView(this);
			view.setColors(selectColor, color);

			if (i == 0) {
				view.setSelected(true);
			}
			llIndicator.addView(view);
		}

		cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override public void onPageSelected(int position) {
				for (int i = 0; i < llIndicator.getChildCount(); i++) {
					IndicatorView view = (IndicatorView) llIndicator.getChildAt(i);
					if (i == position) {
						view.setSelected(true);
					} else {
						view.setSelected(false);
					}
				}
			}

			@Override public void onPageScrollStateChanged(int state) {

			}
		});
	}


	/**
	 * Both layouts' badges change together so either bottom bar shows the same count; any non-zero
	 * count, including a negative one, is shown as text.
	 */
	@Override public void updateCartBadge(int count) {
		if (count == 0) {
			flBadge.setVisibility(View.GONE);
			flGroupBadge.setVisibility(View.GONE);
		} else {
			flBadge.setVisibility(View.VISIBLE);
			flGroupBadge.setVisibility(View.VISIBLE);
			tvCartBadge.setText("" + count);
			tvGroupCartBadge.setText("" + count);
		}
	}

	/**
	 * Marks both favorite icons selected and shows the collect-success toast, so the next tap on
	 * either icon takes the remove branch of onClick.
	 */
	@Override public void onBuySuccess() {
		ivCollect.setSelected(true);
		ivGroupCollect.setSelected(true);
		ToastUtils.show(R.string.collect_success);
	}

	/**
	 * Clears both favorite icons so the next tap takes the add branch of onClick.
	 */
	@Override public void onFavoriteChanged() {
		ivCollect.setSelected(false);
		ivGroupCollect.setSelected(false);
		ToastUtils.show(R.string.cancel_collect_ok);
	}

	/**
	 * Hides share and the bottom bar behind the error page; its retry reloads through loadGoods.
	 */
	@Override public void showError(String code, String message) {
		ivShare.setVisibility(View.GONE);
		llBottom.setVisibility(View.GONE);

		errorPage.setVisibility(View.VISIBLE);
		ErrorPageUtils.showError(errorPage, code, message,
				new ErrorPage.OnRetryListener() {
					@Override public void onRetry(int newState) {
						loadGoods();
					}
				});
	}

	/**
	 * Needs detailWebView from initDetailTabs; an empty detail string leaves the current content
	 * in place.
	 */
	private void loadImageTextDetail(GoodsDetailsBean details) {
		if (TextUtils.isEmpty(details.getImageTextDetail())) {
			return;
		}
		detailWebView.loadContent(details.getImageTextDetail());
	}

	@BindView(R.id.tv_unit) TextView tvUnit;

	@BindView(R.id.tv_price) TextView tvPrice;

	@BindView(R.id.iv_group_country) ImageView ivGroupCountry;

	@BindView(R.id.tv_group_country) TextView tvGroupCountry;

	/**
	 * Tab strip for the detail pager; initDetailTabs gives it a new navigator on each fill, and
	 * the page listener forwards pager events to it.
	 */
	@BindView(R.id.faq_indicator) MagicIndicator faqIndicator;


    /**
     * Holds one opened-group row and a countdown of that group's remaining time; each bind starts
     * a new CountDownHelper.
     */
    static class GroupItemViewHolder {
		private CountDownHelper countDownTimer;

		@BindView(R.id.riv_avatar) RoundedImageView rivAvatar;

		@BindView(R.id.tv_member_name) TextView tvMemberName;

		@BindView(R.id.tv_group_left_member) TextView tvGroupLeftMember;

		@BindView(R.id.tv_hour) TextView tvHour;

		@BindView(R.id.tv_minus) TextView tvMinus;

		@BindView(R.id.tv_second) TextView tvSecond;

		@BindView(R.id.tv_join_group) TextView tvJoinGroup;

		View itemView;

		private GroupItemViewHolder(View itemView) {
			this.itemView = itemView;
			ButterKnife.bind(this, itemView);
		}

		public void bind(GoodsDetailsGroupItemBean mBean) {
			ImageLoader.loadPlaceholderImage(itemView.getContext(),
					(Object) mBean.getMemberPhoto(), R.drawable.avatar_mine_default,
					(ImageView) rivAvatar);
			tvMemberName.setText(mBean.getMemberName());

			SpannableStringBuilder builder = new SpanUtils()
					.append((CharSequence) "还差")
					.append((CharSequence) ("" + mBean.getGbOddJoinCount()))
					.setForegroundColor(ContextCompat.getColor(itemView.getContext(),
							R.color.color_theme))
					.append((CharSequence) "人")
					.create();

			tvGroupLeftMember.setText(builder);

            // Detaching, for example when showOpenedGroups removes all rows on a reload, cancels
            // the countdown; attaching again does not restart it.
            tvHour.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
			// Counts down from the group's remaining time in milliseconds, writing two-digit
			// hours, minutes and seconds each second.
			countDownTimer = new CountDownHelper(mBean.getGbOddTime(), 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					tvHour.setText(DateUtils.formatTwoDigits(DateUtils.getHour(millisUntilFinished)));
					tvMinus.setText(DateUtils.formatTwoDigits(DateUtils.getMinute(millisUntilFinished)));
					tvSecond.setText(DateUtils.formatTwoDigits(DateUtils.getSecond(millisUntilFinished)));
				}

				@Override
				public void onFinish() {
					// When time runs out, the join button is disabled and grayed, and the clock
					// shows 00:00:00.
					tvJoinGroup.setEnabled(false);

					tvHour.setText("00");
					tvMinus.setText("00");
					tvSecond.setText("00");
					tvJoinGroup.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_hint));
				}
			};
			countDownTimer.start();
		}

		public void setJoinClickListener(View.OnClickListener listener) {
			this.tvJoinGroup.setOnClickListener(listener);
		}
	}


	/**
	 * Filled only when the first promotion has group output; otherwise it keeps its earlier text.
	 */
	@BindView(R.id.tv_group_sale_info) TextView tvGroupSaleInfo;

	/**
	 * Fills the group-layout tag row from the goods labels. The help icon opens the label dialog
	 * only if goodsDetails, read at click time, has label outputs. No labels hides both the row
	 * and the icon, and a later fill with labels does not show them again.
	 */
	private void initGroupLabels(GoodsDetailsBean details) {

		if(details.getGoodsLabels()!=null&&!details.getGoodsLabels().isEmpty()) {
			final LayoutInflater inflater = LayoutInflater.from(this);
			tflGroupOptions.setAdapter(new TagAdapter<String>(details.getGoodsLabels()) {
				@Override
				public View getView(FlowLayout parent, int position, String s) {
					TextView view = (TextView) inflater.inflate(R.layout.item_goods_details_tag,
							tflGroupOptions, false);
					view.setText(s);
					return view;
				}
			});
			//商品标签 说明
			ivGroupGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					//商品标签 说明显示
					if (goodsDetails.getGoodsLabelOutputList() !=null&&
							goodsDetails.getGoodsLabelOutputList().size()>0){
						showGoodsLabelDialog(goodsDetails.getGoodsLabelOutputList());
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		else {
			tflGroupOptions.setVisibility(View.GONE);
			ivGroupGoodsOptionsHelp.setVisibility(View.GONE);
		}
	}

	/**
	 * Same as initGroupLabels for the flash-sale tag row and its help icon.
	 */
	private void initLabels(GoodsDetailsBean details) {

		if(details.getGoodsLabels()!=null&&!details.getGoodsLabels().isEmpty()) {
			final LayoutInflater inflater = LayoutInflater.from(this);
			tflOptions.setAdapter(new TagAdapter<String>(details.getGoodsLabels()) {
				@Override
				public View getView(FlowLayout parent, int position, String s) {
					TextView view = (TextView) inflater.inflate(R.layout.item_goods_details_tag,
							tflOptions, false);
					view.setText(s);
					return view;
				}
			});
			//商品标签 说明
			ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					//商品标签 说明显示
					if (goodsDetails.getGoodsLabelOutputList() !=null&&
							goodsDetails.getGoodsLabelOutputList().size()>0){
						showGoodsLabelDialog(goodsDetails.getGoodsLabelOutputList());
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		else {
			tflOptions.setVisibility(View.GONE);
			ivGoodsOptionsHelp.setVisibility(View.GONE);
		}
	}


	/**
	 * Lays option texts out three per row. Positions 0, 3, 6 and so on inflate a new row; the
	 * others fill column position % 3 of the last row. For example, positions 0 to 4 give a full
	 * first row and two cells of a second. Calls must come in order from 0, and the row layout
	 * needs at least three TextView children.
	 */
	private void addOptionView(int position, LayoutInflater inflater, String text) {
		int columnIndex = position % 3;
		ViewGroup viewGroup;
		if (columnIndex == 0) {
			// add row
			viewGroup =
					(ViewGroup) inflater.inflate(R.layout.item_goods_details_options, llOptions, false);
			llOptions.addView(viewGroup);
		} else {
			viewGroup = (ViewGroup) llOptions.getChildAt(llOptions.getChildCount() - 1);
		}
		TextView view = (TextView) viewGroup.getChildAt(columnIndex);
		view.setVisibility(View.VISIBLE);
		view.setText(text);
	}

	/**
	 * Every reload path goes through here: startup, the login and payment events, the end of the
	 * flash-sale countdown and the error-page retry.
	 */
	private void loadGoods() {
		presenter.loadGoodsDetails();
	}

}
