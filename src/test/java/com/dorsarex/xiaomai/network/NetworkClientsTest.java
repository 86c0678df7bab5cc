package com.dorsarex.xiaomai.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.constants.GlobalCodes;
import com.dorsarex.xiaomai.global.utils.HashUtils;
import com.dorsarex.xiaomai.live.network.VideoRetrofitClient;
import com.dorsarex.xiaomai.live.network.api.ConsumeLogApi;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.dorsarex.xiaomai.newFrame.di.component.DaggerAppComponent;
import com.dorsarex.xiaomai.newFrame.di.module.AppModule;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's three shop clients, pointed at a local server by the server address setting: each
 * request arrives at its own endpoint path with the common parameters and signature its
 * interceptor adds (newFrame: ParamsSignInterceptor, old: HttpRequestInterceptor, live:
 * SignInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientsTest {

    /** What the local server received. */
    static final class Received {
        String path;
        String sign;
        String t;
        String s;
        String token;
        String device;
        String body;
    }

    private final BlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Received r = new Received();
                r.path = exchange.getRequestURI().getRawPath();
                r.sign = exchange.getRequestHeaders().getFirst("sign");
                r.t = exchange.getRequestHeaders().getFirst("t");
                r.s = exchange.getRequestHeaders().getFirst("s");
                r.token = exchange.getRequestHeaders().getFirst("token");
                r.device = exchange.getRequestHeaders().getFirst("device");
                r.body = read(exchange.getRequestBody());
                received.add(r);
                byte[] answer = "{\"_code\":\"000000\",\"_msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();

        context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(
                gson.fromJson("{\"memberId\":\"7\",\"token\":\"tk\"}", LoginMemberBean.class)));
        DqgApplication.setShopBean(context, gson.fromJson("{\"shopId\":\"12\"}", ShopBean.class));
        DqgApplication.getSpHelper(context).putString(GlobalCodes.CUSTOMER_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private Received next() throws InterruptedException {
        Received r = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the local server got no request", r);
        return r;
    }

    /** sign = hash(token & hash(body & t) & APP & secret & t), over the body exactly as sent. */
    private static void assertSigned(Received r, String token, String secret) {
        assertEquals("APP", r.s);
        assertEquals(token, r.token);
        assertEquals(HashUtils.hash(token + "&" + HashUtils.hash(r.body + "&" + r.t) + "&APP&" + secret + "&" + r.t), r.sign);
    }

    private static void assertCommonParams(JSONObject body) {
        assertEquals("tk", body.optString("token"));
        assertEquals("7", body.optString("memberId"));
        assertEquals(218, body.optInt("channel"));
        assertEquals("12", body.optString("shopId"));
        assertEquals(3, body.optInt("v"));
    }

    @Test
    public void newFrameClientSignsAndReachesTheLocalServer() throws Exception {
        ServerResponse response = DaggerAppComponent.builder()
                .appModule(new AppModule((DqgApplication) RuntimeEnvironment.getApplication()))
                .build().getDataManager().drawCoupon("1", "c9").blockingFirst();
        assertEquals("000000", response.getCode());

        Received r = next();
        assertEquals("/universe-api/coupon/draw", r.path);
        JSONObject body = new JSONObject(r.body);
        assertEquals("c9", body.getString("couponId"));
        assertCommonParams(body);
        assertSigned(r, "tk", "YOUR_SIGN_SECRET");
    }

    @Test
    public void oldClientSignsAndReachesTheLocalServer() throws Exception {
        retrofit2.Response<com.dorsarex.xiaomai.network.callback.ApiResponse> response = RetrofitClient.INSTANCE
                .create(CustomsDocApi.class).deleteCustomsDoc("5").bind(new DisposableModel()).execute();
        assertEquals("000000", response.body().getCode());

        Received r = next();
        assertEquals("/api/address/deleteCustomsDoc", r.path);
        JSONObject body = new JSONObject(r.body);
        assertEquals("5", body.getString("customsDocId"));
        assertCommonParams(body);
        assertSigned(r, "tk", "YOUR_SIGN_KEY");
        assertEquals(DqgApplication.getEncodedDeviceId(context), r.device);
    }

    @Test
    public void aFormShopIdOfZeroGoesAsTheStoredShop() throws Exception {
        RetrofitClient.INSTANCE.create(com.dorsarex.xiaomai.network.api.AddressApi.class).getAddressList(0)
                .bind(new DisposableModel()).execute();
        assertEquals("12", new JSONObject(next().body).getString("shopId"));

        DaggerAppComponent.builder().appModule(new AppModule((DqgApplication) RuntimeEnvironment.getApplication()))
                .build().getDataManager().loadClassify("0").blockingFirst();
        assertEquals("12", new JSONObject(next().body).getString("shopId"));
    }

    @Test
    public void liveClientSignsAndReachesTheLocalServer() throws Exception {
        RequestBody gift = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"giftId\":\"3\"}");
        VideoRetrofitClient.INSTANCE.create(ConsumeLogApi.class).sendGiftToAnchor(gift)
                .bind(new DisposableModel()).execute();

        Received r = next();
        assertEquals("/video-api/consumeLog/sendGiftToAnchor", r.path);
        assertEquals("3", new JSONObject(r.body).getString("giftId"));
        // The live interceptor signs with an empty token and uid.
        assertSigned(r, "", "");
    }

    @Test
    public void withoutTheSettingRequestsKeepTheirOwnHost() throws Exception {
        DqgApplication.getSpHelper(context).putString(GlobalCodes.CUSTOMER_URL_KEY, "");
        final String[] seen = new String[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DynamicIpInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        seen[0] = chain.request().url().toString();
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(204).message("").body(ResponseBody.create(null, "")).build();
                    }
                }).build();
        client.newCall(new Request.Builder().url("https://api.store.example/api/cart/list").build()).execute().close();
        assertEquals("https://api.store.example/api/cart/list", seen[0]);
    }
}
