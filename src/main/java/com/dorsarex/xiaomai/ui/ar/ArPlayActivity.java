/*
 * Hosts an embedded Unity player in rlAr, sends it shop, environment and user values at creation,
 * and forwards unhandled key, touch and motion input to it. The public string methods
 * getMarketing, splashStop, quit, getGoodsId and goGoodsDetail are not called from within this
 * class. getGoodsId asks the presenter for goods details, and the presenter's callbacks store
 * either the bean or the error; goGoodsDetail then navigates or reports that error to Unity.
 * Closing goes through the FINISH_SCAN EventBus event, which this activity also receives and
 * answers with finish().
 */
package com.dorsarex.xiaomai.ui.ar;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArPlayActivity extends BaseMvpActivity implements ArPlayContract.View2{
    @BindView(R.id.iv_back_white)
    ImageView ivBackWhite;
    @BindView(R.id.rb_code)
    RadioButton rbCode;
    @BindView(R.id.rb_ar)
    RadioButton rbAr;
    @BindView(R.id.rg_code_ar)
    RadioGroup rgCodeAr;
    @BindView(R.id.rl_ar)
    RelativeLayout rlAr;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private MyUnityPlayer unityPlayer;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_title_badge)
    TextView tvTitleBadge;
    private String storeId;
    private String goodsId;
    private GoodsDetailsBean mGoodsDetailsBean = null;
    private String errorMsg;
    private int time =0;
    private ArPlayContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        setContentView(R.layout.activity_ar_play);
        ButterKnife.bind(this);
        // Registering lets onEvent receive FINISH_SCAN, and onDestroy undoes it. Dropping either
        // side would leave the event unhandled or keep the activity registered after destruction.
        EventBus.getDefault().register(this);
        Glide.with(this).asGif().load(R.drawable.ic_ar_loading).into(ivLoading);
        presenter = new ArPlayPresenterImpl(this);
        unityPlayer = new MyUnityPlayer(this);
        unityPlayer.requestFocus();
        // Each message names a Unity object, a method on it and one string argument. These four go
        // to the object Camera in this order and end with cameraStart.
        UnityPlayer.UnitySendMessage("Camera","GetShopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
        UnityPlayer.UnitySendMessage("Camera","Getenvironment","7.1.0.7pro".contains("beta") ? "test":"production");
        UnityPlayer.UnitySendMessage("Camera","GetUserId",DqgApplication.getMemberId(DqgApplication.getAppContext()));
        UnityPlayer.UnitySendMessage("Camera","cameraStart","7");
        rlAr.addView(unityPlayer.getView());
    }

    /**
     * Back posts FINISH_SCAN instead of calling finish, so every subscriber to the event, this
     * activity included, is notified. The cart button opens the main screen without closing this
     * one.
     */
    @OnClick({R.id.iv_back_white, R.id.iv_cart})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FINISH_SCAN));
                break;
            case R.id.iv_cart:
                New_MainActivity.start(getContext());
                break;
        }
    }


    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    public void getMarketing(String info){
        // The input needs at least two comma-separated parts. Part two becomes the first string
        // passed to WebActivity.start and part one the second, so a,b passes b then a; fewer parts
        // throw an index exception.
        String[] infos = info.split(",");
        List<String> list = Arrays.asList(infos);
        WebActivity.start(getContext(),list.get(1),list.get(0));
    }

    public void splashStop(String str){
        // The argument is ignored. The no-argument Handler uses the calling thread's looper, so
        // the caller needs one, and hiding happens about 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadView();
            }
        },100);

    }

    public void hideLoadView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ivLoading.getVisibility() == View.VISIBLE){
                    ivLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    public void quit(String str){
        finish();
    }

    public  void goGoodsDetail(String goods_id){
        // isFastClick drops a call that comes within one second of the previous one. Before any
        // load has returned, errorMsg and the bean are both null, so nothing happens.
        if (!isFastClick()){
            // Navigates only after a successful load. Otherwise a non-null errorMsg goes to the Unity
            // object "GameObjectmessage".
            if (TextUtils.isEmpty(errorMsg)&&mGoodsDetailsBean != null) {
                // The store and shop ids become strings by concatenation. The boolean is whether
                // the first SKU's pro type equals 999, and that SKU's pro id is parsed as an int,
                // so an empty SKU list or a non-numeric id throws here.
                IntentNavigator.openGoodsDetailsWithStats(this, mGoodsDetailsBean.getGoodsId(), "" + mGoodsDetailsBean
                        .getStore().getStoreId(), mGoodsDetailsBean.getStore().getStoreType(), "" + mGoodsDetailsBean
                        .getShopId(), mGoodsDetailsBean.getSkus().get(0).getProType() == 999, Integer.parseInt
                        (mGoodsDetailsBean.getSkus().get(0).getProId()));
                finish();
            } else if (errorMsg != null) {
                UnityPlayer.UnitySendMessage("GameObjectmessage","message",errorMsg);
            }
        }
    }

    public void getGoodsId(String id){
        // Only the first id triggers a load while a bean is held. After an error the bean is null
        // again, so the next call retries. The store id sent is always empty.
        if (mGoodsDetailsBean == null) {
            goodsId = id;
            presenter.loadGoods(goodsId, "");
        }
    }

    @Override
    public void showContentView(GoodsDetailsBean goodsDetailsBean) {
        // Setting an empty message rather than null is what lets goGoodsDetail's isEmpty check
        // pass.
        errorMsg = "";
        mGoodsDetailsBean = goodsDetailsBean;
    }

    @Override
    public void getGoodsError(String errorMsg) {
        // Clearing the bean sends goGoodsDetail into the error branch and lets getGoodsId load
        // again.
        this.errorMsg = errorMsg;
        mGoodsDetailsBean = null;
    }

    @Override
    public void setCartNum(int num) {

    }

    @Override
    public void onBackPressed() {
        // On the main thread the runnable runs at once, so FINISH_SCAN is posted before the
        // default back handling finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FINISH_SCAN));
            }
        });

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and posts FINISH_SCAN. Other keys return false without
        // reaching the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FINISH_SCAN));
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unityPlayer.quit();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses are counted so that onResume can tell the first resume from a return to this
        // screen.
        time++;
        unityPlayer.pause();
        overridePendingTransition(0, R.anim.anim_activity_alpha_enter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the first resume time is 0 and the cart stays hidden. After any pause the
                // cart and badge show only when the cart holds items, so a count of 3 shows the
                // badge text 3.
                if (time != 0){
                    if (CartManager.CART.getCartCount() > 0) {
                        ivCart.setVisibility(View.VISIBLE);
                        tvTitleBadge.setVisibility(View.VISIBLE);
                        tvTitleBadge.setText(CartManager.CART.getCartCount()+"");
                    }else {
                        ivCart.setVisibility(View.GONE);
                        tvTitleBadge.setVisibility(View.GONE);
                    }
                }else {
                    ivCart.setVisibility(View.GONE);
                    tvTitleBadge.setVisibility(View.GONE);
                }
            }
        });
        unityPlayer.resume();
    }

    @Subscribe
    public void onEvent(EventMsg msg){
        if (msg.type == EventMsg.EventType.FINISH_SCAN){
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go to Unity; all others follow normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

   /**
    * The stored time starts at construction, so a call within one second of creation also counts
    * as fast. Each call then stores its own time: calls at 0.5 s, 1.2 s and 2.5 s give gaps of 500
    * ms and 700 ms (fast), then 1300 ms (not fast).
    */
   private Date tempDate = new Date(System.currentTimeMillis());
    public boolean isFastClick() {
        Date date = new Date(System.currentTimeMillis());
        long between = date.getTime() - tempDate.getTime();
        tempDate = date;
        if(between<=1000){
            return true;
        }
        return false;
    }
}
