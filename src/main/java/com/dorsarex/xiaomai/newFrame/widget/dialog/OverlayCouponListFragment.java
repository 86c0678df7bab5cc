/*
 * Shows a bottom dialog, 60% of the screen tall, for choosing a stacking coupon from a list passed
 * in through the arguments. newInstance stores the list, the current coupon and a usable flag.
 * onCreateDialog builds the dialog, binds the views with ButterKnife and then calls setupViews,
 * which fills them from the arguments. Choices are reported to the CouponSelectListener set
 * through setListener; with no listener set, taps on the list and on the "none" row do nothing.
 * The binding is released in onDestroy.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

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
import android.widget.TextView;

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

public class OverlayCouponListFragment extends DismissibleDialogFragment {

    private Unbinder unbinder;
    private static final String COUPON_LIST_KEY="couponList";
    private static final String CURRENT_COUPON_KEY="currentCoupon";
    private static final String COUPON_USABLE_KEY="coupon_usable";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_none_coupon)
    RelativeLayout rlNoneCoupon;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Set by the host after creation. Both click paths check it for null.
     */
    private CouponSelectListener listener;
    public static OverlayCouponListFragment newInstance(ArrayList<CouponBean> ids, CouponBean currentCoupon,boolean usable) {
        OverlayCouponListFragment instance = new OverlayCouponListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(COUPON_LIST_KEY, ids);
        arguments.putParcelable(CURRENT_COUPON_KEY, currentCoupon);
        arguments.putBoolean(COUPON_USABLE_KEY,usable);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_order_coumpons);
        // Binding happens right after setContentView, so the annotated views exist, and before
        // setupViews, which uses them.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // For example, a display 1920 pixels tall gives a window height of 1152 pixels.
        wlp.height = (int) (outMetrics.heightPixels * 0.6);
        window.setAttributes(wlp);
        setupViews();
        return dialog;
    }

    private void setupViews(){
        tvTitle.setText("请选择叠加卷");
        Bundle arguments = getArguments();
        // A null current coupon means no coupon is chosen, so the check mark on the "none" row is
        // shown.
        CouponBean couponBean=arguments.getParcelable(CURRENT_COUPON_KEY);
        boolean isUseable=arguments.getBoolean(COUPON_USABLE_KEY);
        final List<CouponBean> couponBeans=arguments.getParcelableArrayList(COUPON_LIST_KEY);
        if (couponBean==null){
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }
        rlNoneCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dismiss is inside the null check, so with no listener the tap leaves the
                // dialog open.
                if (listener != null) {
                    listener.onDismiss();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With a null or empty list the RecyclerView gets no adapter and only the "none" row is
        // usable.
        if (couponBeans != null && couponBeans.size() > 0) {
            // 0: selectable list, 2: unusable list
            int type = isUseable ? 0 : 2;
            final CouponsAdapter adapter = new CouponsAdapter(type,couponBean,null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Adds 20dp above the first item and 10dp above each later item.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    boolean isFirst = parent.getChildLayoutPosition(view) == 0;
                    if (isFirst) {
                        outRect.top = DensityUtils.dp2px(20.0F);
                    } else {
                        outRect.top = DensityUtils.dp2px(10.0F);
                    }
                }
            });
            // A final copy, so the click listener below can read the type.
            final int couponType = type;
            adapter.setNewData(couponBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean is taken from the same list given to the adapter, so positions
                    // match.
                    CouponBean couponBean=couponBeans.get(position);
                    // A click reported for the ll_left view sends the coupon with false whatever
                    // the type. Any other click sends true, but only when the list is usable (type
                    // 0).
                    if (view.getId()==R.id.ll_left){
                        if (listener!=null){
                            listener.onCouponSelected(position,couponBean,false);
                        }
                    }else {
                        if (couponType == 0) {
                            if (listener != null) {
                                listener.onCouponSelected(position,couponBean,true);
                            }
                        }
                    }
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. It relies on onCreateDialog having set unbinder.
        unbinder.unbind();
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }
}
