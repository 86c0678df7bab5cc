/*
 * Shows a bottom dialog, 60% of the screen tall, listing the coupons passed to newInstance. The
 * currently chosen coupon is highlighted, and a "no coupon" row sits above the list. Views are
 * bound to the dialog in onCreateDialog before initViews reads the arguments. Taps are reported
 * through the CouponSelectListener, which must be set before the user taps. With no listener, taps
 * change nothing. onDestroy releases the bindings made in onCreateDialog.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.base.DismissibleDialogFragment;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.ui.mine.coupons.adapter.CouponsAdapter;
import com.dorsarex.xiaomai.ui.order.callback.CouponSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends DismissibleDialogFragment {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rl_none_coupon)
    RelativeLayout rlNoneCoupon;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private static final String ARG_CURRENT_COUPON = "currentCoupon";
    private static final String ARG_COUPON_LIST = "couponList";
    private static final String ARG_COUPON_USABLE = "coupon_usable";

    /**
     * Set in onCreateDialog. onDestroy assumes it is already set.
     */
    private Unbinder unbinder;
    /**
     * Optional. Without it, the "no coupon" row and item taps do nothing.
     */
    private CouponSelectListener selectListener;


    /**
     * Packs the arguments into a Bundle so they survive the fragment being recreated.
     * currentCoupon may be null, meaning no coupon is chosen.
     */
    public static CouponListFragment newInstance(ArrayList<CouponBean> couponList, CouponBean currentCoupon, boolean couponUsable) {
        CouponListFragment couponListFragment = new CouponListFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_COUPON_LIST, couponList);
        args.putParcelable(ARG_CURRENT_COUPON, currentCoupon);
        args.putBoolean(ARG_COUPON_USABLE, couponUsable);
        couponListFragment.setArguments(args);

        return couponListFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_order_coumpons);
        // Views must be bound before initViews below reads them.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // The height is 60% of the screen. For a 1920-pixel-tall screen that is 1152 pixels.
        lp.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6

        dialogWindow.setAttributes(lp);
        initViews();
        return dialog;
    }

    private void initViews(){
        Bundle arguments = getArguments();
        CouponBean currentCoupon = arguments.getParcelable(ARG_CURRENT_COUPON);
        boolean usable = arguments.getBoolean(ARG_COUPON_USABLE);
        final List<CouponBean> coupons = arguments.getParcelableArrayList(ARG_COUPON_LIST);

        // With no current coupon, the check mark on the "no coupon" row is shown.
        if (currentCoupon == null) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        rlNoneCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both the callback and the dismiss run only when a listener is set. Otherwise the
                // dialog stays open.
                if (selectListener != null) {
                    selectListener.onDismiss();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A null or empty list sets no adapter, so only the "no coupon" row is shown.
        if (coupons != null && coupons.size() > 0) {
            int mode;
            // Mode 0 is used for usable coupons and mode 2 otherwise. The click handler reads the
            // same value through finalMode.
            if (usable) {
                mode = 0;
            } else {
                mode = 2;
            }
            final int finalMode = mode;

            final CouponsAdapter adapter = new CouponsAdapter(mode, currentCoupon, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(adapter);
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildLayoutPosition(view);
                    // The first row gets a 20 dp top gap and every later row gets 10 dp.
                    if (position == 0) {
                        outRect.top = DensityUtils.dpToPx(20.0f);
                    } else {
                        outRect.top = DensityUtils.dpToPx(10.0f);
                    }
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
            adapter.setNewData(coupons);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // The position indexes the same list that was given to the adapter.
                    CouponBean couponBean = coupons.get(position);

                    switch (view.getId()) {
                        // A tap on the ll_left view reports the coupon with false in any mode.
                        // Other taps report it with true, and only in mode 0.
                        case R.id.ll_left:
                            if (selectListener != null) {
                                selectListener.onCouponSelected(position, couponBean, false);
                            }
                            break;
                        default:
                            if (finalMode == 0) {
                                if (selectListener != null) {
                                    selectListener.onCouponSelected(position, couponBean, true);
                                }
                            }
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateDialog. A second unbind would throw.
        unbinder.unbind();
    }

    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
