package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tax breakdown of a cross-border order: each taxed goods with its quantity and tax, and the
 * order's total tax.
 */
public class OrderTaxesDialogFragment extends DismissibleDialogFragment {

    private final List<CartGoodsBean> goodsList = new ArrayList<>();
    private float totalTax;
    private View rootView;

    public void setTaxData(List<CartGoodsBean> goods, float totalTax) {
        goodsList.clear();
        if (goods != null) {
            goodsList.addAll(goods);
        }
        this.totalTax = totalTax;
        if (rootView != null) {
            bindTaxes(rootView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        rootView = inflater.inflate(R.layout.dialog_order_taxes, container, false);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        bindTaxes(rootView);
        return rootView;
    }

    private void bindTaxes(View view) {
        LinearLayout llGoods = view.findViewById(R.id.ll_goods);
        llGoods.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (CartGoodsBean goods : goodsList) {
            View row = inflater.inflate(R.layout.item_order_tax_goods, llGoods, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(goods.getGoodsName());
            ((TextView) row.findViewById(R.id.tv_num)).setText("x" + goods.getBuyNum());
            ((TextView) row.findViewById(R.id.tv_tax)).setText("¥" + PriceFormatter.format(goods.getGoodsTax()));
            llGoods.addView(row);
        }
        ((TextView) view.findViewById(R.id.tv_total_tax)).setText("¥" + PriceFormatter.format(totalTax));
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
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
