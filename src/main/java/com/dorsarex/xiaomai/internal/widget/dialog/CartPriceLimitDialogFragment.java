package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Worldwide (cross-border) orders may not exceed the single-order limit: lists the stores whose
 * selected goods go over it, with their goods count, and asks to settle them apart.
 */
public class CartPriceLimitDialogFragment extends DismissibleDialogFragment {

    private final List<OrderStoreBean> stores = new ArrayList<>();
    private View rootView;

    public void setOrderStores(List<OrderStoreBean> orderStores) {
        stores.clear();
        if (orderStores != null) {
            stores.addAll(orderStores);
        }
        if (rootView != null) {
            bindStores(rootView);
        }
    }

    public void setStoreList(List<OrderStoreBean> storeList) {
        setOrderStores(storeList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        rootView = inflater.inflate(R.layout.dialog_cart_price_limit, container, false);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        bindStores(rootView);
        return rootView;
    }

    private void bindStores(View view) {
        LinearLayout llStores = view.findViewById(R.id.ll_stores);
        llStores.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (OrderStoreBean store : stores) {
            View row = inflater.inflate(R.layout.item_cart_price_limit_store, llStores, false);
            ImageLoader.loadPlaceholderImage(view.getContext(), (Object) store.getStoreCover(),
                    R.drawable.ic_default, (ImageView) row.findViewById(R.id.iv_cover));
            ((TextView) row.findViewById(R.id.tv_store_name)).setText(store.getStoreName());
            int count = 0;
            if (store.getGoodsList() != null) {
                for (CartGoodsBean goods : store.getGoodsList()) {
                    count += goods.getBuyNum();
                }
            }
            ((TextView) row.findViewById(R.id.tv_goods_count)).setText("共" + count + "件");
            llStores.addView(row);
        }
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
