/*
 * Bottom-sheet dialog where the user picks how many of one goods item to buy. newInstance packs
 * the goods bean and a stock count into the arguments, and onCreate reads them back, closing at
 * once if the bean is missing or the stock is not positive. onStart pins the window to the bottom
 * at full width. onCreateView fills the views from the first SKU and wires the quantity stepper
 * and the buttons. The confirm button closes the dialog and passes the stepper's count to the
 * listener given through setListener.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.widget.TextViewExpand;

/**
 * 描述：商品规格选择弹窗
 */
public class ShopNormsDialog extends DismissibleDialogFragment {

    /**
     * Set by the caller; it is not restored after recreation, so the click handler skips it when null.
     */
    private OnNormsSelectListener listener;

    /**
     * Bundle keys used both by newInstance when writing and by onCreate when reading, so a value
     * changed between the two calls would make the reads miss.
     */
    public static String BEAN_KEY = "goodsBean";
    public static String ANY_STOCK_KEY = "goodsStock";

    /**
     * Both fields are filled in onCreate from the arguments; stock caps the stepper and is the
     * remaining count shown to the user.
     */
    private GoodsDetailsBean goodsBean;
    private int stock;

    //创建实例
    public static ShopNormsDialog newInstance(GoodsDetailsBean goodsBean, int anyStockId) {
        // Values are passed through the arguments Bundle instead of fields, because the framework
        // keeps arguments when it recreates the fragment.
        ShopNormsDialog dialog = new ShopNormsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BEAN_KEY, goodsBean);
        bundle.putInt(ANY_STOCK_KEY, anyStockId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the instance came from newInstance, since getArguments() returns null when no
        // Bundle was set.
        goodsBean = getArguments().getParcelable(BEAN_KEY);
        stock = getArguments().getInt(ANY_STOCK_KEY);

        if (goodsBean == null) {
            dismiss();
            return;
        }
        // A stock of 0 or less shows a toast and closes. A positive stock, such as 5, opens the
        // dialog with the stepper capped at 5.
        if (stock <= 0) {
            ToastUtils.show("商品库存不足");
            dismiss();
        }
    }

    public void onStart() {
        super.onStart();
        // The window params are set here because the dialog window exists and has been laid out by
        // onStart.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度充满屏幕
        dialogWindow.setAttributes(lp);

        //背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why it comes
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        getDialog().getWindow().setWindowAnimations(R.style.popWindow_animation);//设置动画
        View view = inflater.inflate(R.layout.pop_bottom_shop_norms, container, false);//加载布局

        //点击外部取消
        getDialog().setCanceledOnTouchOutside(true);

        ImageView btnCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        View vMask = view.findViewById(R.id.view_close);

        ImageView ivShopImg = view.findViewById(R.id.iv_shop_img);
        TextView tvProductName = view.findViewById(R.id.tv_product_name);
        TextViewExpand tvProductPrice = view.findViewById(R.id.tv_product_price);
        TextView tvOriginalPriceTxt = view.findViewById(R.id.tv_original_price_txt);
        TextViewExpand tvOriginalPrice = view.findViewById(R.id.tv_original_price);
        LinearLayout llNorms = view.findViewById(R.id.ll_norms);
        TextView tvNorms = view.findViewById(R.id.tv_norms);
        ShopAddButton btnShop = view.findViewById(R.id.btn_shop);
        TextView tvInventory = view.findViewById(R.id.tv_inventory);
        Button btnTure = view.findViewById(R.id.bt_ture);

        ImageLoader.loadImageDiskCache(getActivity(), goodsBean.getCoverImage(), ivShopImg);
        tvProductName.setText(goodsBean.getGoodsShortName());
        // Price and spec come only from the first SKU. With no SKUs these views keep their layout
        // defaults.
        if (goodsBean.getSkus() != null && goodsBean.getSkus().size() > 0) {
            GoodsSkuBean defualtSku = goodsBean.getSkus().get(0);
            String showPrice = defualtSku.getSalePrice();
            if (defualtSku.getPromotionList() != null && defualtSku.getPromotionList().size() > 0) {
                PromotionBean promotionBean = defualtSku.getPromotionList().get(0);
                // The first promotion's price, if there is one, replaces the sale price. Adding ""
                // turns any numeric type into text.
                showPrice = promotionBean.getProPrice() + "";
            }
            tvProductPrice.setTextRMBRed(showPrice);
            float goodsOriginalPrice = PriceUtils.toFloat(goodsBean.getOriginalPrice());//商品原价
            // The struck-through original price shows only when it is positive and above the SKU
            // sale price. For example, an original of 99 with a sale price of 79 shows it. The
            // test uses the sale price even when a promotion price is the one displayed.
            if (goodsOriginalPrice > 0 && PriceUtils.toFloat(defualtSku.getSalePrice()) < goodsOriginalPrice) {
                //原价有效时由于转换成float 会有小数
                tvOriginalPrice.setTextDetele(goodsOriginalPrice + "");
                tvOriginalPriceTxt.setVisibility(View.VISIBLE);
            } else {
                tvOriginalPriceTxt.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }

            // An empty spec name hides the whole spec row. getSpecName() must not be null here, or
            // isEmpty throws.
            llNorms.setVisibility(defualtSku.getSpecName().isEmpty() ? View.GONE : View.VISIBLE);//sku.getSpecName() 规格名称
            tvNorms.setText(defualtSku.getSpecName());
        }
        // The stepper starts at 1 with a minimum of 1, and the stock sets its upper bound.
        btnShop.setStock(stock);//库存，加减时判断是否超出库存用
        btnShop.setMinNum(1);
        btnShop.setNum(1);//当前点击加减号展示的数量
        // For example, a stock of 5 shows 剩余5件.
        tvInventory.setText(stock == 0 ? "库存不足" : "剩余" + stock + "件");


        btnTure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback runs. With no listener set, the chosen
                // count is dropped.
                dismiss();
                if (listener != null) {
                    listener.onNumSelected(btnShop.getNum());
                }
            }
        });

        btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int nowNum) {
                // Clamps the stepper: a value above the stock (6 with a stock of 5) is reset to 5,
                // and 0 or below is reset to 1, each time with a toast.
                if (nowNum > stock) {
                    ToastUtils.showRes(R.string.toast_goods_out_of_stock);
                    btnShop.setNum(stock);
                } else if (nowNum <= 0) {
                    ToastUtils.showRes(R.string.toast_goods_out_of_zero);
                    btnShop.setNum(1);
                }
            }
        });

        //取消事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap on the mask area closes the dialog in the same way as the cancel icon.
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    public void setListener(OnNormsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the stepper's count at the moment the user confirms.
     */
    public interface OnNormsSelectListener {
        void onNumSelected(int num);
    }
}
