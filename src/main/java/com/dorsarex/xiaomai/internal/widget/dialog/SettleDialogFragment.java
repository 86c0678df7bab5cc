package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.ui.cart.CartBizType;

/**
 * Shown when the selected cart goods belong to kinds that can't be settled in one order: one row
 * per kind with goods (store goods, worldwide goods, domestic bonded goods), each with its own
 * settle button. The listener gets the chosen kind, or onCancel; it closes the dialog.
 */
public class SettleDialogFragment extends DismissibleDialogFragment {

    public interface SettleListener {
        void onSettle(SettleDialogFragment dialogFragment, CartBizType bizType);

        void onCancel(SettleDialogFragment dialogFragment);
    }

    private SettleListener settleListener;

    private int worldCount;
    private int marketCount;
    private int foodCount;
    private int innerCount;
    private int marketDelivery;
    private int foodDelivery;

    private View rootView;

    public void setSettleListener(SettleListener settleListener) {
        this.settleListener = settleListener;
    }

    /**
     * The cart's goods counts and delivery modes, in the order the presenters pass them:
     * worldwide (B2C) count, store market count, store food count, domestic bonded count, then the
     * market and food delivery modes (0 is pickup in store).
     */
    public void setCounts(int worldCount, int marketCount, int foodCount, int innerCount,
                          int marketDelivery, int foodDelivery) {
        this.worldCount = worldCount;
        this.marketCount = marketCount;
        this.foodCount = foodCount;
        this.innerCount = innerCount;
        this.marketDelivery = marketDelivery;
        this.foodDelivery = foodDelivery;
        if (rootView != null) {
            bindCounts(rootView);
        }
    }

    /** Same values as {@link #setCounts}, as the old cart screen names them. */
    public void setData(int worldCount, int marketCount, int foodCount, int innerCount,
                        int marketDelivery, int foodDelivery) {
        setCounts(worldCount, marketCount, foodCount, innerCount, marketDelivery, foodDelivery);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextDialogFragment.plainWindow(getDialog());
        rootView = inflater.inflate(R.layout.dialog_settle, container, false);
        bindSettle(rootView.findViewById(R.id.tv_o2o_settle), CartBizType.O2O);
        bindSettle(rootView.findViewById(R.id.tv_world_settle), CartBizType.WORLD_B2C);
        bindSettle(rootView.findViewById(R.id.tv_inner_settle), CartBizType.INNER_B2C);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settleListener != null) {
                    settleListener.onCancel(SettleDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        bindCounts(rootView);
        return rootView;
    }

    private void bindSettle(View button, final CartBizType bizType) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settleListener != null) {
                    settleListener.onSettle(SettleDialogFragment.this, bizType);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void bindCounts(View view) {
        int o2oCount = marketCount + foodCount;
        bindRow(view.findViewById(R.id.ll_o2o), (TextView) view.findViewById(R.id.tv_o2o_count), o2oCount);
        bindRow(view.findViewById(R.id.ll_world), (TextView) view.findViewById(R.id.tv_world_count), worldCount);
        bindRow(view.findViewById(R.id.ll_inner), (TextView) view.findViewById(R.id.tv_inner_count), innerCount);
        int delivery = marketCount > 0 ? marketDelivery : foodDelivery;
        ((TextView) view.findViewById(R.id.tv_o2o_delivery)).setText(delivery == 0 ? "到店自提" : "送货上门");
    }

    private static void bindRow(View row, TextView countView, int count) {
        row.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countView.setText("共" + count + "件");
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet along the bottom of the screen.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = android.view.Gravity.BOTTOM;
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
