/*
 * Hosts a web page inside a WebView and links it to native screens through a named JavaScript
 * bridge. onCreate runs three steps in order: onRefreshRequired configures the WebView and
 * installs JsBridgeClient, onBuySuccess reads the title and URL extras, and onFavoriteChanged
 * shows the title and loads the page. Each bridge handler turns one message from the page into
 * native work: product details, cart, orders, share dialogs, saving images, phone calls or account
 * data. DQC_goToLink loads same-host pages in place and pushes the previous URL onto urlHistory,
 * and the back key and the title-bar back icon pop it. A LOGIN event on EventBus reloads the page.
 */
package com.dorsarex.xiaomai.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.duo.JddManager;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.CustomerServiceUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PhoneUtils2;
import com.dorsarex.xiaomai.global.utils.SaveImageTask;
import com.dorsarex.xiaomai.global.utils.ShareImageUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.LoadingDialog;
import com.dorsarex.xiaomai.internal.widget.dialog.PhoneDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.network.thread.MainThreadExecutor;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;
import com.dorsarex.xiaomai.ui.login.LoginActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.relay.RelayNavigator;
import com.dorsarex.xiaomai.ui.web.cache.CacheManager;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseShareActivity, whose showShareDialog is called by shareFromJson for every share
 * request coming from the page.
 */
public class WebActivity extends BaseShareActivity {
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Intent extra keys, written by start and read by onBuySuccess and isEntryHost; callers that
     * build their own Intent must use these same keys.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Created once in onRefreshRequired; it registers every bridge handler the page can call.
     */
    private JsBridgeClient webClient;

    /**
     * URL currently shown. showMessage, the back key and the back icon change it, and a retry
     * after a failed load reloads it.
     */
    private String pageUrl;
    private String pageTitle;

    private CacheManager cacheManager;
    private TaskExecutor saveExecutor;
    private MainThreadExecutor mainExecutor;

    /**
     * URLs to return to, newest on top. Within this class only showMessage pushes, so pages
     * reached in other ways add no entries.
     */
    private Stack<String> urlHistory = new Stack<>();

    /**
     * No presenter backs this screen; all logic lives in the activity and its bridge client.
     */
    @Override
    protected Presenter getPresenter() {
        return null;
    }

    /**
     * The order matters: the WebView settings and bridge client must be in place before
     * onFavoriteChanged loads the first URL, and onBuySuccess must fill pageTitle and pageUrl
     * before that load reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        // The cache manager is set up here and released in onDestroy, so the two calls stay paired
        // over the activity's life.
        cacheManager = CacheManager.getInstance(this);
        cacheManager.init();

        saveExecutor = new TaskExecutor();
        mainExecutor = new MainThreadExecutor();

        onRefreshRequired();
        onBuySuccess();
        onFavoriteChanged();

        // Registration is matched by the unregister in onDestroy; onEvent only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    /**
     * Steps back through URLs opened with DQC_goToLink before leaving the screen. For example,
     * after the entry page A opens B and then C, the first two presses load B and then A, and the
     * third press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (urlHistory.size() > 0) {
            pageUrl = urlHistory.pop();
            webView.loadUrl(pageUrl);
        } else {
            finish();
        }
    }

    /**
     * Drives the shared loading dialog. Page callbacks and image tasks can arrive after the
     * activity is gone, so it returns early when onUnfavoriteChanged reports the activity
     * destroyed or finishing, and never touches a dialog tied to a dead window.
     */
    @Override
    public void showLoadingView(boolean visibility) {
        if (onUnfavoriteChanged()) return;
        if (visibility) {
            LoadingDialog.show(this);
        } else {
            LoadingDialog.dismiss(this);
        }
    }

    /**
     * isDestroyed only exists from API 17, so older devices fall back to isFinishing, which
     * reports an activity on its way out.
     */
    private boolean onUnfavoriteChanged() {
        if (Build.VERSION.SDK_INT >= 17) {
            return isDestroyed(); // api17
        } else {
            return isFinishing();
        }
    }

    /**
     * Pulls the page title and start URL from the launching Intent; with no URL there is nothing
     * to show, so the activity finishes.
     */
    private void onBuySuccess() {
        Intent intent = getIntent();

        pageTitle = intent.getStringExtra(EXTRA_TITLE);
        pageUrl = intent.getStringExtra(EXTRA_URL);

        if (TextUtils.isEmpty(pageUrl)) {
            finish();
        }
    }

    /**
     * Loads a new URL inside this WebView and remembers the old one on urlHistory, so back returns
     * to it.
     */
    private void showMessage(String url) {
        urlHistory.push(pageUrl);
        pageUrl = url;
        Logger.e(url);
        webView.loadUrl(pageUrl);
    }

    /**
     * Reports whether a URL is on the same host as the URL the activity was started with; for a
     * null URL or a URL with no host it returns false. For example, with an entry URL on host a, a
     * link on host a gives true and a link on host b gives false. It re-reads the Intent each
     * time, so the comparison is always against the first page, not against pageUrl.
     */
    private boolean isEntryHost(String url) {
        String entryHost = Uri.parse(getIntent().getStringExtra(EXTRA_URL)).getHost();
        return url != null && entryHost != null && entryHost.equals(Uri.parse(url).getHost());
    }

    /**
     * Shows the title, loads pageUrl and wires the back icon to the same history logic as
     * onBackPressed. The retry on the host-lookup error page calls it again, which reloads the
     * current pageUrl, not the entry URL.
     */
    private void onFavoriteChanged() {
        titleBar.setTitleText(pageTitle);
        webView.loadUrl(pageUrl);

        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                if (urlHistory.size() > 0) {
                    pageUrl = urlHistory.pop();
                    webView.loadUrl(pageUrl);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Entry point for other screens; both values travel as Intent extras under EXTRA_TITLE and
     * EXTRA_URL.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Bridge between the page and the app. Each registerHandler binds a message name the page
     * sends to a JsHandler, which receives the page's data and a callback for replying; the
     * constructor registers them all once. It also drives the loading dialog and the error page
     * from page-load events.
     */
    class JsBridgeClient extends JsWebViewClient {
        public JsBridgeClient(WebView webView) {
            super(webView);
            initBridge();
            registerGoodsDetailHandler();
            registerGoToLinkHandler();
            registerAddGoodsHandler();
            registerGetUserInfoHandler();
            registerVoucherListHandler();
            registerMarketPushHandler();
            registerSetTitleHandler();
            registerGoToCartHandler();
            registerNeedShareHandler();
            registerOpenAppPageHandler();

            registerDoorPromotionHandler();
            registerCallPhoneHandler();
            registerOpenShareDialogHandler();
            registerSaveImageHandler();
            registerShopActivityHandler();

            registerZcSobotHandler();
            registerJddLoanHandler();
        }


        /**
         * Opens the customer-service chat and ignores any data the page sends.
         */
        private void registerZcSobotHandler() {
            registerHandler("DQC_ZCSobot", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    CustomerServiceUtils.startChat();
                }
            });
        }

        /**
         * Opens the loan page through JddManager; the page's data is not read.
         */
        private void registerJddLoanHandler() {
            registerHandler("jdd_loan", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    JddManager.getInstance().openLoanPage(WebActivity.this);
                }
            });
        }

        /**
         * The page sends the phone number as plain data; an empty value is ignored, and any other
         * value opens the confirm dialog.
         */
        private void registerCallPhoneHandler() {
            registerHandler("DQC_callPhone", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    if (!TextUtils.isEmpty(data.toString())) {
                        showCallDialog(data.toString());
                    }
                }
            });
        }


        /**
         * Opens the native cart screen without reading the page data.
         */
        private void registerGoToCartHandler() {
            registerHandler("DQC_goToCart", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    startActivity(new Intent(WebActivity.this, New_CartActivity.class));
                }
            });
        }

        /**
         * Expects JSON with nextLinkUrl and title. A same-host link replaces the current page
         * through showMessage, so back can return to it, and the title bar takes the new title.
         */
        private void registerGoToLinkHandler() {
            registerHandler("DQC_goToLink", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String nextLinkUrl = jsonObject.optString("nextLinkUrl");
                        String title = jsonObject.optString("title");
                        // A page of another site opens outside the app, away from this bridge.
                        if (!isEntryHost(nextLinkUrl)) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nextLinkUrl)));
                            return;
                        }
                        showMessage(nextLinkUrl);
                        titleBar.setTitleText(title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reads the product and store ids from the JSON and opens the matching detail screen,
         * marked as coming from "banner" and never as the special kind. optInt gives 0 and
         * optString gives an empty string for missing keys, so absent fields reach the navigator
         * as those defaults.
         */
        private void registerGoodsDetailHandler() {
            registerHandler("DQC_goodsDetail", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String goodsId = jsonObject.optString("goodsId");
                        int storeType = jsonObject.optInt("storeType");
                        String shopId = jsonObject.optString("shopId");
                        String storeId = jsonObject.optString("storeId");
                        int proId = jsonObject.optInt("proId");
                        int proType = jsonObject.optInt("proType");
                        jsonObject.optString("goodsProperty");
                        IntentNavigator.openGoodsDetailsByStoreType(WebActivity.this, goodsId, storeId, storeType, shopId, false, proId, proType, "banner");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The page sends a product as JSON in GoodsBean form; Gson maps it and the product goes
         * straight into the shared CartManager.CART, with a toast confirming it.
         */
        private void registerAddGoodsHandler() {
            registerHandler("DQC_addGoods", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    GoodsBean goodsBean = GsonProvider.getGson().fromJson(data.toString(), GoodsBean.class);

                    // 检查店铺信息
                    if (goodsBean.getStore() == null) {
                        // Builds the nested store from the flat fields; the numeric storeId
                        // becomes a string, so 12 becomes "12".
                        StoreBean store = new StoreBean();
                        store.setStoreId(goodsBean.getStoreId() + "");
                        store.setStoreType(goodsBean.getStoreType());
                        store.setStoreName(goodsBean.getStoreName());
                        goodsBean.setStore(store);
                    }
                    ToastUtils.showToast(R.string.had_add_cart);
                    CartManager.CART.add(goodsBean);

                }
            });
        }

        /**
         * Replies with the signed-in user's data, but only while the WebView shows a page on the
         * entry host; on any other host the callback is never called, so the page gets no reply.
         */
        private void registerGetUserInfoHandler() {
            registerHandler("DQC_getUserInfo", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    if (!isEntryHost(WebActivity.this.webView.getUrl())) {
                        return;
                    }
                    String memberId = DqgApplication.getMemberId(DqgApplication.getAppContext());
                    // A member id of "0" is sent to the page as an empty string.
                    if ("0".equals(memberId)) {
                        memberId = "";
                    }
                    String token = DqgApplication.getLoginToken(DqgApplication.getAppContext());
                    ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());

                    // The reply starts from the saved ShopBean as JSON, or an empty object if
                    // there is none, and then gains memberId and token. For example, with no shop,
                    // member "0" and token t, the page receives {"memberId":"","token":"t"}.
                    String userJson;
                    if (shopBean != null) {
                        userJson = GsonProvider.getGson().toJson(shopBean);
                    } else {
                        userJson = "{}";
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(userJson);
                        jsonObject.put("memberId", memberId);
                        jsonObject.put("token", token);
                        callback.onResult(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.e("registerGetUserInfoHandler");
                }
            });
        }

        /**
         * Only a String payload changes the title; JSON objects or numbers are ignored.
         */
        private void registerSetTitleHandler() {
            registerHandler("DQC_setTitle", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    if (data != null && data instanceof String) {
                        titleBar.setTitleText((String) data);
                    }
                }
            });
        }

        /**
         * Opens the coupon list screen; the page data is not used.
         */
        private void registerVoucherListHandler() {
            registerHandler("DQC_goToVouerchList", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    startActivity(new Intent(WebActivity.this, CouponsActivity.class));
                }
            });
        }

        /**
         * Buys one product straight away without going through the cart: it wraps the product in a
         * one-item list under a single-store order and opens the flash-pay order screen. The
         * promotion id and type are copied onto the cart item by hand after CartListBuilder builds
         * it.
         */
        private void registerMarketPushHandler() {
            registerHandler("DQC_MarketPush", new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    GoodsBean goodsBean = GsonProvider.getGson().fromJson(data.toString(), GoodsBean.class);
                    // Unlike the door-promotion and shop-activity handlers, this fallback store
                    // gets no shopId; the shop id reaches the order only through
                    // OrderStoreBean.setShopId below.
                    if (goodsBean.getStore() == null) {
                        StoreBean store = new StoreBean();
                        store.setStoreId(goodsBean.getStoreId() + "");
                        store.setStoreType(goodsBean.getStoreType());
                        store.setStoreName(goodsBean.getStoreName());
                        goodsBean.setStore(store);
                    }

                    ArrayList<OrderStoreBean> orders = new ArrayList<>();
                    OrderStoreBean OrderStoreBean = new OrderStoreBean();
                    orders.add(OrderStoreBean);

                    OrderStoreBean.setStoreId(goodsBean.getStoreId() + "");
                    OrderStoreBean.setStoreType(goodsBean.getStoreType());
                    OrderStoreBean.setShopId(goodsBean.getShopId());

                    ArrayList<CartGoodsBean> list = new ArrayList<>();
                    CartGoodsBean cartGoods = CartListBuilder.fromGoodsBean(goodsBean);
                    cartGoods.setProId(goodsBean.getProId());
                    cartGoods.setProType(goodsBean.getProType());
                    list.add(cartGoods);
                    OrderStoreBean.setGoodsList(list);
                    IntentNavigator.openOrderInputFlashPayType4(WebActivity.this, orders);
                }
            });
        }


        /**
         * Same single-product order as DQC_MarketPush, but it needs a signed-in user and opens a
         * different order-input screen.
         */
        private void registerDoorPromotionHandler() {
            final String handler = "DQC_doorPromotionOrder";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    // Without a login it opens the login screen and drops the request; the page
                    // must send it again after login.
                    if (!DqgApplication.isLogin(getContext())) {
                        startActivity(new Intent(WebActivity.this, LoginActivity.class));
                        return;
                    }
                    GoodsBean goodsBean = GsonProvider.getGson().fromJson(data.toString(), GoodsBean.class);
                    if (goodsBean.getStore() == null) {
                        StoreBean store = new StoreBean();
                        store.setStoreId(goodsBean.getStoreId() + "");
                        store.setStoreType(goodsBean.getStoreType());
                        store.setStoreName(goodsBean.getStoreName());
                        store.setShopId(goodsBean.getShopId());
                        goodsBean.setStore(store);
                    }

                    ArrayList<OrderStoreBean> orders = new ArrayList<>();
                    OrderStoreBean OrderStoreBean = new OrderStoreBean();
                    orders.add(OrderStoreBean);

                    OrderStoreBean.setStoreId(goodsBean.getStoreId() + "");
                    OrderStoreBean.setStoreType(goodsBean.getStoreType());
                    OrderStoreBean.setShopId(goodsBean.getShopId());

                    ArrayList<CartGoodsBean> list = new ArrayList<>();
                    CartGoodsBean cartGoods = CartListBuilder.fromGoodsBean(goodsBean);
                    cartGoods.setProId(goodsBean.getProId());
                    cartGoods.setProType(goodsBean.getProType());
                    list.add(cartGoods);
                    OrderStoreBean.setGoodsList(list);
                    IntentNavigator.openOrderInputFlashPayType6(WebActivity.this, orders);
                }
            });
        }

        /**
         * Needs a login like the door-promotion handler, but hands the navigator the single
         * OrderStoreBean rather than the list.
         */
        private void registerShopActivityHandler() {
            final String handler = "DQC_shopActivityOrder";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    if (!DqgApplication.isLogin(getContext())) {
                        startActivity(new Intent(WebActivity.this, LoginActivity.class));
                        return;
                    }
                    GoodsBean goodsBean = GsonProvider.getGson().fromJson(data.toString(), GoodsBean.class);
                    if (goodsBean.getStore() == null) {
                        StoreBean store = new StoreBean();
                        store.setStoreId(goodsBean.getStoreId() + "");
                        store.setStoreType(goodsBean.getStoreType());
                        store.setStoreName(goodsBean.getStoreName());
                        store.setShopId(goodsBean.getShopId());
                        goodsBean.setStore(store);
                    }

                    ArrayList<OrderStoreBean> orders = new ArrayList<>();
                    OrderStoreBean OrderStoreBean = new OrderStoreBean();
                    orders.add(OrderStoreBean);

                    OrderStoreBean.setStoreId(goodsBean.getStoreId() + "");
                    OrderStoreBean.setStoreType(goodsBean.getStoreType());
                    OrderStoreBean.setShopId(goodsBean.getShopId());

                    ArrayList<CartGoodsBean> list = new ArrayList<>();
                    CartGoodsBean cartGoods = CartListBuilder.fromGoodsBean(goodsBean);
                    cartGoods.setProId(goodsBean.getProId());
                    cartGoods.setProType(goodsBean.getProType());
                    list.add(cartGoods);
                    OrderStoreBean.setGoodsList(list);
                    IntentNavigator.openEventOrderInputWithStore(WebActivity.this, OrderStoreBean);
                }
            });
        }

        /**
         * Downloads and saves the image named by imgUrl, then replies to the page with saveResult
         * 1 on success or 0 on failure. If the JSON cannot be parsed, the task still runs with an
         * empty URL.
         */
        private void registerSaveImageHandler() {
            final String handler = "DQC_saveImage";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, final JsCallback callback) {
                    showLoadingView(true);
                    String imgUrl = "";
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        imgUrl = jsonObject.optString("imgUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The task runs on saveExecutor. Both outcomes go through mainExecutor before
                    // closing the dialog and replying, so those steps run on mainExecutor and not
                    // on the task's thread.
                    SaveImageTask task = new SaveImageTask(getContext(), imgUrl, new SaveImageTask.SaveImageCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingView(false);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("saveResult", 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    callback.onResult(jsonObject);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingView(false);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("saveResult", 0);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    callback.onResult(jsonObject);
                                }
                            });
                        }
                    });
                    saveExecutor.execute(task);
                }
            });
        }

        /**
         * Opens the share dialog from JSON the page sends itself; see shareFromJson for the
         * fields.
         */
        private void registerOpenShareDialogHandler() {
            final String handler = "DQC_openShareDialog";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    shareFromJson(data);
                }
            });
        }

        /**
         * When the page sends the Integer 1, a share icon appears in the title bar; a tap asks the
         * page for its share data. Other values, or non-Integer data, leave the title bar as it
         * is.
         */
        private void registerNeedShareHandler() {
            final String handler = "DQC_needShare";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    if (data instanceof Integer) {
                        if ((Integer) data == 1) {
                            titleBar.setRightIcon(R.drawable.ic_white_share);
                            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                                @Override
                                public void onClick() {
                                    registerGetShareInfoHandler();
                                }
                            });
                        }
                    }
                }
            });
        }


        // Asks the page for its share info and opens the share dialog with the result
        private void registerGetShareInfoHandler() {
            final String handler = "DQC_getShareInfo";
            // Unlike the handlers above, this sends a message to the page and waits for its reply
            // rather than waiting for the page to call in.
            callHandler(handler, null, new JsCallback() {
                @Override
                public void onResult(Object data) {
                    shareFromJson(data);
                }
            });
        }


        /**
         * Opens a product detail from JSON and tags the source as "h5". A proType of 999 marks the
         * item as special, so proType 999 passes true and proType 0 passes false.
         */
        private void openGoodsDetail(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String goodsId = jsonObject.optString("goodsId");
                int storeType = jsonObject.optInt("storeType");
                String shopId = jsonObject.optString("shopId");
                String storeId = jsonObject.optString("storeId");
                int proId = jsonObject.optInt("proId");
                int proType = jsonObject.optInt("proType");
                boolean special = proType == 999;
                IntentNavigator.openGoodsDetailsByStoreType(WebActivity.this, goodsId, storeId, storeType, shopId, special, proId, proType, "h5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes the page's raw data string to RelayNavigator, which chooses the native screen.
         */
        private void registerOpenAppPageHandler() {
            final String handler = "DQC_openAppPage";
            registerHandler(handler, new JsHandler() {
                @Override
                public void handle(Object data, JsCallback callback) {
                    RelayNavigator.openAppPage(WebActivity.this, data.toString());
                }
            });
        }

        /**
         * Each new load hides the error page from any earlier failure and shows the loading
         * dialog, which onPageFinished or onReceivedError closes.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingView(true);
            errorPage.setVisibility(View.GONE);
            Logger.d("web---onPageStarted url=%s", url);
            Logger.d("web---onPageStarted title=%s", view.getTitle());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoadingView(false);
            Logger.d("web---onPageFinished url=%s", url);
            Logger.d("web---onPageFinished title=%s", view.getTitle());
        }

        /**
         * Only logs the URL; whether the load is taken over is left to JsWebViewClient.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.d("web---shouldOverrideUrlLoading url=%s", url);
            return super.shouldOverrideUrlLoading(webView, url);
        }

        /**
         * A DNS failure (ERROR_HOST_LOOKUP) shows an error page with a retry button that reloads
         * the current page. Any other error shows a fixed load-error message with no retry hook.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
            showLoadingView(false);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                ErrorPageUtils.showErrorPage(errorPage, "-1", "", new ErrorPage.OnRetryListener() {
                    @Override
                    public void onRetry(int retryCount) {
                        onFavoriteChanged();
                    }
                });
            } else {
                ErrorPageUtils.showErrorMessage(errorPage, "页面加载错误");
            }
        }
    }

    /**
     * Configures the WebView before any page loads, then creates the bridge client and installs
     * it. Several settings are applied twice; the later call is the one in effect.
     */
    private void onRefreshRequired() {
        WebSettings webSettings = webView.getSettings();
        // Fixes the text at 100%, so page text ignores the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM存储功能
        webSettings.setDomStorageEnabled(true);

        // 打开JS开关
        webSettings.setJavaScriptEnabled(true);

        // 提升JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启本地文件读取功能
        webSettings.setAllowFileAccess(true);

        // 放大缩小功能
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DomStorage
        webSettings.setDomStorageEnabled(true);
        // 开启数据库支持
        webSettings.setDatabaseEnabled(true);

        // Scripts from file URLs may not read other file or web content, even though file access
        // itself is on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= 17) {
            //自动播放
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // This later call replaces LOAD_CACHE_ELSE_NETWORK set above, so pages load without using
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The user agent must be set before the client is created; buildUserAgent reads the
        // current string, so each call adds its prefix again.
        webSettings.setUserAgentString(buildUserAgent());

        webClient = new JsBridgeClient(webView);
        webClient.initBridge();


        webView.setWebViewClient(webClient);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Chrome remote debugging of the WebView is on only for debuggable builds, as read
            // from the app's FLAG_DEBUGGABLE flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, an HTTPS page may not load HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    /**
     * Puts a fixed app tag in front of the default WebView user agent, so the server and page can
     * spot in-app requests.
     */
    @NonNull
    private String buildUserAgent() {
        return "android:exampleShopC7.1.0.7pro" + webView.getSettings().getUserAgentString();
    }

    /**
     * Rebuilds the URL from scheme, authority and path only, which drops its original query and
     * fragment, then adds four shop parameters. For example, a path /p with query x=1 becomes
     * /p?centerWarehouseId=…&shopId=…&centerShopId=…&warehouseId=…, and x is lost.
     */
    private String appendShopParams(String webUrl) {
        Uri uri = Uri.parse(webUrl);
        Uri.Builder builder = new Uri.Builder();

        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getAuthority());
        builder.encodedPath(uri.getPath());
        builder.appendQueryParameter("centerWarehouseId", getCenterWarehouseId());
        builder.appendQueryParameter("shopId", getShopId());
        builder.appendQueryParameter("centerShopId", getCenterShopId());
        builder.appendQueryParameter("warehouseId", getWarehouseId());
        return builder.build().toString();
    }

    private String getShopId() {
        return DqgApplication.getShopId(DqgApplication.getAppContext());
    }

    /**
     * This getter and the two below return an empty string when no ShopBean is saved, so the query
     * keys are still added with empty values.
     */
    private String getWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getWarehouseId();
    }

    private String getCenterShopId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getCenterShopId();
    }

    private String getCenterWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (shopBean == null) {
            return "";
        }
        return shopBean.getCenterWarehouseId();
    }

    /**
     * Turns the page's share JSON into a ShareMessage and picks the share form from shareType.
     * Missing keys become empty strings, and a missing shareType becomes 0.
     */
    private void shareFromJson(Object bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.toString());

            final String desc = jsonObject.optString("desc");
            final String title = jsonObject.optString("title");
            final String link = jsonObject.optString("link");
            final String imgUrl = jsonObject.optString("imgUrl");
            final String shareFriendImg = jsonObject.optString("shareFriendImg");
            final String urlXcx = jsonObject.optString("urlXcx");

            final int shareType = jsonObject.optInt("shareType");
            final String xcxCodeUrl = jsonObject.optString("xcxCodeUrl");

            final ShareMessage shareMessage = new ShareMessage();
            shareMessage.setImgUrl(imgUrl);
            shareMessage.setLink(link);
            shareMessage.setDesc(desc);
            shareMessage.setTitle(title);
            shareMessage.setXcxUrl(urlXcx);

            // Type 1 offers the two targets ShareConfig.WEIXIN and WEIXIN_CIRCLE with the text
            // fields.
            if (shareType == 1) {
                shareMessage.setShareParameters(new ShareParameter[]{
                        new ShareParameter(ShareConfig.WEIXIN),
                        new ShareParameter(ShareConfig.WEIXIN_CIRCLE)
                });
                showShareDialog(shareMessage);
            } else if (shareType == 2) {
                ShareImageUtils.generateShareImage(this, shareFriendImg, link, xcxCodeUrl, new ShareImageUtils.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        showLoadingView(false);
                        if (bitmap != null) {
                            shareMessage.setBitmap(bitmap);
                            shareMessage.setShareParameters(new ShareParameter[]{
                                    new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)
                            });
                            showShareDialog(shareMessage);
                        }
                    }
                });
            } else {
                // Any other type, including 0 for a missing shareType, opens the dialog without
                // setting share parameters.
                showShareDialog(shareMessage);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits a query into a key-to-value map, using the text after the first "?", or the whole
     * string if there is none. For example, "p?x=1&y=2" gives x→1 and y→2; a repeated key keeps
     * its last value.
     */
    private HashMap<String, String> parseQueryParams(String params) {
        String s = params.substring(params.indexOf("?") + 1);
        String[] split = s.split("&");
        HashMap<String, String> param = new HashMap<>();
        for (String str : split) {
            String[] split1 = str.split("=");
            param.put(split1[0], split1[1]);
        }
        return param;
    }

    /**
     * Shows one confirm dialog for a phone call. An earlier dialog tagged "makePhone" is removed
     * in the same transaction, so two never stack.
     */
    private void showCallDialog(final String phone) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("makePhone");
        if (prev != null) {
            ft.remove(prev);
        }
        // Puts the transaction on the back stack, so the back key closes the dialog before it
        // reaches onBackPressed.
        ft.addToBackStack(null);
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setPhone(phone);
        PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
        fragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The call starts only after the user confirms; cancel does nothing.
                PhoneUtils2.callPhone(getContext(), phone);
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.show(ft, "makePhone");
    }

    /**
     * Detaches the client before destroying the WebView, so no late page callback reaches this
     * activity. It also undoes the cache setup and the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        cacheManager.release();
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread as the Subscribe annotation requests, so it may touch the WebView
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        switch (eventMsg.type) {
            // After a login the page reloads, so later DQC_getUserInfo calls return the new member
            // id and token; other event types are ignored.
            case LOGIN:
                webView.reload();
                break;
        }
    }
}
