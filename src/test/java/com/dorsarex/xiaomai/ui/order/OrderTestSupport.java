package com.dorsarex.xiaomai.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.mine.address.AddressEditActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;
import shopserver.ShopState;

/** What the order tests share: the signed-in member at the first shop, a cart, and reading screens. */
public final class OrderTestSupport {

    public static final String MEMBER = "2001";

    private OrderTestSupport() {
    }

    /** Member 2001 signed in (the token the server issued at login) at the Wangfujing shop. */
    public static ShopState signIn() {
        TestHost.connect(TestHost.WANGFUJING);
        String token = "order-test-" + MEMBER;
        ShopServer.state().tokens.put(token, MEMBER);
        return signIn("{\"memberId\":\"" + MEMBER + "\",\"token\":\"" + token + "\",\"mobile\":\"13800138000\"}");
    }

    /** A number the shop doesn't know becomes a member by its first quick login, signed in at the Wangfujing shop. */
    public static ShopState signInNewMember(String mobile) throws Exception {
        TestHost.connect(TestHost.WANGFUJING);
        post("member/sendVerifyCode", "mobile=" + mobile + "&type=1");
        String code = null;
        for (JsonObject sms : ShopServer.state().stored("smsCodes")) {
            if (sms.get("mobile").getAsString().equals(mobile)) {
                code = sms.get("code").getAsString();
            }
        }
        return signIn(post("member/loginByCode", "mobile=" + mobile + "&verifyCode=" + code).get("_data").toString());
    }

    private static JsonObject post(String path, String form) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(ShopServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build())
                .execute().body().string();
        return new Gson().fromJson(answer, JsonObject.class);
    }

    private static ShopState signIn(String login) {
        ShopState state = ShopServer.state();
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN)
                .setPayload(new Gson().fromJson(login, LoginMemberBean.class)));
        DqgApplication.setShopBean(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(ShopState.find(state.seedList("shops"), "shopId", "101"), ShopBean.class));
        CartManager.CART.prepare();
        TestHost.settle();
        CartManager.CART.clear();
        return state;
    }

    /** Puts num pieces of a seed SKU into the cart, selected and buyable as the cart's check leaves them. */
    public static void addToCart(ShopState state, String goodsId, String skuId, int num) {
        JsonObject goods = ShopState.find(state.seedList("goods"), "goodsId", goodsId);
        JsonObject sku = null;
        for (JsonElement element : goods.getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                sku = element.getAsJsonObject();
            }
        }
        JsonObject listed = new JsonObject();
        for (String field : new String[]{"goodsId", "goodsName", "coverImage", "goodsType", "storeId", "storeType", "storeName", "delivery"}) {
            listed.add(field, goods.get(field));
        }
        for (String field : new String[]{"skuId", "salePrice", "specName", "goodsStock", "salesUnit"}) {
            listed.add(field, sku.get(field));
        }
        Gson gson = new Gson();
        StoreBean store = gson.fromJson(ShopState.find(state.seedList("stores"), "storeId", goods.get("storeId").getAsString()), StoreBean.class);
        GoodsBean bean = gson.fromJson(listed, GoodsBean.class);
        bean.setStore(store);
        for (int i = 0; i < num; i++) {
            CartManager.CART.add(store, bean);
        }
        for (List<CartGoodsBean> lines : CartManager.CART.getData().values()) {
            for (CartGoodsBean line : lines) {
                line.setSelected(true);
                line.setCanBuy(1);
            }
        }
    }

    /** The confirm page as the cart's settle opens it for O2O goods delivered home. */
    public static OrderInputActivity openConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInputActivity.class);
        intent.putExtra("foodsDeliveryType", -1);
        intent.putExtra("marketDeliveryType", 1);
        intent.putExtra("b2cDeliveryType", -1);
        intent.putExtra("deliveryType", 1);
        intent.putExtra("goods_biz_type", CartBizType.O2O);
        OrderInputActivity confirm = Robolectric.buildActivity(OrderInputActivity.class, intent).setup().get();
        TestHost.settle();
        return confirm;
    }

    /** Picks the delivery address (by its text) in the address picker and the first delivery time. */
    public static void chooseAddressAndTime(OrderInputActivity confirm, String address) {
        confirm.findViewById(R.id.ll_address).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        OrderAddrListActivity picker = Robolectric.buildActivity(OrderAddrListActivity.class, pick).setup().get();
        TestHost.settle();
        ListView addresses = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < addresses.getAdapter().getCount(); i++) {
            View row = addresses.getAdapter().getView(i, null, addresses);
            if (texts(row).contains(address)) {
                addresses.performItemClick(row, i, i);
                break;
            }
        }
        shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestHost.settle();
        confirm.findViewById(R.id.ll_delivery_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView times = find(popup.getContentView(), ListView.class);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        TestHost.settle();
    }

    /** From an address picker: its 新增地址 form filled for 陈麦穗 in 东城区 at the given address, saved and handed back. */
    public static void addAddress(Activity picker, String address) {
        picker.findViewById(R.id.tv_title_right).performClick();
        Intent add = shadowOf(picker).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class, add).setup().get();
        String[] form = {"陈麦穗", "13655558888", "北京市", "北京市", "东城区", address};
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_province, R.id.et_city, R.id.et_area, R.id.et_address};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) edit.findViewById(fields[i])).setText(form[i]);
        }
        edit.findViewById(R.id.tv_title_right).performClick();
        TestHost.settle();
        shadowOf(picker).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestHost.settle();
    }

    /** Cart -> confirm (address picker, delivery time) -> submit: places an unpaid order; answers the cashier's intent. */
    public static Intent placeOrder(ShopState state) {
        addToCart(state, "1001", "10011", 2);   // flash price 4.90 each
        addToCart(state, "1002", "10021", 1);   // 9.90
        OrderInputActivity confirm = openConfirm();
        chooseAddressAndTime(confirm, "王府井大街1号院");
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        return shadowOf(confirm).getNextStartedActivity();
    }

    /** Taps the button, and again once it takes taps again, while the shop holds back its first answer. */
    public static void tapTwiceBeforeTheAnswer(View button) {
        synchronized (ShopServer.state()) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
        }
        TestHost.settle();
    }

    /** The latest order the member placed (the server's record). */
    public static JsonObject latestOrder(ShopState state) {
        List<JsonObject> orders = state.stored("orders");
        return orders.get(orders.size() - 1);
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text view under view with exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
