/*
 * Builds Intents and starts the app's screens from an Activity or Context, putting each screen's
 * arguments into extras or a Bundle under string keys. Most helpers simply launch one screen. A
 * few choose between screens: one-key login falls back to the plain login screen, the goods-detail
 * routers pick a detail screen from promotion and window codes, and the live-player helper checks
 * the network and login before it opens the player. Some helpers use startActivityForResult with a
 * caller-supplied or fixed request code, so the calling Activity's onActivityResult must match
 * those codes. No state is kept between calls; each call works only from its parameters, the app's
 * login state and the SDK's state.
 */
package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.dorsarex.xiaomai.JzAuthActivity;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.live.ui.play.LivePlayerActivity;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.HealthBimBean;
import com.dorsarex.xiaomai.model.data.entity.InitiateRefundBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceRequsetBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInvoiceOutputListBean;
import com.dorsarex.xiaomai.model.data.entity.RequestCancelOrderBean;
import com.dorsarex.xiaomai.model.data.entity.RequestInvoiceDetailBean;
import com.dorsarex.xiaomai.model.data.entity.SponsorRefundResultBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_GoodsCateActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_FormO2OJointActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointAlearyDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsListActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationSearchActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_ShopListActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardShopActivity;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.ar.ArPlayActivity;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.codescaner.ScannerCodeActivity;
import com.dorsarex.xiaomai.ui.comment.GoodsCommentActivity;
import com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details.GastronomeDetailsActivity;
import com.dorsarex.xiaomai.ui.community.mostin.ArticleDetailActivity;
import com.dorsarex.xiaomai.ui.community.mostin.ColumnListActivity;
import com.dorsarex.xiaomai.ui.community.recipe.RecipeDetailActivity;
import com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details.SubscibeDetailsActivity;
import com.dorsarex.xiaomai.ui.event.EventRegistrationActivity;
import com.dorsarex.xiaomai.ui.flashbuy.check.DiTuiPayResultActivity;
import com.dorsarex.xiaomai.ui.flashbuy.check.FlashCheckActivity;
import com.dorsarex.xiaomai.ui.goods.EventGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.goods.FormGroupActivity;
import com.dorsarex.xiaomai.ui.goods.GoodsListMoreActivity;
import com.dorsarex.xiaomai.ui.goods.GroupGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.goods.JoinGroupGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.goods.KXPanicBuyGoodsListActivity;
import com.dorsarex.xiaomai.ui.goods.LimitGroupGoodsActivity;
import com.dorsarex.xiaomai.ui.goods.PanicBuyGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.goods.PanicBuyGoodsListActivity;
import com.dorsarex.xiaomai.ui.goods.ScrambleTradeGoodsListActivity;
import com.dorsarex.xiaomai.ui.health.HealthDetailActivity;
import com.dorsarex.xiaomai.ui.health.HealthReportActivity;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.dorsarex.xiaomai.ui.invoice.InvoiceDetailActivity;
import com.dorsarex.xiaomai.ui.location.LocationMapActivity;
import com.dorsarex.xiaomai.ui.login.LoginActivity;
import com.dorsarex.xiaomai.ui.login.OneLoginRequestActivity;
import com.dorsarex.xiaomai.ui.message.MessageListActivity;
import com.dorsarex.xiaomai.ui.mine.address.AddressEditActivity;
import com.dorsarex.xiaomai.ui.mine.babyspace.BabySpaceActivity;
import com.dorsarex.xiaomai.ui.mine.card.CardInvalidDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.card.CardUseDesActivity;
import com.dorsarex.xiaomai.ui.mine.card.CardUseDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.card.CardValidDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.certificate.AddCertificateActivity;
import com.dorsarex.xiaomai.ui.mine.collect.CollectActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.mine.feedback.FeedBackActivity;
import com.dorsarex.xiaomai.ui.mine.growvalue.GrowValueActivity;
import com.dorsarex.xiaomai.ui.mine.membercode.MemberCodeActivity;
import com.dorsarex.xiaomai.ui.mine.onlineservice.OnlineServiceActivity;
import com.dorsarex.xiaomai.ui.mine.personinfo.PersonInfoActivity;
import com.dorsarex.xiaomai.ui.mine.score.MyScoreActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.BalanceDetailActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.ConsumeRecordActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.EventOrderInputActivity;
import com.dorsarex.xiaomai.ui.myorder.OrderCodeActivity;
import com.dorsarex.xiaomai.ui.myorder.logistics_information.LogisticsInforListActivity;
import com.dorsarex.xiaomai.ui.myorder.logistics_information.LogisticsInformationActivity;
import com.dorsarex.xiaomai.ui.order.CashierActivity;
import com.dorsarex.xiaomai.ui.order.OrderGoodsListActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;
import com.dorsarex.xiaomai.ui.order.builder.OrderStoreBuilder;
import com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund.ApplyForRefundActivity;
import com.dorsarex.xiaomai.ui.order_reverse.apply_record.ApplyRecordActivity;
import com.dorsarex.xiaomai.ui.order_reverse.cancle_order.CancleOrderActivity;
import com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.RefundFullDetailsActivity;
import com.dorsarex.xiaomai.ui.order_reverse.refund_result.RefundResultActivity;
import com.dorsarex.xiaomai.ui.photo_printe.PhotoPrintActivity;
import com.dorsarex.xiaomai.ui.search.SearchActivity;
import com.dorsarex.xiaomai.ui.store.StoreIndexActivity;
import com.dorsarex.xiaomai.ui.vip.VipActivity;
import com.dorsarex.xiaomai.ui.vip.vip_mall.VipMallActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, and the private constructor below blocks instances, so callers always
 * write IntentNavigator.method(...).
 */
public class IntentNavigator {

    private IntentNavigator() {
    }

    /**
     * 判断用户是否已经登录
     */
    public static boolean isLoggedIn(Context context) {
        // Delegates to the application class; startLivePlayer and openMessageList use this check
        // to gate screens that need a signed-in user.
        return DqgApplication.isLogin(context);
    }

    // 登录
    public static void startOneKeyLogin(final Activity activity) {
        // 极光一键登录未初始化成功则进入普通登录
        if (!JVerificationInterface.isInitSuccess()) {
            // If the JVerification SDK has not finished initialising, the plain login screen opens
            // and no other step of the one-key flow runs.
            openLogin(activity);
            return;
        }
        //判断当前环境是否支持一键登录
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        // checkVerifyEnable reports whether the current device and network allow one-key login.
        // When they do not, LoginActivity opens at once, which is the same screen openLogin
        // starts.
        if (!verifyEnable) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        //显示加载中
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showLoadingView(true);
        }
        // The custom UI config must be set before loginAuth so that the authorization page uses
        // the layout from LoginUiFactory. The loading view shown just above is hidden again in
        // onResult.
        JVerificationInterface.setCustomUIWithConfig(LoginUiFactory.createJVerifyUiConfig(activity));
        // loginAuth is asynchronous: its outcome arrives later in onResult, and the boolean
        // argument is passed to the SDK as given. The AuthPageEventListener only logs page events
        // and never changes navigation.
        JVerificationInterface.loginAuth(activity, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // The loading view is hidden first on every result path, including the early
                // return for 6002, so a BaseMvpActivity never stays in its loading state. An
                // Activity that is not a BaseMvpActivity never had the view shown.
                if (activity instanceof BaseMvpActivity) {
                    ((BaseMvpActivity) activity).showLoadingView(false);
                }
                // Only code 6000 continues the one-key flow, and the content string becomes the
                // token for the next screen. For example, the result (6000, content, operator)
                // logs the operator and then calls openOneLoginRequest(activity, content).
                if (code == 6000) {
                    Log.d("loginAuth", "code=" + code + " ,operator=" + operator);
                    openOneLoginRequest(activity, content);
                } else {
                    Log.d("loginAuth", "code=" + code + ", message=" + content);
                    // Code 6002 ends the flow with no toast and no fallback screen, so the user
                    // stays on the current Activity.
                    if (code == 6002) {
                        return;
                    }
                    // For the six listed codes the SDK's message is replaced before it is shown;
                    // any other code shows the SDK's own content text.
                    if (code == 2003) {
                        content = "";
                    } else if (code == 2005) {
                        content = "";
                    } else if (code == 2016) {
                        content = "";
                    } else if (code == 2010) {
                        content = "";
                    } else if (code == 6001) {
                        content = "";
                    } else if (code == 6006) {
                        content = "";
                    }
                    ToastUtils.showToast(content);
                    // Every result other than 6000 and 6002 ends here, so after the toast the user
                    // always reaches the plain login screen.
                    openLogin(activity);
                }
            }
        }, new AuthPageEventListener() {

            @Override
            public void onEvent(int code, String business) {
                Log.d("loginAuth", "[onEvent]. [" + code + "]message=" + business);
            }
        });

    }

    //一键登录请求
    public static void openOneLoginRequest(Activity activity, String token) {
        // The login-button click is reported to SensorsTracker before the Intent is built and
        // started.
        SensorsTracker.trackLoginButtonClick("");

        Intent intent = new Intent(activity, OneLoginRequestActivity.class);
        // OneLoginRequestActivity receives the one-key token under the "token" extra;
        // startOneKeyLogin passes the SDK's content string here.
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    //普通登录
    public static void openLogin(Activity activity) {
        // Plain login screen. startOneKeyLogin uses it as its fallback, and startLivePlayer
        // reaches it through that flow.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    //注册协议
    public static void openRegisterAgreement(Activity activity) {
        // The page address is a fixed base followed by the register_agreement_url string resource,
        // so the page is changed by editing that resource, and the result opens in WebActivity.
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.register_agreement_url));
    }

    //新增地址
    public static void openAddressAdd(Activity activity, int requestCode, int addrFrom, boolean world_status) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        // addrTypeTag 100 is also sent by openAddressEdit. Only openAddressEditForType101 sends
        // 101.
        bundle.putInt("addrTypeTag", 100);
        // world_status and addrFromTag pass through unchanged. Unlike the edit variants, this add
        // variant sends no bundle_data parcel.
        bundle.putBoolean("world_status", world_status);
        bundle.putInt("addrFromTag", addrFrom);
        intent.putExtras(bundle);
        // The edit screen's result returns to the caller's onActivityResult under the caller's
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    //编辑地址
    public static void openAddressEdit(Activity activity, int requestCode, int addrFrom, AddressBean data, boolean world_status) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("addrTypeTag", 100);
        bundle.putInt("addrFromTag", addrFrom);
        bundle.putBoolean("world_status", world_status);
        // The AddressBean travels as a Parcelable under bundle_data, so AddressBean must stay
        // Parcelable for this call to compile.
        bundle.putParcelable("bundle_data", data);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    //编辑地址101
    public static void openAddressEditForType101(Activity activity, int requestCode, int addrFrom, AddressBean data, boolean world_status) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        // The extras are the same as in openAddressEdit, except that addrTypeTag is 101 instead of
        // 100.
        bundle.putInt("addrTypeTag", 101);
        bundle.putInt("addrFromTag", addrFrom);
        bundle.putBoolean("world_status", world_status);
        bundle.putParcelable("bundle_data", data);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 定位地图 - 选址
    public static void openLocationMap(Activity activity, int requestCode, AddrSearchRecordDbBean addrData) {
        Intent intent = new Intent(activity, LocationMapActivity.class);
        Bundle bundle = new Bundle();
        // The mode tag depends on whether a prior search record exists. With a record,
        // locaiontMapData is 108 and the record goes under bundle_data; with null, the tag is 109
        // and no record is sent. Keep the key spelling as written.
        if (addrData != null) {
            bundle.putInt("locaiontMapData", 108);
            bundle.putParcelable("bundle_data", addrData);
        } else {
            bundle.putInt("locaiontMapData", 109);
        }

        intent.putExtras(bundle);
        // The chosen location returns to the caller under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    // 定位城市 - 搜索
    public static void openLocationSearch(Activity activity, int requestCode, String location, boolean showCitySelector) {
        Intent intent = new Intent(activity, New_LocationSearchActivity.class);
        // The city and the selector flag go in as plain Intent extras rather than in a Bundle. The
        // result returns under requestCode.
        intent.putExtra("city", location);
        intent.putExtra("show_city_selector", showCitySelector);
        activity.startActivityForResult(intent, requestCode);
    }

    //搜索页
    public static void openSearch(Activity activity, int who, String value) {
        // The search value is reported to SensorsTracker before SearchActivity opens. The who
        // argument travels under search_world.
        SensorsTracker.trackClickSearchButton(value);

        Intent intent = new Intent(activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("search_world", who);
        bundle.putString("search_value", value);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //进入店铺
    public static void openStore(Activity activity, String storeId) {
        Intent intent = new Intent(activity, StoreIndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    // 按店铺类型进入对应的商品详情页
    public static void openGoodsDetailsByStoreType(Activity activity, String shopId, String goodsId, int proType, String storeId, boolean volume,
                                                   int promotionType, int window_check, String operatePlacePosition) {
        // The order of checks decides the screen: proType 380 first, then window_check 1821, then
        // volume, then the remaining proType codes. For example, proType 380 with volume true
        // still opens the event detail screen, and window_check 1821 wins over volume.
        if (proType == 380) {//event商品详情
            openEventGoodsDetails(activity, shopId, goodsId, storeId);
        } else if (window_check == 1821) {
            // Only this router reaches the O2O joint detail screen, and it does so only through
            // window_check 1821.
            openO2OJointGoodsDetails(activity, shopId, goodsId, storeId);
        } else if (volume) {
            // Every volume good that is neither 380 nor window 1821 opens the panic-buy screen,
            // whatever its proType.
            openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, promotionType, operatePlacePosition);
        } else {
            // Without volume, proType 1037 or 1 opens the panic-buy screen, while 1634 or 1178
            // opens the new detail screen with proType sent as PRO_TYPE.
            if (proType == 1037 || proType == 1) {
                openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, promotionType, operatePlacePosition);
            } else if (proType == 1634 || proType == 1178) {
                startNewGoodsDetails(activity, shopId, goodsId, storeId, proType, promotionType, operatePlacePosition);
            } else {
                // Any other proType falls through to the new detail screen, but here window_check,
                // not proType, is sent as PRO_TYPE. For example, proType 5 with window_check 0
                // sends PRO_TYPE 0.
                startNewGoodsDetails(activity, shopId, goodsId, storeId, window_check, promotionType, operatePlacePosition);
            }
        }
    }


    /**
     * 进入商品详情页 1:统计点击事件
     */
    public static void openGoodsDetailsWithStats(Activity activity, String shopId, String goodsId, int proType, String storeId,
                                                 boolean volume, int promotionType) {
        // The branching matches openGoodsDetailsByStoreType without the window_check step, and a
        // fixed SENSORS_TYPE value is passed instead of a placement position. Each branch except
        // 380 reports a click to BiReporter with shopId and the current time before launching; the
        // event branch reports nothing.
        if (proType == 380) {//event商品详情
            openEventGoodsDetails(activity, shopId, goodsId, storeId);
        } else {
            if (volume) {
                BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, promotionType, "");
            } else {
                if (proType == 1037 || proType == 1) {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, promotionType, "");
                } else if (proType == 1634 || proType == 1178) {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    startNewGoodsDetails(activity, shopId, goodsId, storeId, proType, promotionType, "");
                } else {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    // The fallback sends PRO_TYPE 0 because this variant has no window_check to
                    // forward. For example, proType 7 without volume opens the new detail screen
                    // with PRO_TYPE 0 and PRO_ID set to promotionType.
                    startNewGoodsDetails(activity, shopId, goodsId, storeId, 0, promotionType, "");
                }
            }
        }
    }

    /**
     * 进入商品详情页 2:统计点击事件
     */
    public static void openGoodsDetailsTracked(Activity activity, String shopId, String goodsId, int proType, String storeId, boolean volume) {
        // This router is narrower than openGoodsDetailsWithStats. promotionType is always 0, only
        // 1037 (not 1) opens the panic-buy screen, and only 1178 (not 1634) keeps its proType. For
        // example, proType 1634 without volume opens the new detail screen with PRO_TYPE 0.
        if (proType == 380) {//event商品详情
            openEventGoodsDetails(activity, shopId, goodsId, storeId);
        } else {
            if (volume) {
                BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, 0, "");
            } else {
                if (proType == 1037) {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    openPanicBuyGoodsDetails(activity, shopId, goodsId, storeId, 0, "");
                } else if (proType == 1178) {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    startNewGoodsDetails(activity, shopId, goodsId, storeId, proType, 0, "");
                } else {
                    BiReporter.reportClickEvent("", shopId, System.currentTimeMillis());
                    startNewGoodsDetails(activity, shopId, goodsId, storeId, 0, 0, "");
                }
            }
        }
    }

    /**
     * 进入商品详情页
     */
    public static void openGoodsDetailsOrRoute(Activity activity, String shopId, String goodsId, int proType, String storeId,
                                               boolean volume, boolean isShowTimeSpikeView) {
        // isShowTimeSpikeView forces the event detail screen whatever proType or volume are.
        // Otherwise the tracked router decides, and it also sends proType 380 to the event screen.
        if (isShowTimeSpikeView) {
            openEventGoodsDetails(activity, shopId, goodsId, storeId);
        } else {
            openGoodsDetailsTracked(activity, shopId, goodsId, proType, storeId, volume);
        }
    }

    //进入新版商品详情页
    private static void startNewGoodsDetails(Activity activity, String shopId, String goodsId, String storeId, int extraStoreType,
                                             int promotionType, String operatePlacePosition) {
        Intent intent = new Intent(activity, New_GoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Keys are filled by argument position: the first ID argument goes under GOODS_ID, the
        // second under STORE_ID and the third under SHOP_ID. Callers pass shopId, goodsId, storeId
        // in that order. The other detail launchers in this class (O2O joint, group, panic-buy and
        // event) use the same positional mapping.
        bundle.putString("GOODS_ID", shopId);
        bundle.putString("STORE_ID", goodsId);
        bundle.putString("SHOP_ID", storeId);
        // PRO_TYPE carries whichever code the router chose (proType, window_check or 0), and
        // PRO_ID carries promotionType.
        bundle.putInt("PRO_TYPE", extraStoreType);
        bundle.putInt("PRO_ID", promotionType);
        bundle.putString("SENSORS_TYPE", operatePlacePosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    //o2o拼单首页
    public static void openO2OJointGoodsList(Activity activity) {
        activity.startActivity(new Intent(activity, New_O2OJointGoodsListActivity.class));
    }

    //o2o拼单商品详情
    public static void openO2OJointGoodsDetails(Activity activity, String shopId, String goodsId, String storeId) {
        // Unlike the panic-buy and new detail launchers, this one sends only the three ID keys,
        // with no promotion or placement extras.
        Intent intent = new Intent(activity, New_O2OJointGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", shopId);
        bundle.putString("STORE_ID", goodsId);
        bundle.putString("SHOP_ID", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //拼单商品详情
    private static void openGroupGoodsDetails(Activity activity, String shopId, String goodsId, String storeId) {
        Intent intent = new Intent(activity, GroupGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", shopId);
        bundle.putString("STORE_ID", goodsId);
        bundle.putString("SHOP_ID", storeId);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //地推商品详情
    private static void openPanicBuyGoodsDetails(Activity activity, String shopId, String goodsId, String storeId,
                                                 int promotionType, String operatePlacePosition) {
        // Beyond the three IDs, only PRO_ID and SENSORS_TYPE are added; unlike the new detail
        // screen, no PRO_TYPE is sent.
        Intent intent = new Intent(activity, PanicBuyGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", shopId);
        bundle.putString("STORE_ID", goodsId);
        bundle.putString("SHOP_ID", storeId);
        bundle.putInt("PRO_ID", promotionType);
        bundle.putString("SENSORS_TYPE", operatePlacePosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //拼单商品详情（带订单号）
    public static void openJoinGroupGoodsDetails(Activity activity, String groupId, String orderId) {
        Intent intent = new Intent(activity, JoinGroupGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", groupId);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //o2o拼单详情
    public static void openO2OJointAleryDetails(Activity activity, String groupId) {
        Intent intent = new Intent(activity, New_O2OJointAlearyDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The group-buy id travels under gbId; openFormO2OJoint uses the same key and adds
        // orderId.
        bundle.putString("gbId", groupId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //o2o参与拼单/发起拼单
    public static void openFormO2OJoint(Activity activity, String groupId, String orderId) {
        Intent intent = new Intent(activity, New_FormO2OJointActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gbId", groupId);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //参与拼单/发起拼单
    public static void openFormGroup(Activity activity, String groupId, String orderId) {
        Intent intent = new Intent(activity, FormGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", groupId);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //进入地推商品列表
    public static void openPanicBuyGoodsList(Activity activity) {
        activity.startActivity(new Intent(activity, PanicBuyGoodsListActivity.class));
    }

    //进入KX抢购商品列表
    public static void openKXPanicBuyGoodsList(Activity activity) {
        activity.startActivity(new Intent(activity, KXPanicBuyGoodsListActivity.class));
    }

    //进入抢购商品列表
    public static void openScrambleTradeGoodsList(Activity activity) {
        activity.startActivity(new Intent(activity, ScrambleTradeGoodsListActivity.class));
    }

    //进入更多商品列表
    public static void openGoodsListMore(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsListMoreActivity.class));
    }

    //限时限量拼单
    public static void openLimitGroupGoods(Activity activity) {
        activity.startActivity(new Intent(activity, LimitGroupGoodsActivity.class));
    }

    //拼单商品详情
    public static void openJoinGroupGoodsDetailsPlain(Activity activity) {
        activity.startActivity(new Intent(activity, JoinGroupGoodsDetailsActivity.class));
    }

    //商品评论
    public static void openGoodsComment(Activity activity, String goodsId, String storeId) {
        Intent intent = new Intent(activity, GoodsCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("COMMENT_GOODS_ID", goodsId);
        bundle.putString("COMMENT_STORE_ID", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //个人中心
    public static void openPersonInfo(Activity activity, String couponReceiveTaskId) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        // The task id is attached only when it is non-empty. TextUtils.isEmpty treats null and a
        // zero-length string alike, so in either case PersonInfoActivity receives no extras at
        // all.
        if (!TextUtils.isEmpty(couponReceiveTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", couponReceiveTaskId);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    //商品不可售提示
    public static void showUnavailableNotice(Activity activity, String flag, String goodsId) {
        ToastUtils.showNotice("");
    }

    //商品不可售提示
    public static void showUnavailableNoticeExtended(Activity activity, String text, String statusCode, String goodsId,
                                                     String storeId, int stockFlag, int goodsNumber) {
        ToastUtils.showNotice("");
    }

    //发现
    public static void openGastronomeDetails(Activity activity, int columnId) {
        Intent intent = new Intent(activity, GastronomeDetailsActivity.class);
        intent.putExtra("gastronome_id", columnId);
        activity.startActivity(intent);
    }

    //订阅 - 首页
    public static void openSubscribeDetails(Activity activity, int columnId) {
        Intent intent = new Intent(activity, SubscibeDetailsActivity.class);
        intent.putExtra("column_data", columnId);
        activity.startActivity(intent);
    }

    //文章详情
    public static void openArticleDetail(Activity activity, int articleId, boolean showComment) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("", articleId);
        // The comment flag travels under ARTICLE_SHOW_COMMENT, while the recipe screen below uses
        // its own RECIPE_SHOW_COMMENT key.
        intent.putExtra("ARTICLE_SHOW_COMMENT", showComment);
        activity.startActivity(intent);
    }

    //食谱详情
    public static void openRecipeDetail(Activity activity, int articleId, boolean showComment) {
        Intent intent = new Intent(activity, RecipeDetailActivity.class);
        intent.putExtra("", articleId);
        intent.putExtra("RECIPE_SHOW_COMMENT", showComment);
        activity.startActivity(intent);
    }

    //专栏列表
    public static void openColumnList(Activity activity) {
        activity.startActivity(new Intent(activity, ColumnListActivity.class));
    }

    //跳转会员码
    public static void openMemberCode(Activity activity) {
        activity.startActivity(new Intent(activity, MemberCodeActivity.class));
    }

    //扫码
    public static void openScannerCode(Activity activity) {
        activity.startActivity(new Intent(activity, ScannerCodeActivity.class));
    }

    //AR页面
    public static void openArPlay(Activity activity) {
        activity.startActivity(new Intent(activity, ArPlayActivity.class));
    }

    // 打开视频直播, 自动检查 wifi 是否开启, 并判断是否需要用户登录
    public static void openLivePlayerWithWifiCheck(Activity activity, FragmentManager fm,
                                                   boolean needVerifyLogin, String url) {
        // A null or empty url stops here with a toast, before any network check, so
        // LivePlayerActivity is never started without an address.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("播放地址不能为空");
            return;
        }
        // There are three cases. With no network, a toast shows and nothing opens. On Wi-Fi, the
        // player launches directly. On any other connection, the user is asked to confirm first.
        if (!ActivityUtils.isNetworkConnected(activity)) {
            ToastUtils.showToast(R.string.your_net_not_good);
        } else if (ActivityUtils.isWifiConnected(activity)) {
            startLivePlayer(activity, needVerifyLogin, url);
        } else {
            // A ConfirmDialogFragment asks whether to watch off Wi-Fi. Only onConfirm goes on to
            // the player; onCancel does nothing.
            DialogBean bean = new DialogBean();
            bean.setContent("是否在非wifi环境下观看直播");
            bean.setLeftButtonText("");
            bean.setRightButtonText("");
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(bean);
            fragment.setConfirmDialogListener(new ConfirmDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // The anonymous listener captures activity, needVerifyLogin and url, which
                    // Java 8 allows because these parameters are never reassigned. The login check
                    // in startLivePlayer runs only after the user confirms.
                    startLivePlayer(activity, needVerifyLogin, url);
                }
            });
            // The dialog is shown on the caller-supplied FragmentManager under the tag
            // goLivePlayer, so fm must belong to the same Activity and be in a state that can show
            // a fragment.
            fragment.show(fm, "goLivePlayer");
        }
    }

    /**
     * If login is required and the user is not signed in, this shows a toast, starts the one-key
     * login flow and returns without opening the player. Otherwise LIVE_PLAY_TYPE records which
     * path was taken and the url goes under LIVE_PLAY_URL.
     */
    private static void startLivePlayer(Activity activity, boolean needVerifyLogin, String url) {
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        Bundle bundle = new Bundle();
        if (needVerifyLogin) {
            if (!isLoggedIn(activity)) {
                ToastUtils.showToast("观看直播请先登录");
                startOneKeyLogin(activity);
                return;
            } else {
                // 681 is sent only when login was required and the user is signed in.
                bundle.putInt("LIVE_PLAY_TYPE", 681);
            }
        } else {
            // 617 is sent whenever no login is required, whatever the current login state.
            bundle.putInt("LIVE_PLAY_TYPE", 617);
        }
        bundle.putString("LIVE_PLAY_URL", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //vip中心
    public static void openVip(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    //收藏
    public static void openCollect(Activity activity) {
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    //储值卡
    public static void openStorageCard(Activity activity) {
        activity.startActivity(new Intent(activity, New_StorageCardActivity.class));
    }

    //余额明细
    public static void openBalanceDetail(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceDetailActivity.class));
    }

    //照片打印
    public static void openPhotoPrint(Activity activity) {
        activity.startActivity(new Intent(activity, PhotoPrintActivity.class));
    }

    //消息列表
    public static void openMessageList(Context context, boolean toDoNewTask, String msgType) {
        // Login is checked before anything is built, so a signed-out user gets a toast and no
        // screen opens.
        if (IntentNavigator.isLoggedIn(context)) {//检查是否登录
            Intent intent = new Intent(context, MessageListActivity.class);
            if (toDoNewTask) {
                // NEW_TASK is set only on request; callers must request it when context is not an
                // Activity, because starting an Activity from another kind of Context needs that
                // flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Bundle bundle = new Bundle();
            bundle.putString("bundle_data", msgType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.please_login_look_message);
        }
    }

    //消息列表
    public static void openMessageListForResult(Activity activity, int requestCode, String msgType) {
        // Unlike openMessageList, this variant does no login check and returns its result under
        // requestCode.
        Intent intent = new Intent(activity, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", msgType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    //我的积分
    public static void openMyScore(Activity activity) {
        activity.startActivity(new Intent(activity, MyScoreActivity.class));
    }

    //分类
    public static void openGoodsCate(Activity activity, String parentCate, String cate) {
        Intent intent = new Intent(activity, New_GoodsCateActivity.class);
        intent.putExtra("cate_parent_id", parentCate);
        intent.putExtra("cate_child_id", cate);
        activity.startActivity(intent);
    }

    //在线客服
    public static void openOnlineService(Activity activity) {
        activity.startActivity(new Intent(activity, OnlineServiceActivity.class));

    }

    //问题反馈
    public static void openFeedBack(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    //选择发票
    public static void openInvoice(Activity activity, InvoiceBean invoiceBean, int isB2C, boolean needUpload,
                                   String shopName, int supportInvoiceType, int isCardFlag) {
        // All invoice inputs are wrapped in one InvoiceRequsetBean under invoice_data. The result
        // returns with the fixed request code 7552, which callers must check in onActivityResult.
        Intent intent = new Intent(activity, InvoiceActivity.class);
        InvoiceRequsetBean invoiceRequsetBean = new InvoiceRequsetBean();
        invoiceRequsetBean.setInvoiceBean(invoiceBean);
        invoiceRequsetBean.setIsB2C(isB2C);
        invoiceRequsetBean.setNeedUpload(needUpload);
        invoiceRequsetBean.setShopName(shopName);
        invoiceRequsetBean.setSupportInvoiceType(supportInvoiceType);
        invoiceRequsetBean.setIsCardFlag(isCardFlag);
        intent.putExtra("invoice_data", invoiceRequsetBean);
        activity.startActivityForResult(intent, 7552);
    }

    //选择发票 - 发票已有单号
    public static void openInvoiceWithOrder(Activity activity, InvoiceBean invoiceBean, int isB2C, boolean needUpload,
                                            String shopName, String order_id, String order_store_id, int supportInvoiceType, int isCardFlag) {
        // This is openInvoice with the order id and order-store id added, for an invoice tied to
        // an existing order. Its result also returns under 7552.
        Intent intent = new Intent(activity, InvoiceActivity.class);
        InvoiceRequsetBean invoiceRequsetBean = new InvoiceRequsetBean();
        invoiceRequsetBean.setInvoiceBean(invoiceBean);
        invoiceRequsetBean.setIsB2C(isB2C);
        invoiceRequsetBean.setNeedUpload(needUpload);
        invoiceRequsetBean.setShopName(shopName);
        invoiceRequsetBean.setOrderId(order_id);
        invoiceRequsetBean.setOrderStoreId(order_store_id);
        invoiceRequsetBean.setSupportInvoiceType(supportInvoiceType);
        invoiceRequsetBean.setIsCardFlag(isCardFlag);
        intent.putExtra("invoice_data", invoiceRequsetBean);
        activity.startActivityForResult(intent, 7552);
    }


    //拼单介绍
    public static void openGroupIntroduce(Activity activity) {
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.group_introduce));
    }

    //购物清单
    public static void openOrderGoodsList(Activity activity, List<CartGoodsBean> dataList,
                                          WeightNoticeBean weightNoticeBean, int fromType) {
        Intent intent = new Intent(activity, OrderGoodsListActivity.class);
        // The cast requires dataList to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException before the screen opens.
        intent.putParcelableArrayListExtra("extra_goods_List", (ArrayList<CartGoodsBean>) dataList);
        intent.putExtra("extra_weight_goods_notice", weightNoticeBean);
        // fromType goes under extra_order_input_type, next to the weight notice bean that explains
        // weighed goods.
        intent.putExtra("extra_order_input_type", fromType);
        activity.startActivity(intent);
    }

    //增加证件
    public static void openAddCertificate(Activity activity, int certId) {
        Intent intent = new Intent(activity, AddCertificateActivity.class);
        // customsDocId is sent only when certId is non-zero, so 0 means that no document id
        // reaches the screen.
        if (certId != 0)
            intent.putExtra("customsDocId", certId);
        activity.startActivity(intent);
    }

    //成长值
    public static void openGrowValue(Activity activity, int growLevel, int growValue) {
        Intent intent = new Intent(activity, GrowValueActivity.class);
        // The parameter order differs from the extras: growValue goes under grow_value and
        // growLevel under current_level.
        intent.putExtra("grow_value", growValue);
        intent.putExtra("current_level", growLevel);
        activity.startActivity(intent);
    }

    //物流
    public static void openLogisticsInformation(Activity activity, String storeID, String deliverRegionId, String delivery_no) {
        Intent intent = new Intent(activity, LogisticsInformationActivity.class);
        // The keys here are spelled order_stroe_id and develiy_no, while openLogisticsInforList
        // uses order_store_id; keep each spelling as written.
        intent.putExtra("order_stroe_id", storeID);
        intent.putExtra("deliverRegionId", deliverRegionId);
        intent.putExtra("develiy_no", delivery_no);
        activity.startActivity(intent);
    }

    //物流列表
    public static void openLogisticsInforList(Activity activity, String goodsBean) {
        Intent intent = new Intent(activity, LogisticsInforListActivity.class);
        intent.putExtra("order_store_id", goodsBean);
        activity.startActivity(intent);
    }

    //收银台
    public static void openCashier(Activity activity, String orderId, int payPrice, boolean unpaid_order, int marketId,
                                   int left_time_second_to_pay) {
        // The extra names differ from the parameter names: payPrice goes under unpaid_order_amount
        // as an int, unpaid_order under immediately_finish and marketId under channel_type.
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("unpaid_order_id", orderId);
        intent.putExtra("unpaid_order_amount", payPrice);
        intent.putExtra("immediately_finish", unpaid_order);
        intent.putExtra("channel_type", marketId);
        intent.putExtra("left_time_second_to_pay", left_time_second_to_pay);
        activity.startActivity(intent);
    }

    //收银台
    public static void openCashierInnerB2c(Activity activity, String orderId, int payPrice, boolean unpaid_order, int marketId,
                                           int left_time_second_to_pay, boolean isInnerB2Cstore) {
        // This is the same as openCashier except for the added is_inner_b2c flag.
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("unpaid_order_id", orderId);
        intent.putExtra("unpaid_order_amount", payPrice);
        intent.putExtra("immediately_finish", unpaid_order);
        intent.putExtra("channel_type", marketId);
        intent.putExtra("left_time_second_to_pay", left_time_second_to_pay);
        intent.putExtra("is_inner_b2c", isInnerB2Cstore);
        activity.startActivity(intent);
    }

    //立即购买进入订单填写页
    public static void openOrderInputWorldTime(Activity activity, GoodsDetailsBean bean, boolean isContinue,
                                               int selectPosition) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        // OrderInputActivity is told how it was entered by order_input_type. This method sends 1,
        // openOrderInputWithStore sends 2, the list variants send 3, 4 and 6, openOrderInputQrCode
        // sends 5, the two direct entries send 7 and the O2O joint entry sends 8.
        intent.putExtra("order_input_type", 1);
        // The single goods item is converted to an OrderStoreBean by OrderStoreBuilder using
        // isContinue and selectPosition. It goes under world_time_goods_data, the key shared by
        // the single-store entries.
        OrderStoreBean goods = OrderStoreBuilder.buildFromGoodsSku(bean, isContinue, selectPosition);
        intent.putExtra("world_time_goods_data", goods);
        activity.startActivity(intent);
    }

    //o2o拼单进入订单填写页
    public static void openOrderInputO2O(Activity activity, OrderStoreBean bean) {
        CartBizType goodsType = CartBizType.O2O_JOINT;
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 8);
        intent.putExtra("world_time_goods_data", bean);
        // goods_biz_type is fixed to O2O_JOINT here, and the prebuilt bean is passed through
        // unchanged.
        intent.putExtra("goods_biz_type", goodsType);
        activity.startActivity(intent);
    }

    //进入订单填写页
    public static void openOrderInputWithStore(Activity activity, OrderStoreBean bean) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 2);
        intent.putExtra("world_time_goods_data", bean);
        activity.startActivity(intent);
    }


    //立即结算
    public static void openOrderInputFlashPay(Activity activity,
                                              @android.support.annotation.NonNull ArrayList<OrderStoreBean> list) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 3);
        // List entries use flash_pay_goods_data instead of world_time_goods_data, and types 3, 4
        // and 6 differ only in the order_input_type value.
        intent.putParcelableArrayListExtra("flash_pay_goods_data", list);
        activity.startActivity(intent);
    }

    //进入订单填写页（类型4）
    public static void openOrderInputFlashPayType4(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> list) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 4);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", list);
        activity.startActivity(intent);
    }

    //进入订单填写页（类型6）
    public static void openOrderInputFlashPayType6(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> list) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 6);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", list);
        activity.startActivity(intent);
    }

    /**
     * 带商品码进入订单填写页
     *
     * @param orders    订单数据
     * @param goodsCode 商品码内容
     */
    public static void openOrderInputQrCode(Activity activity, @android.support.annotation.NonNull ArrayList<OrderStoreBean> orders,
                                            String goodsCode, String photo_remark) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 5);
        // Type 5 adds the scanned goods code and the photo remark alongside the order list.
        intent.putExtra("goods_qr_code", goodsCode);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", orders);
        intent.putExtra("photo_remark", photo_remark);
        activity.startActivity(intent);
    }

    //照片制作填写信息进去
    public static void openPhotoPrintWithOrders(Activity activity,
                                                @android.support.annotation.NonNull ArrayList<OrderStoreBean> list,
                                                String photo_remark) {
        // This launches PhotoPrintActivity, not OrderInputActivity, with type 5 and the list key.
        // Here photo_remark is sent under goods_qr_code, and no photo_remark extra is added.
        Intent intent = new Intent(activity, PhotoPrintActivity.class);
        intent.putExtra("order_input_type", 5);
        intent.putExtra("goods_qr_code", photo_remark);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", list);
        activity.startActivity(intent);
    }

    //关税
    public static void openTaxRate(Activity activity) {
        // Each web helper here adds its own string resource to the same fixed base address and
        // opens the result in WebActivity.
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.tax_rate_url));
    }

    //发票说明
    public static void openInvoiceNotice(Activity activity) {
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.invoice_notice_url));
    }

    //o2o 发票说明
    public static void openInvoiceO2ONotice(Activity activity) {
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.invoice_o2o_notice_url));
    }

    //可选发票说明
    public static void openInvoiceKexuanNotice(Activity activity) {
        WebActivity.start(activity, "", "https://m.shop.example/port-mobile/m/html/" + activity.getString(R.string.invoice_kexuan_notice_url));
    }

    //vipMall
    public static void openVipMall(Activity activity, int level) {
        Intent intent = new Intent(activity, VipMallActivity.class);
        intent.putExtra("level", level);
        activity.startActivity(intent);
    }

    //优惠券
    public static void openCoupons(Activity activity) {
        activity.startActivity(new Intent(activity, CouponsActivity.class));
    }

    //申请退款
    public static void openApplyForRefund(Activity activity, InitiateRefundBean bean) {
        Intent intent = new Intent(activity, ApplyForRefundActivity.class);
        intent.putExtra("refund_info", bean);
        activity.startActivity(intent);
    }

    //地推查询
    public static void openFlashCheck(Activity activity, String orderId, int isShareFlag) {
        Intent intent = new Intent(activity, FlashCheckActivity.class);
        intent.putExtra("order_id", orderId);
        // The share flag key is spelled is_share_flage, and openDiTuiPayResult uses the same
        // spelling.
        intent.putExtra("is_share_flage", isShareFlag);
        activity.startActivity(intent);
    }

    //地推支付结果页面
    public static void openDiTuiPayResult(Activity activity, String orderId, int pay_type, int isShareFlag) {
        Intent intent = new Intent(activity, DiTuiPayResultActivity.class);
        // The order id key here is order_Id with a capital I, while openFlashCheck uses order_id.
        intent.putExtra("order_Id", orderId);
        intent.putExtra("result_type", pay_type);
        intent.putExtra("is_share_flage", isShareFlag);
        activity.startActivity(intent);
    }

    //进入全额退款详情
    public static void openRefundFullDetails(Activity activity, String refundDetailId) {
        Intent intent = new Intent(activity, RefundFullDetailsActivity.class);
        intent.putExtra("refund_info_id", refundDetailId);
        activity.startActivity(intent);
    }


    //进入全额退款详情 - 带表格
    public static void openRefundFullDetailsWithTable(Activity activity, String refundDetailId, boolean isInfoTable) {
        Intent intent = new Intent(activity, RefundFullDetailsActivity.class);
        intent.putExtra("refund_info_id", refundDetailId);
        // info_table is sent only by this variant; openRefundFullDetails leaves it out.
        intent.putExtra("info_table", isInfoTable);
        activity.startActivity(intent);
    }

    //进入退款结果
    public static void openRefundResult(Activity activity, SponsorRefundResultBean bean) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("result_data", bean);
        activity.startActivity(intent);
    }

    //进入申请记录
    public static void openApplyRecord(Activity activity, String orderStoreId, String orderId, String userName) {
        Intent intent = new Intent(activity, ApplyRecordActivity.class);
        // The keys do not follow the parameter names: orderId goes under order_stroe_id and
        // orderStoreId under order_item_id.
        intent.putExtra("order_stroe_id", orderId);
        intent.putExtra("order_item_id", orderStoreId);
        intent.putExtra("user_name", userName);
        activity.startActivity(intent);
    }

    //进入取消订单
    public static void openCancelOrder(Activity activity, RequestCancelOrderBean bean) {
        Intent intent = new Intent(activity, CancleOrderActivity.class);
        intent.putExtra("refund_goods", bean);
        activity.startActivity(intent);
    }

    //进入店铺列表
    public static void openShopList(Activity activity) {
        activity.startActivity(new Intent(activity, New_ShopListActivity.class));

    }

    //进入发票详情
    public static void openInvoiceDetail(Activity activity, String orderId, ArrayList<OrderInvoiceOutputListBean> billinfolist, String shopname) {
        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        // The invoice list, shop name and order id are wrapped in one RequestInvoiceDetailBean
        // under detail_data, with orderId stored as the order-store id.
        RequestInvoiceDetailBean bean = new RequestInvoiceDetailBean();
        bean.setInvoices(billinfolist);
        bean.setShopName(shopname);
        bean.setOrderStoreID(orderId);
        intent.putExtra("detail_data", bean);
        activity.startActivity(intent);
    }

    //线下核销码
    public static void openOrderCode(Activity activity, String orderSerial) {
        Intent intent = new Intent(activity, OrderCodeActivity.class);
        intent.putExtra("order_code", orderSerial);
        activity.startActivity(intent);
    }

    //优惠券详情
    public static void openCouponDetails(Context context, CouponBean couponBean) {
        // The coupon and card screens have their own static start methods, so these helpers only
        // forward the Context and the bean.
        CouponDetailsActivity.start(context, couponBean);
    }

    //失效的储值卡
    public static void openCardInvalidDetails(Context context, CardInfoBean data) {
        CardInvalidDetailsActivity.start(context, data);
    }

    //有效储值卡详情
    public static void openCardValidDetails(Context context, CardInfoBean data) {
        CardValidDetailsActivity.start(context, data);
    }

    //立即使用
    public static void openCardUseDes(Context context, CardInfoBean data) {
        CardUseDesActivity.start(context, data);
    }

    //储值卡使用详情
    public static void openCardUseDetails(Context context, CardInfoBean data) {
        CardUseDetailsActivity.start(context, data);
    }


    //体质报告详情
    public static void openHealthDetail(Activity activity, String code, HealthBimBean bimBean) {
        Intent intent = new Intent(activity, HealthDetailActivity.class);
        // Both extras are optional. The code is added only when StringUtils2 reports it non-empty,
        // and the bean only when it is non-null, so the screen may receive neither.
        if (!StringUtils2.isEmpty((CharSequence) code)) {
            intent.putExtra("scaner_data", code);
        }
        if (bimBean != null) {
            intent.putExtra("list_data", bimBean);
        }
        activity.startActivity(intent);
    }

    //查看体质报告
    public static void openHealthReport(Activity activity) {
        activity.startActivity(new Intent(activity, HealthReportActivity.class));
    }

    //活动报名
    public static void openEventRegistration(Activity activity) {
        activity.startActivity(new Intent(activity, EventRegistrationActivity.class));
    }

    //直接进入订单填写页
    public static void openO2OJointOrderInput(Activity activity, GoodsDetailsBean bean) {
        // This is entry type 7 with biz type O2O_JOINT and marketDeliveryType 1. The store is
        // built by OrderStoreBuilder.buildExpressStore with the fixed argument 1.
        CartBizType goodsType = CartBizType.O2O_JOINT;
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 7);
        intent.putExtra("world_time_goods_data", OrderStoreBuilder.buildExpressStore(bean, 1));
        intent.putExtra("goods_biz_type", goodsType);
        intent.putExtra("marketDeliveryType", 1);
        activity.startActivity(intent);
    }

    //直接进入订单填写页
    public static void openGoodsOrderInput(Activity activity, GoodsDetailsBean bean, int selectPosition) {
        // The biz type comes from the store type: TYPE_WORLD gives WORLD_B2C, TYPE_INNER_B2C gives
        // INNER_B2C and anything else gives O2O. If bean.getStore() returns null, this throws
        // before any screen opens.
        int storeType = bean.getStore().getStoreType();
        CartBizType goodsType = storeType == StoreBean.TYPE_WORLD ?
                CartBizType.WORLD_B2C : storeType == StoreBean.TYPE_INNER_B2C ?
                CartBizType.INNER_B2C : CartBizType.O2O;
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 7);
        // This uses the same entry type 7 as openO2OJointOrderInput, but it builds a self-pickup
        // store from the selected position and sends marketDeliveryType 2.
        intent.putExtra("world_time_goods_data", OrderStoreBuilder.buildSelfPickupStore(bean,
                selectPosition));
        intent.putExtra("goods_biz_type", goodsType);
        intent.putExtra("marketDeliveryType", 2);
        activity.startActivity(intent);
    }

    //event商品的支付页面
    public static void openEventOrderInput(Activity activity, GoodsDetailsBean bean, boolean isContinue) {
        Intent intent = new Intent(activity, EventOrderInputActivity.class);
        intent.putExtra("order_input_type", 0);
        // Event goods go to EventOrderInputActivity with order_input_type 0, and the store is
        // built by buildFromGoodsDetails from bean.
        intent.putExtra("world_time_goods_data", OrderStoreBuilder.buildFromGoodsDetails(bean));
        activity.startActivity(intent);
    }

    //event商品的支付页面
    public static void openEventOrderInputWithStore(Activity activity, OrderStoreBean bean) {
        Intent intent = new Intent(activity, EventOrderInputActivity.class);
        intent.putExtra("order_input_type", 0);
        // This is the same as openEventOrderInput, but it takes an already built OrderStoreBean.
        intent.putExtra("world_time_goods_data", bean);
        activity.startActivity(intent);
    }

    //宝贝空间
    public static void openBabySpace(Activity activity) {
        activity.startActivity(new Intent(activity, BabySpaceActivity.class));
    }

    //进入event商品详情
    public static void openEventGoodsDetails(Activity activity, String shopId, String goodsId, String storeId) {
        // Every event branch above (proType 380 or isShowTimeSpikeView) opens this screen, and it
        // sends only the three ID keys.
        Intent intent = new Intent(activity, EventGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", shopId);
        bundle.putString("STORE_ID", goodsId);
        bundle.putString("SHOP_ID", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //认证页面，以 10001 请求结果
    public static void openJzAuth(Activity activity) {
        // The result comes back with the fixed request code 10001, which the caller must check in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, JzAuthActivity.class), 10001);
    }

    // 储值卡商品列表
    public static void openStorageCardShop(Activity activity, String skuId) {
        Intent intent = new Intent(activity, New_StorageCardShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SKUID", skuId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //储值消费记录
    public static void openConsumeRecord(Activity activity, String cardCode, String balance) {
        Intent intent = new Intent(activity, ConsumeRecordActivity.class);
        // The balance is passed as a String under value_card_balance, beside the card code, not as
        // a number.
        intent.putExtra("value_card_code", cardCode);
        intent.putExtra("value_card_balance", balance);
        activity.startActivity(intent);
    }

}
