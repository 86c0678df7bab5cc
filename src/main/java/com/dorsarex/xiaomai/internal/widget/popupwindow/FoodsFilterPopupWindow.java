/*
 * Shows a full-screen popup whose panel offers two single-choice groups, delivery time and
 * delivery kind, and passes both choices to OnFilterConfirmListener on confirm. The choices live
 * in timeFilter and deliveryFilter; each tap in onClick updates one field and that group's
 * selected states, while the setters rewrite a field and repaint both groups via refreshSelection.
 * The constructor binds the views before any of that can run, and a tap on the root outside the
 * panel dismisses the popup without reporting.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FoodsFilterPopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_delivery_all)
    TextView tvDeliveryAll;
    @BindView(R.id.tv_delivery_eat)
    TextView tvDeliveryEat;
    @BindView(R.id.tv_delivery_send)
    TextView tvDeliverySend;
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_time_fast)
    TextView tvTimeFast;
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;
    @BindView(R.id.tv_delivery_pick)
    TextView tvDeliveryPick;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_second_filter_title)
    TextView tvSecondFilterTitle;

    /**
     * Root of the popup's content; the inflated panel is its only child, added in initPopup.
     */
    private FrameLayout rootLayout;

    private OnFilterConfirmListener listener;

    /**
     * Both start at the "all" option, so a fresh popup shows TIME_ALL and DELIVERY_ALL selected
     * once initPopup calls refreshSelection.
     */
    private FoodsDeliveryFilter timeFilter = FoodsDeliveryFilter.TIME_ALL;
    private FoodsDeliveryFilter deliveryFilter = FoodsDeliveryFilter.DELIVERY_ALL;

    public FoodsFilterPopupWindow(Context context) {
        super(context);
        initPopup(context);
    }

    /**
     * Reflects taps right away, before any confirm, since onClick writes the field directly.
     */
    public FoodsDeliveryFilter getTimeFilter() {
        return timeFilter;
    }

    public void setTimeFilter(FoodsDeliveryFilter timeFilter) {
        this.timeFilter = timeFilter;
        // Repaints both groups, not just the time group, through refreshSelection.
        refreshSelection();
    }

    public FoodsDeliveryFilter getDeliveryFilter() {
        return deliveryFilter;
    }

    public void setDeliveryFilter(FoodsDeliveryFilter deliveryFilter) {
        this.deliveryFilter = deliveryFilter;
        refreshSelection();
    }

    // 修改第二个筛选标题及配送选项的文字
    public void setFilterTitles(String pickUpTitle, String allShopTitle, String lessMealShopTitle, String moreMealShopTitle) {
        // Only the second group's title and three of its four option labels change; tvDeliveryPick
        // and the time options keep their current text.
        tvSecondFilterTitle.setText(pickUpTitle);
        tvDeliveryAll.setText(allShopTitle);
        tvDeliveryEat.setText(lessMealShopTitle);
        tvDeliverySend.setText(moreMealShopTitle);
    }

    /**
     * This first clears every view in both groups, then selects the view of each current value,
     * so exactly one view per group stays selected.
     */
    private void refreshSelection() {
        tvTimeAll.setSelected(false);
        tvTimeFast.setSelected(false);
        tvTimeFlash.setSelected(false);
        tvDeliveryAll.setSelected(false);
        tvDeliveryEat.setSelected(false);
        tvDeliverySend.setSelected(false);
        tvDeliveryPick.setSelected(false);
        // A value from the other group, such as DELIVERY_EAT in timeFilter, matches no case and
        // leaves every view in this group unselected.
        switch (timeFilter) {
            case TIME_ALL:
                tvTimeAll.setSelected(true);
                break;
            case TIME_FAST:
                tvTimeFast.setSelected(true);
                break;
            case TIME_FLASH:
                tvTimeFlash.setSelected(true);
                break;
            default:
                break;
        }
        switch (deliveryFilter) {
            case DELIVERY_ALL:
                tvDeliveryAll.setSelected(true);
                break;
            case DELIVERY_EAT:
                tvDeliveryEat.setSelected(true);
                break;
            case DELIVERY_SEND:
                tvDeliverySend.setSelected(true);
                break;
            case DELIVERY_PICK:
                tvDeliveryPick.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void initPopup(Context context) {
        // 全屏根布局，点击内容之外的区域时关闭弹窗
        rootLayout = new FrameLayout(context);
        // -1 by -1 is MATCH_PARENT in both directions, so the root spans the whole popup window.
        rootLayout.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        setContentView(rootLayout);

        // Inflating against rootLayout with attachToRoot false builds the panel's layout params
        // for a FrameLayout, and addView then attaches it once.
        View view = LayoutInflater.from(context).inflate(R.layout.view_foods_delivery_filter, rootLayout, false);
        setClickTracker(view);
        rootLayout.addView(view);

        // Binding must come before refreshSelection, which dereferences the bound TextViews and
        // would throw NullPointerException on unbound fields.
        ButterKnife.bind(this, view);
        refreshSelection();

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses without calling the listener, so the choices made so far are not
                // reported, though they remain in the fields.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setClickTracker(View contentView) {
        // 消费内容视图的点击，防止触发背景的 onClick
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick({R.id.tv_delivery_all, R.id.tv_delivery_eat, R.id.tv_delivery_send, R.id.tv_time_all,
            R.id.tv_time_fast, R.id.tv_time_flash, R.id.tv_delivery_pick, R.id.tv_ensure})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A tap on the option already chosen changes nothing, so an option cannot be switched off;
        // otherwise the field is set and only that group's views are repainted, the other group
        // untouched. For example, with DELIVERY_ALL current, tapping tv_delivery_send stores
        // DELIVERY_SEND, selects tvDeliverySend and clears tvDeliveryAll.
        switch (view.getId()) {
            case R.id.tv_delivery_all:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_ALL) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_ALL;
                    tvDeliveryAll.setSelected(true);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_eat:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_EAT) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_EAT;
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(true);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_send:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_SEND) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_SEND;
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(true);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_time_all:
                if (timeFilter != FoodsDeliveryFilter.TIME_ALL) {
                    timeFilter = FoodsDeliveryFilter.TIME_ALL;
                    tvTimeAll.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_time_fast:
                if (timeFilter != FoodsDeliveryFilter.TIME_FAST) {
                    timeFilter = FoodsDeliveryFilter.TIME_FAST;
                    tvTimeFast.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeAll.setSelected(false);
                }
                break;
            case R.id.tv_time_flash:
                if (timeFilter != FoodsDeliveryFilter.TIME_FLASH) {
                    timeFilter = FoodsDeliveryFilter.TIME_FLASH;
                    tvTimeFlash.setSelected(true);
                    tvTimeAll.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_delivery_pick:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_PICK) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_PICK;

                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(true);
                }
                break;
            // Reports both fields as they stand, then dismisses even when no listener is set.
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onConfirm(timeFilter, deliveryFilter);
                }
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, including the one that dismisses.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public OnFilterConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {
        /**
         * Receives the two fields as held at the confirm tap, time choice first.
         */
        void onConfirm(FoodsDeliveryFilter timeFilter, FoodsDeliveryFilter deliveryFilter);
    }

    /**
     * Time and delivery values share one enum, so both fields and the listener's two parameters
     * have the same type; only the TIME_ and DELIVERY_ prefixes tell the groups apart.
     */
    public enum FoodsDeliveryFilter {
        // 时间筛选
        TIME_ALL, TIME_FAST, TIME_FLASH,
        // 配送筛选
        DELIVERY_ALL, DELIVERY_EAT, DELIVERY_SEND, DELIVERY_PICK
    }
}
