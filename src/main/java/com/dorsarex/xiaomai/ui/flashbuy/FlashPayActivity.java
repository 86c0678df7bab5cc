/*
 * Runs a self-checkout screen where the shopper adds goods to a cart by scanning barcodes with the
 * camera or typing a code, then settles the cart. UI events go to FlashPayPresenter, which calls
 * back through the FlashPayView methods (showGoods, showShopBag, showGoodsBuy, showShopChanged and
 * others) to redraw the cart or open dialogs. A radio group switches between scan mode and
 * manual-entry mode, and the presenter's showGoods returns the screen to scan mode. Scanning is
 * stopped while most dialogs are open and restarted after a 1.5 s delay when they close. The
 * camera is opened in onStart and released in onStop.
 */
package com.dorsarex.xiaomai.ui.flashbuy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.FlashPayKeyBordView;
import com.dorsarex.xiaomai.internal.widget.loading.LoadingView;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ConfirmDialogListener;
import com.dorsarex.xiaomai.internal.widget.dialog.DialogBean;
import com.dorsarex.xiaomai.internal.widget.dialog.FlashCartClearDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.FlashGoodsBuyDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.NoticeDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShopBagDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShopChangedDialogFragment;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.VerificationOrderBean;
import com.dorsarex.xiaomai.ui.flashbuy.decoration.GoodsItemDecoration;
import com.dorsarex.xiaomai.ui.flashbuy.adapter.FlashGoodsListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlashPayActivity extends BaseMvpActivity implements QRCodeView.Delegate, FlashPayContract.FlashPayView {

    /**
     * Upper limit on code length, enforced only by the on-screen keypad's digit insertion; the
     * EditText itself has no length filter in this class.
     */
    public static final int MAX_CODE_LENGTH = 20;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_goods_code)
    EditText etGoodsCode;
    @BindView(R.id.rl_enter)
    RelativeLayout rlEnter;
    @BindView(R.id.rb_code)
    RadioButton rbCode;
    @BindView(R.id.rb_enter)
    RadioButton rbEnter;
    @BindView(R.id.rg_code_ar)
    RadioGroup rgCodeAr;
    @BindView(R.id.layer_keyBord)
    FlashPayKeyBordView keyBordView;
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    @BindView(R.id.tv_actually_amount)
    TextView tvActuallyAmount;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.tv_buy_num_tips)
    TextView tvBuyNumTips;
    @BindView(R.id.layer_goods)
    View layerGoods;
    @BindView(R.id.tv_origin_amount)
    TextView tvOriginAmount;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_steps)
    LinearLayout llSteps;

    /**
     * Created in onCreate after super.onCreate, so it is null before that point; getPresenter and
     * createPresenter both return this same instance.
     */
    private FlashPayPresenter presenter;
    private LoadingView loadingView;
    private FlashGoodsListAdapter goodsAdapter;
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    public Presenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightning_pay);
        ButterKnife.bind(this);
        presenter = new FlashPayPresenter(this);
        initListeners();
        setupViews();
    }

    private void initListeners() {
        mQRCodeView.setDelegate(this);
        loadingView = new LoadingView(this);
        // The two branches switch the screen's mode. Scan mode restarts barcode spotting and shows
        // the cart layer. Entry mode stops spotting, shows the code field and opens the system
        // soft keyboard. The custom keypad is hidden in both branches.
        rgCodeAr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_code:
                        mQRCodeView.startSpotAndShowRect();
                        rlEnter.setVisibility(View.GONE);
                        rbCode.setSelected(true);
                        rbEnter.setSelected(false);
                        keyBordView.setVisibility(View.GONE);
                        layerGoods.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rb_enter:
                        mQRCodeView.stopSpotAndHiddenRect();
                        rlEnter.setVisibility(View.VISIBLE);
                        rbCode.setSelected(false);
                        rbEnter.setSelected(true);
                        keyBordView.setVisibility(View.GONE);
                        layerGoods.setVisibility(View.GONE);
                        showInputFocus(etGoodsCode);
                        break;
                }
                // Reached for both ids and for any other id, so each check change is reported
                // exactly once.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // Hides the tips banner 2000 ms after the listeners are set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvTips.setVisibility(View.GONE);
            }
        }, 2000);

        // Posted so that it runs after onCreate returns, not inline during setup.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int height = llEmpty.getMeasuredHeight();
                // A MeasureSpec of 0 is UNSPECIFIED, so llSteps reports its natural content height
                // regardless of its parent.
                llSteps.measure(0, 0);
                int realHeight = llSteps.getMeasuredHeight();

                // Shrinks the steps illustration proportionally when it is taller than the
                // empty-cart area. For example, with a 1080 px screen, height 600 and realHeight
                // 900, the width becomes 1080*600/900 = 720 and the height is capped at 600. If it
                // already fits, its layout params are left unchanged.
                if (realHeight > height) {
                    int width = ScreenUtils.getScreenWidth() * height / realHeight;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                            height);
                    llSteps.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Makes the field editable and focused before asking the input method to show, because
     * showSoftInput only acts on a view that can hold focus.
     */
    private void showInputFocus(EditText edit) {
        edit.setEnabled(true);
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    private void setupViews() {
        // Four columns per row of cart goods.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        rvList.addItemDecoration(new GoodsItemDecoration());
        goodsAdapter = new FlashGoodsListAdapter();
        rvList.setAdapter(goodsAdapter);
        // Deleting an item asks for confirmation first, while quantity changes go straight to the
        // presenter.
        goodsAdapter.setOnGoodsChangeListener(new FlashGoodsListAdapter.OnGoodsChangeListener() {
            @Override
            public void onGoodsDelete(CartGoodsBean goods) {
                showDeleteConfirm(goods);
            }

            @Override
            public void onGoodsNumChanged(CartGoodsBean goods, int num) {
                presenter.changeGoodsNum(goods, num);
            }
        });

        etGoodsCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only while the field holds at least one character,
                // including whitespace; submitGoodsCode still rejects a code that is blank after
                // trimming.
                if (s.length() > 0) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        keyBordView.setOnKeyBordClickListener(new FlashPayKeyBordView.KeyBordClickListener() {
            @Override
            public void onNumberClick(int number) {

                // Works on the trimmed code but uses the EditText's own cursor. When the field is
                // empty, the digit becomes the whole text and the cursor goes to 1. At 20 or more
                // characters the press is ignored.
                char[] chars = getGoodsCode().toCharArray();
                if (chars.length == 0) {
                    etGoodsCode.setText("" + number);
                    etGoodsCode.setSelection(1);
                } else if (chars.length < FlashPayActivity.MAX_CODE_LENGTH) {
                    // Insert the digit at the cursor position
                    List<Character> list = new ArrayList<Character>();
                    for (char c : chars) {
                        list.add(c);
                    }

                    // A negative selection (no cursor) is treated as position 0, so the digit is
                    // inserted at the start.
                    int position = etGoodsCode.getSelectionEnd();
                    position = position < 0 ? 0 : position;
                    // Adding 48 turns the digit into its character, e.g. 7 becomes '7'. Example:
                    // code "123" with the cursor at 1 and digit 9 gives the list 1,9,2,3, so the
                    // text is "1923" and the cursor moves to 2.
                    list.add(position, (char) (number + 48));
                    chars = new char[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        chars[i] = list.get(i);
                    }
                    etGoodsCode.setText(String.valueOf(chars));
                    position += 1;
                    // The cursor is clamped to 20. Since insertion only happens below 20
                    // characters, the new text is at most 20 long.
                    etGoodsCode.setSelection(position > FlashPayActivity.MAX_CODE_LENGTH ? FlashPayActivity.MAX_CODE_LENGTH : position);
                }

            }

            @Override
            public void onDeleteClick() {
                // Nothing to delete from an empty or all-whitespace field.
                if (TextUtils.isEmpty(getGoodsCode())) {
                    return;
                }

                // Blank out the character before the cursor, then strip the blanks
                char[] chars = getGoodsCode().toCharArray();
                int position = etGoodsCode.getSelectionEnd();
                position -= 1;
                // A cursor at the very start has no preceding character, so the press is ignored.
                if (position == -1) {
                    return;
                }
                // Marks the character before the cursor with a space and then removes every space.
                // Example: "1234" with the cursor at 2 gives position 1, then "1 34", then "134",
                // with the cursor at 1. Any other spaces in the text are removed too.
                chars[position] = ' ';
                String code = String.valueOf(chars);
                code = code.replace(" ", "");
                etGoodsCode.setText(code);
                etGoodsCode.setSelection(position);
            }

            @Override
            public void onConfirmClick() {
                submitGoodsCode();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded each time the screen returns to the foreground, so changes made
        // elsewhere show up here.
        presenter.loadCart();
    }

    private String getGoodsCode() {
        // Trimmed, so a whitespace-only entry counts as empty.
        return etGoodsCode.getText().toString().trim();
    }

    @Override
    public void showGoods(List<CartGoodsBean> goodsList, float actuallyAmount, float totalAmount, float discountAmount) {
        // A refreshed cart always sends the user back to scan mode. Checking rbCode fires the
        // radio listener, which restarts spotting and hides the entry field.
        if (!rbCode.isChecked()) {
            etGoodsCode.setText("");
            rbCode.setChecked(true);
        }

        if (goodsList == null || goodsList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // The adapter receives the list as given, null included; the empty view above covers both
        // the null and the empty case.
        goodsAdapter.setNewData(goodsList);

        SpanUtils utils = new SpanUtils();
        // The formatted price is split at the decimal point so the integer part can be drawn at a
        // larger size. For example, a formatted "12.50" gives ["12","50"] and is shown as ¥ +
        // large "12" + ".50". If the string has no point, only the integer part is appended.
        String[] amounts = PriceFormatter.format(actuallyAmount).split("\\.");
        if (amounts.length == 1) {
            tvActuallyAmount.setText(utils
                    .append("合计：").append("¥").setForegroundColor(ContextCompat.getColor(this, R.color.color_theme))
                    .append(amounts[0]).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .create());
        } else {
            tvActuallyAmount.setText(utils
                    .append("合计：").append("¥").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .append(amounts[0]).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .append("." + amounts[1]).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                    .create());
        }

        int buyNum = presenter.getGoodsCount();
        // Shows the presenter's item count against a fixed figure of 30.
        tvBuyNumTips.setText("已添加" + buyNum + "/30件商品");
        // The discount line appears only for a positive discount; zero or negative hides it.
        if (discountAmount > 0) {
            tvCouponAmount.setText("优惠：¥" + PriceFormatter.format(discountAmount));
            tvCouponAmount.setVisibility(View.VISIBLE);
        } else {
            tvCouponAmount.setVisibility(View.GONE);
        }

    }

    @Override
    public void startScanDelayed() {
        // Resumes spotting after 1500 ms. It is called when dialogs close so that a barcode still
        // in view is not read again at once.
        mQRCodeView.startSpotDelay(1500);
    }

    @OnClick({R.id.iv_back_white, R.id.iv_lightning_clear, R.id.tv_confirm, R.id.tv_settle})
    @Optional
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked id. Back finishes the screen. Clear opens the clear dialog
        // only when the cart has goods and otherwise does nothing. Confirm submits the typed code.
        // Settle needs at least one item.
        int id = v.getId();
        if (id != R.id.iv_back_white) {
            if (id != R.id.iv_lightning_clear) {
                if (id != R.id.tv_confirm) {
                    if (id == R.id.tv_settle) {
                        if (presenter.getGoodsCount() == 0) {
                            showToast("请先选购商品");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            // Returns early after recording the click itself, so this path also
                            // records it exactly once.
                            return;
                        }
                        presenter.settle();
                    }
                } else {
                    submitGoodsCode();
                }
            } else if (presenter.getGoodsCount() != 0) {
                showClearCartDialog();
            }
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void showShopBag(CartGoodsBean bagGoodsBean, CartGoodsBean originGoods) {
        // Spotting is paused while the bag dialog is open and restarted from onDismissed.
        stopScan();
        final ShopBagDialogFragment dialogFragment = new ShopBagDialogFragment();
        dialogFragment.setGoods(bagGoodsBean, originGoods);
        dialogFragment.show(getSupportFragmentManager(), "bag");
        dialogFragment.setShopBagListener(new ShopBagDialogFragment.ShopBagListener() {
            @Override
            public void onConfirm(ShopBagDialogFragment fragment, List<CartGoodsBean> bagGoods) {
                fragment.dismiss();
                // Confirm passes the chosen bag goods to the presenter, while cancel passes null.
                // Both dismiss first, and the dismissal then restarts scanning.
                presenter.confirmShopBag(bagGoods);
            }

            @Override
            public void onCancel(ShopBagDialogFragment fragment) {
                fragment.dismiss();
                presenter.confirmShopBag(null);
            }

            @Override
            public void onDismissed(ShopBagDialogFragment fragment) {
                startScanDelayed();
            }
        });

    }

    @Override
    public void stopScan() {
        // Stops spotting only; the camera stays open until onStop.
        mQRCodeView.stopSpot();
    }

    private void submitGoodsCode() {
        // Blank or whitespace-only input shows a prompt and no query is sent.
        if (TextUtils.isEmpty(etGoodsCode.getText().toString().trim())) {
            showToast("请输入商品条形码");
            return;
        }
        presenter.queryGoods(etGoodsCode.getText().toString().trim());
    }

    private void showClearCartDialog() {
        // Scanning is paused for the dialog. Both buttons dismiss it and restart scanning after
        // the delay, whether or not the cart is cleared.
        stopScan();
        final FlashCartClearDialogFragment dialog = new FlashCartClearDialogFragment();
        dialog.show(getSupportFragmentManager(), "clear");
        dialog.setCartClearListener(new FlashCartClearDialogFragment.CartClearListener() {
            @Override
            public void onConfirm() {
                presenter.clearCart();
                dialog.dismiss();
                startScanDelayed();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                startScanDelayed();
            }
        });
    }

    @Override
    public void showDeleteConfirm(final CartGoodsBean goods) {
        DialogBean tips = new DialogBean();
        tips.setContent(getString(R.string.delete_goods_tips));
        tips.setCancelText(getString(R.string.cancel));
        tips.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(tips);
        // Cancel resumes scanning after the delay. Confirm only asks the presenter to delete the
        // item and does not restart scanning here.
        dialogFragment.setConfirmDialogListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                startScanDelayed();
            }

            @Override
            public void onConfirm() {
                presenter.deleteGoods(goods);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmDelte");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is reopened on every start to pair with stopCamera in onStop. The scan frame
        // and spotting are resumed only in scan mode, and spotting only when the presenter allows
        // it.
        mQRCodeView.startCamera();
        if (rbCode.isChecked()) {
            mQRCodeView.showScanRect();
        }
        if (presenter.shouldStartSpot()) {
            if (rbCode.isChecked()) {
                mQRCodeView.startSpot();
            }
        }
    }

    @Override
    protected void onStop() {
        // Releases the camera before the superclass stops, so it is not held while the activity is
        // in the background.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The loading indicator is shown before the lookup. The scanned text goes to the same
        // query as a manually typed code.
        loadingView.show();
        presenter.queryGoods(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机失败");
    }

    @Override
    public void showShopName(ShopBean shopBean) {
        // The title is changed only when a non-empty shop name is given; otherwise the existing
        // title is kept.
        if (shopBean != null && !TextUtils.isEmpty(shopBean.getShopName())) {
            String shopName = shopBean.getShopName();
            if (shopName.startsWith("")) {
                shopName = shopName.replace("", "");
            }
            tvTitle.setText(shopName);
        }
    }

    public FlashPayContract.Presenter createPresenter() {
        return presenter;
    }


    @Override
    public void showGoodsBuy(CartGoodsBean goods) {
        // Cancel resumes scanning. Confirm dismisses and adds the goods with the flag false.
        // Quantity changes and plain dismissal do nothing here.
        FlashGoodsBuyDialogFragment dialog = new FlashGoodsBuyDialogFragment();
        dialog.setGoods(goods);
        dialog.show(getSupportFragmentManager(), "goods_buy");
        dialog.setListener(new FlashGoodsBuyDialogFragment.FlashGoodsBuyListener() {
            @Override
            public void onQuantityChanged(CartGoodsBean newData) {

            }

            @Override
            public void onCancel(FlashGoodsBuyDialogFragment dialog) {
                dialog.dismiss();
                startScanDelayed();
            }

            @Override
            public void onConfirm(FlashGoodsBuyDialogFragment dialog, CartGoodsBean goods) {
                dialog.dismiss();
                presenter.addGoods(goods, false);
            }

            @Override
            public void onDismissed(FlashGoodsBuyDialogFragment dialog) {

            }
        });
    }

    @Override
    public void showLocationError(String message) {
        NoticeDialogFragment dialog = new NoticeDialogFragment
                .NoticeDialogBuilder(getContext())
                .setContent(message)
                .build();
        dialog.show(getSupportFragmentManager(), "location_error_notice");
        // Dismissing the notice, by any means, closes the activity.
        dialog.setDismissListener(new DismissibleDialogFragment.DismissListener() {
            @Override
            public void onDismiss(DismissibleDialogFragment dialog) {
                finish();
            }
        });
    }

    @Override
    public void showShopChanged(final VerificationOrderBean verificationOrder) {
        // If the order is null or carries no shop, no dialog is shown and it is submitted at once.
        if (verificationOrder == null || verificationOrder.getVerificationShopLocation() == null
                || verificationOrder.getVerificationShopLocation().getShop() == null) {
            presenter.submitOrder(verificationOrder);
            return;
        }
        final ShopBean shop = verificationOrder.getVerificationShopLocation().getShop();
        ShopChangedDialogFragment dialog = new ShopChangedDialogFragment.ShopChangedDialogBuilder()
                .setShopAddress(shop.getShopAddress())
                .setShopName(shop.getShopName())
                .build();
        dialog.show(getSupportFragmentManager(), "shop_changed");
        dialog.setDismissListener(new DismissibleDialogFragment.DismissListener() {
            @Override
            public void onDismiss(DismissibleDialogFragment dialog) {
                // On dismissal the new shop is stored and its city, name and coordinates become
                // the saved location, with the shop name used as the address. Subscribers are told
                // of the location change and then the shop change, and only afterwards does the
                // order continue.
                DqgApplication.saveShop(getContext(), shop);

                AddrSearchRecordDbBean addrSearchRecordDbBean = new AddrSearchRecordDbBean();
                addrSearchRecordDbBean.setCity(shop.getCityName());
                addrSearchRecordDbBean.setAddress(shop.getShopName());
                addrSearchRecordDbBean.setLatitude(shop.getLatitude());
                addrSearchRecordDbBean.setLongitude(shop.getLongitude());
                EventMsg eventMsg = new EventMsg();
                eventMsg.type = EventMsg.EventType.LOCATION_CHANGED;
                eventMsg.payload = addrSearchRecordDbBean;
                // Posted before saveLocation runs, so a subscriber that reads the stored location
                // while handling this event may still see the old value.
                EventBus.getDefault().post(eventMsg);
                DqgApplication.saveLocation(getContext(), addrSearchRecordDbBean);
                EventMsg msg = new EventMsg();
                msg.type = EventMsg.EventType.SHOP_CHANGED;
                EventBus.getDefault().post(msg);
                // Resumes the order with the flag false after the shop switch has been recorded.
                presenter.continueOrder(verificationOrder, false);
            }
        });
    }

}
