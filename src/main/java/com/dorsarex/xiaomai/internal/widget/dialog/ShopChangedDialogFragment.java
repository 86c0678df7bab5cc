package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;

/**
 * Tells the user that the shop they are in is not the one the app had chosen, and names the
 * shop (and its address) the app switches to. The caller does the switch in the dismiss listener
 * of {@link DismissibleDialogFragment}, so every way of closing leads there.
 */
public class ShopChangedDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_SHOP_NAME = "shopName";
    private static final String ARG_SHOP_ADDRESS = "shopAddress";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        View view = inflater.inflate(R.layout.dialog_one_button, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String shopName = args.getString(ARG_SHOP_NAME);
        String shopAddress = args.getString(ARG_SHOP_ADDRESS);
        StringBuilder content = new StringBuilder("您当前所在门店为：");
        content.append(TextUtils.isEmpty(shopName) ? "" : shopName);
        if (!TextUtils.isEmpty(shopAddress)) {
            content.append("\n").append(shopAddress);
        }
        content.append("\n已为您切换到该门店");
        TextDialogFragment.showOrHide((TextView) view.findViewById(R.id.tv_title), "门店已切换");
        TextDialogFragment.showOrHide((TextView) view.findViewById(R.id.tv_content), content.toString());
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TextDialogFragment.fitCentre(getDialog());
    }

    public static class ShopChangedDialogBuilder {

        private String shopName;
        private String shopAddress;

        public ShopChangedDialogBuilder setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public ShopChangedDialogBuilder setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
            return this;
        }

        public ShopChangedDialogFragment build() {
            ShopChangedDialogFragment fragment = new ShopChangedDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_SHOP_NAME, shopName);
            bundle.putString(ARG_SHOP_ADDRESS, shopAddress);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
