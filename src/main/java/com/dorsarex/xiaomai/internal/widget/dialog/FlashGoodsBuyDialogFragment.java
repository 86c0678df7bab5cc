/*
 * Shows a full-width, non-cancelable purchase dialog for one flash-sale cart item, where the user
 * picks a quantity and then confirms or cancels. The caller hands in the item through setGoods
 * before the view exists. onViewCreated fills the views through bindGoods and hooks up the
 * quantity button. Each quantity change recomputes the total, writes the total and the count back
 * into that same CartGoodsBean, refreshes the price text and reports to the listener. Cancel,
 * confirm and dismissal all go out through FlashGoodsBuyListener.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description 闪购活动购买弹窗
 */

public class FlashGoodsBuyDialogFragment extends DismissibleDialogFragment {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_foods_tag)
    ImageView ivFoodsTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_shop)
    ShopAddButton btnShop;

    private Unbinder unbinder;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    /**
     * Item shown and edited in place; set by setGoods or bindGoods and changed on each quantity
     * change, and this object is what the listener receives.
     */
    private CartGoodsBean goods;
    private FlashGoodsBuyListener listener;
    /**
     * Dismiss callback attached to the dialog in onCreateDialog; it reads the listener field when
     * dismissal happens, not when the callback is created.
     */
    private DialogInterface.OnDismissListener dismissListener2 = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener!=null){
                listener.onDismissed(FlashGoodsBuyDialogFragment.this);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_flash_goods_buy, container, false);
        // Binds the annotated views and the cancel/confirm click handler; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        // Requested here because a window feature must be set before the dialog's content view is
        // installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null goods makes bindGoods return at once, leaving the views unfilled, so setGoods
        // must be called before the dialog is shown.
        bindGoods(goods);
        // Quantity bounds given to the button: at least 1, with a stock of 30.
        btnShop.setMinNum(1);
        btnShop.setStock(30);
        btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if (listener!=null){
                    // The total is stored before updatePriceText runs, so resolvePrice finds a
                    // non-zero total and shows it instead of falling back.
                    goods.setGoodsTotalSrcPrice(computeTotal(goods,num));
                    goods.setBuyNum(num);
                    updatePriceText(goods);
                    listener.onQuantityChanged(goods);
                }
            }
        });
    }

    /**
     * Multiplies the unit-price string by the count as strings, then parses the product to float;
     * for example, a unit price of "12.50" and num 3 call NumberUtils.multiply with "12.50" and
     * "3".
     */
    private float computeTotal(CartGoodsBean data, int num) {
        String purrentBigDecimal = NumberUtils.multiply(data.getGoodsPrice(),num+"");
        return PriceUtils.parseFloat(purrentBigDecimal);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With back-press cancel and outside-touch cancel both off, the dialog closes only through
        // explicit dismiss calls.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is forced to the full screen width, and the height follows the content.
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setOnDismissListener(dismissListener2);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setGoods(CartGoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Makes the item current and fills all seven bound views from it; a null item is ignored, and
     * the method may be called again to rebind a different item.
     */
    public void bindGoods(CartGoodsBean data) {
        if (data==null) return;
        goods = data;
        // The quantity button is disabled whenever GoodsPriceUtils reports the item as
        // unavailable.
        btnShop.setEnabled(canBuy(data));
        btnShop.setNum(data.getBuyNum());
        ImageLoader.loadPlaceholderImage(getContext(), (Object) data.getGoodsCover(), R.drawable.ic_default, ivCover);
        updatePriceText(data);
        if(!TextUtils.isEmpty(data.getDiscountStr())){
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(data.getDiscountStr());
        }else {
            tvDiscount.setVisibility(View.GONE);
        }
        if (data.getStoreType() == StoreBean.TYPE_FOOD) {
            ivFoodsTag.setVisibility(View.VISIBLE);
        } else {
            ivFoodsTag.setVisibility(View.GONE);
        }
        tvName.setText(data.getGoodsName());
        // Builds the unit line; with formatted price P and sale unit 斤, pricing method 391 gives
        // "单价:¥P/斤  重量:" plus the formatted weight, while any other method appends "  规格:" and the
        // spec only when a spec is present.
        final StringBuilder desc = new StringBuilder("单价:¥");
        String price = PriceFormatter.formatPrice(data.getGoodsPrice());
        desc.append(price);
        if (!TextUtils.isEmpty(data.getSaleUnit())) {
            desc.append("/" + data.getSaleUnit());
        }
        if (data.getPricingMethod() == 391) {
            desc.append("  重量:");
            desc.append(DensityUtils.formatWeight(data.getWeightValue()));
        } else {
            //按件
            if (!TextUtils.isEmpty(data.getSpecDesc())) {
                desc.append("  规格:");
                desc.append(data.getSpecDesc());
            }
        }
        tvDesc.setText(desc.toString());
    }

    private void updatePriceText(CartGoodsBean data) {
        // Puts resolvePrice's amount into the money_head2 template, then applies the
        // app_text_xxlsmall size, truncated to whole pixels, to the money_head text inside it.
        SpannableStringBuilder spanBuilder = SpanUtils2.createBuilder(getContext().getString(R.string.money_head2,
                PriceFormatter.formatAmount(resolvePrice(data))))
                .target(getContext().getString(R.string.money_head))
                .textSize((int) getContext().getResources().getDimension(R.dimen.app_text_xxlsmall))
                .build();
        tvPrice.setText(spanBuilder);
    }

    /**
     * Returns the first non-zero value among the stored float total, the parsed total string and
     * getDefaultPrice; for example, a total of 0.0 with a total string of "18.8" shows 18.8.
     */
    private float resolvePrice(CartGoodsBean data) {
        float num = data.getGoodsTotalSrcPrice();
        if (num == 0.0f) {
            num = PriceUtils.parseFloat(data.getGoodsTotalPrice());
        }
        if (num == 0.0f) {
            num = getDefaultPrice();
        }
        return num;
    }

    /**
     * Reads the goods field rather than an argument. Pricing method 391 returns the total string.
     * Otherwise members, and items whose selected promotion has type 289, get the unit price. All
     * others get the prime price when it is non-zero, else the unit price.
     */
    private float getDefaultPrice() {
        if (goods.getPricingMethod() == 391) {
            return PriceUtils.parseFloat(goods.getGoodsTotalPrice());
        } else {
            final boolean isMember = goods.isMember();
            final boolean isMemberTag = goods.getSelectedPromotionBean() != null && goods.getSelectedPromotionBean().getProType() == 289;
            if (isMember || isMemberTag) {
                return PriceUtils.parseFloat(goods.getGoodsPrice());
            } else {
                if (goods.getGoodsPrimePrice() != 0.0F) {
                    return goods.getGoodsPrimePrice();
                }
                return PriceUtils.parseFloat(goods.getGoodsPrice());
            }
        }
    }

    private boolean canBuy(CartGoodsBean data) {
        if (!GoodsPriceUtils.isAvailable(data)) {
            return false;
        }
        return true;
    }

    /**
     * Both buttons only notify the listener and neither dismisses, so closing is left to the
     * listener; the analytics call runs after every click.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener!=null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_ensure:
                if (listener!=null){
                    listener.onConfirm(this,goods);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public FlashGoodsBuyListener getListener() {
        return listener;
    }

    /**
     * Also replaces dismissListener2 with an equivalent callback; the dialog keeps whichever
     * instance was attached when onCreateDialog ran.
     */
    public void setListener(FlashGoodsBuyListener listener) {
        this.listener = listener;
        this.dismissListener2 = (new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (FlashGoodsBuyDialogFragment.this.listener!=null){
                    FlashGoodsBuyDialogFragment.this.listener.onDismissed(FlashGoodsBuyDialogFragment.this);
                }
            }
        });
    }

    /**
     * Host callbacks: cancel and confirm from the buttons, quantity changes carrying the updated
     * item, and dismissal.
     */
    public interface FlashGoodsBuyListener{
        void onCancel(FlashGoodsBuyDialogFragment dialog);
        void onConfirm(FlashGoodsBuyDialogFragment dialog,CartGoodsBean data);
        void onQuantityChanged(CartGoodsBean data);
        void onDismissed(FlashGoodsBuyDialogFragment dialog);

    }

    /**
     * Reports dismissal on the DialogFragment path, after the superclass has handled it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener !=null){
            listener.onDismissed(this);
        }
    }
}
