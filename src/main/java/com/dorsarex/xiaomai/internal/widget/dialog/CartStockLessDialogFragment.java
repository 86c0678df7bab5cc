package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the goods that are short of stock when settling. "继续结算" reports onConfirm (which,
 * unless overridden, reports onContinue), "返回购物车" onCancel; the listener closes the dialog.
 * The close mark closes it and reports onClose. With the notice flag set, a line says the goods
 * short of stock are left out of the order.
 */
public class CartStockLessDialogFragment extends DismissibleDialogFragment {

    public interface StockLessListener {
        default void onConfirm(CartStockLessDialogFragment fragment) {
            onContinue(fragment);
        }

        default void onContinue(CartStockLessDialogFragment fragment) {
        }

        void onCancel(CartStockLessDialogFragment fragment);

        void onClose(CartStockLessDialogFragment fragment);
    }

    private StockLessListener listener;
    private final List<String> goodsNames = new ArrayList<>();
    private boolean showNotice;
    private View rootView;

    public void setListener(StockLessListener listener) {
        this.listener = listener;
    }

    public void setStockLessListener(StockLessListener listener) {
        this.listener = listener;
    }

    public void setGoodsNames(List<String> names) {
        goodsNames.clear();
        if (names != null) {
            goodsNames.addAll(names);
        }
        if (rootView != null) {
            bindGoods(rootView);
        }
    }

    public void setLessGoodsNames(List<String> names) {
        setGoodsNames(names);
    }

    public void setStockList(List<String> names) {
        setGoodsNames(names);
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
        if (rootView != null) {
            bindGoods(rootView);
        }
    }

    public void setUpdateCart(boolean updateCart) {
        setShowNotice(updateCart);
    }

    public void setAllSelected(boolean allSelected) {
        setShowNotice(allSelected);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        rootView = inflater.inflate(R.layout.dialog_cart_stock_less, container, false);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CartStockLessDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(CartStockLessDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClose(CartStockLessDialogFragment.this);
                }
            }
        });
        bindGoods(rootView);
        return rootView;
    }

    private void bindGoods(View view) {
        LinearLayout llGoods = view.findViewById(R.id.ll_goods);
        llGoods.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (String name : goodsNames) {
            TextView line = (TextView) inflater.inflate(R.layout.item_customer_notice, llGoods, false);
            line.setText(name);
            llGoods.addView(line);
        }
        view.findViewById(R.id.tv_notice).setVisibility(showNotice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
