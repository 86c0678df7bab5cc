package com.dorsarex.xiaomai.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the store's shopping bag in scan-and-go: shows the bag goods with a quantity stepper.
 * The stepper starts at the quantity of the bag already in the cart (originGoods), or at 1.
 * "确定" reports onConfirm with the bag at the chosen quantity (an empty list for 0), "不需要"
 * reports onCancel; the listener closes the dialog. onDismissed follows every close.
 */
public class ShopBagDialogFragment extends DismissibleDialogFragment {

    public interface ShopBagListener {
        void onConfirm(ShopBagDialogFragment fragment, List<CartGoodsBean> bagGoods);

        void onCancel(ShopBagDialogFragment fragment);

        void onDismissed(ShopBagDialogFragment fragment);
    }

    private static final int MAX_NUM = 99;

    private ShopBagListener shopBagListener;
    private CartGoodsBean bagGoods;
    private int num = 1;
    private TextView tvNum;

    public void setShopBagListener(ShopBagListener shopBagListener) {
        this.shopBagListener = shopBagListener;
    }

    public void setGoods(CartGoodsBean bagGoods, CartGoodsBean originGoods) {
        this.bagGoods = bagGoods;
        this.num = originGoods != null && originGoods.getBuyNum() > 0 ? originGoods.getBuyNum() : 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_shop_bag, container, false);
        tvNum = view.findViewById(R.id.tv_num);
        if (bagGoods != null) {
            ImageLoader.loadPlaceholderImage(getContext(), (Object) bagGoods.getGoodsCover(), R.drawable.ic_default,
                    (ImageView) view.findViewById(R.id.iv_cover));
            ((TextView) view.findViewById(R.id.tv_name)).setText(bagGoods.getGoodsName());
            ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + PriceFormatter.formatPrice(bagGoods.getGoodsPrice()));
        }
        view.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 0) {
                    num--;
                    showNum();
                }
            }
        });
        view.findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num < MAX_NUM) {
                    num++;
                    showNum();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBagListener != null) {
                    shopBagListener.onCancel(ShopBagDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartGoodsBean> result = new ArrayList<>();
                if (bagGoods != null && num > 0) {
                    bagGoods.setBuyNum(num);
                    result.add(bagGoods);
                }
                if (shopBagListener != null) {
                    shopBagListener.onConfirm(ShopBagDialogFragment.this, result);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        showNum();
        return view;
    }

    private void showNum() {
        tvNum.setText(String.valueOf(num));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shopBagListener != null) {
            shopBagListener.onDismissed(this);
        }
    }
}
