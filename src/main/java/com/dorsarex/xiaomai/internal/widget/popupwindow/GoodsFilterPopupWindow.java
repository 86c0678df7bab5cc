/*
 * A popup shows two single-choice filter groups, a time group and a delivery group, and holds the
 * current choice of each in an enum field. The constructor builds a full-screen container,
 * inflates the layout into it and binds the views with ButterKnife, so the public setters work as
 * soon as it returns. Tapping an option stores the new value and moves the selected state within
 * its group. The ensure button passes both values to the listener and dismisses. Tapping the
 * container outside the content dismisses without calling the listener.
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

public class GoodsFilterPopupWindow extends BasePopupWindow {


    /**
     * One enum serves both groups. The defaults and onClick store only TIME_ constants in
     * timeFilter and only DELIVERY_ constants in deliveryFilter, but the public setters accept any
     * constant.
     */
    public enum GoodsDeliveryFilter {
        TIME_ALL,
        TIME_FAST,
        TIME_FLASH,
        DELIVERY_ALL,
        DELIVERY_SEND,
        DELIVERY_PICK
    }

    /**
     * ButterKnife.bind in initPopup assigns these fields through the binding class. They are
     * package-private so that class can write them directly, and unbind sets them back to null.
     */
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_time_fast)
    TextView tvTimeFast;
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;
    @BindView(R.id.tv_delivery_all)
    TextView tvDeliveryAll;
    @BindView(R.id.tv_delivery_send)
    TextView tvDeliverySend;
    @BindView(R.id.tv_delivery_pick)
    TextView tvDeliveryPick;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    /**
     * This is the row that setDeliveryTimeVisible shows or hides. It is bound as a plain View, so
     * any view type in the layout fits.
     */
    @BindView(R.id.ll_delivery_time)
    View llDeliveryTime;
    @BindView(R.id.tv_second_filter_title)
    TextView tvSecondFilterTitle;
    /**
     * The container is the popup's content view and fills the window. A click that lands on it
     * rather than on the inflated content dismisses the popup.
     */
    private FrameLayout container;

    /**
     * These defaults are drawn by the updateSelectedState call in initPopup, so TIME_ALL and
     * DELIVERY_ALL appear selected on first show.
     */
    private GoodsDeliveryFilter timeFilter = GoodsDeliveryFilter.TIME_ALL;
    private GoodsDeliveryFilter deliveryFilter = GoodsDeliveryFilter.DELIVERY_ALL;


    /**
     * confirm is called only from the ensure button. It receives the two fields as they stand at
     * that moment.
     */
    public interface FilterConfirmListener {
        void confirm(GoodsDeliveryFilter timeFilter, GoodsDeliveryFilter deliveryFilter);
    }

    public GoodsFilterPopupWindow(Context context) {
        super(context);
        initPopup(context);
    }

    /**
     * GONE removes the row from the layout so it takes no space. timeFilter keeps its value and is
     * still passed to confirm while the row is hidden.
     */
    public void setDeliveryTimeVisible(boolean visible){
        if (visible){
            llDeliveryTime.setVisibility(View.VISIBLE);
        } else {
            llDeliveryTime.setVisibility(View.GONE);
        }
    }

    public GoodsDeliveryFilter getTimeFilter() {
        return timeFilter;
    }

    /**
     * The setter does not notify the listener. A null value throws NullPointerException in
     * updateSelectedState's switch.
     */
    public void setTimeFilter(GoodsDeliveryFilter timeFilter) {
        this.timeFilter = timeFilter;
        updateSelectedState();
    }

    public GoodsDeliveryFilter getDeliveryFilter() {
        return deliveryFilter;
    }

    public void setDeliveryFilter(GoodsDeliveryFilter deliveryFilter) {
        this.deliveryFilter = deliveryFilter;
        updateSelectedState();
    }

    /**
     * Only the text of the second group's title and its three options changes. deliveryFilter and
     * the selected state stay as they were.
     */
    public void setFilterLabels(
            String secondFilterTitle,
            String deliveryAllText,
            String deliverySendText,
            String deliveryPickText) {
        tvSecondFilterTitle.setText(secondFilterTitle);
        tvDeliveryAll.setText(deliveryAllText);
        tvDeliverySend.setText(deliverySendText);
        tvDeliveryPick.setText(deliveryPickText);
    }

    /**
     * Clears every view in both groups, then marks the view for each current value as selected. A
     * value from the other group matches no case, so no view in that switch is marked.
     */
    private void updateSelectedState(){
        tvTimeAll.setSelected(false);
        tvTimeFast.setSelected(false);
        tvTimeFlash.setSelected(false);
        switch (timeFilter){
            case TIME_ALL:
                tvTimeAll.setSelected(true);
                break;
            case TIME_FAST:
                tvTimeFast.setSelected(true);
                break;
            case TIME_FLASH:
                tvTimeFlash.setSelected(true);
                break;
        }
        tvDeliveryAll.setSelected(false);
        tvDeliverySend.setSelected(false);
        tvDeliveryPick.setSelected(false);
        switch (deliveryFilter){
            case DELIVERY_ALL:
                tvDeliveryAll.setSelected(true);
                break;
            case DELIVERY_SEND:
                tvDeliverySend.setSelected(true);
                break;
            case DELIVERY_PICK:
                tvDeliveryPick.setSelected(true);
                break;
        }
    }



    /**
     * The order matters here. Binding must follow inflation, and updateSelectedState must follow
     * binding because it reads the bound views.
     */
    private void initPopup(Context context) {
        container = new FrameLayout(context);
        container.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        ));
        setContentView(container);
        // Passing container as the parent lets the root's layout attributes resolve as FrameLayout
        // params. attachToRoot is false because addView follows after the click listener is set.
        View parent = LayoutInflater.from(context).inflate(R.layout.view_goods_delivery_filter, container, false);
        installClickTracker(parent);
        container.addView(parent);
        ButterKnife.bind(this, parent);

        updateSelectedState();

        // The background drawable, outside-touchable and focusable flags are PopupWindow settings.
        // Focusable lets the window take key input while shown.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);
        // Dismissing here leaves any option changes made since the last confirm in the fields
        // unreported. The next show displays them.
        container.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    // Consumes clicks on the content so they do not reach the container, which dismisses the popup.
    private void installClickTracker(View view) {
        view.setOnClickListener(clicked -> SensorsDataAutoTrackHelper.trackViewOnClick(clicked));
    }

    /**
     * Each option case stores its value and updates only its own group's three views, leaving the
     * other group untouched. For example, with timeFilter at TIME_ALL, tapping tv_time_fast sets
     * TIME_FAST, selects tvTimeFast and clears the other two. A second tap on it returns early
     * with no change. The tracking call at the end runs once on every path that reaches the break.
     */
    @OnClick({R.id.tv_time_all, R.id.tv_time_fast, R.id.tv_time_flash, R.id.tv_delivery_all, R.id.tv_delivery_send, R.id.tv_delivery_pick, R.id.tv_ensure})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_all:
                // The early return skips the final tracking call, so each such branch makes its
                // own.
                if (timeFilter == GoodsDeliveryFilter.TIME_ALL) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                timeFilter = GoodsDeliveryFilter.TIME_ALL;
                tvTimeAll.setSelected(true);
                tvTimeFlash.setSelected(false);
                tvTimeFast.setSelected(false);
                break;
            case R.id.tv_time_fast:
                if (timeFilter == GoodsDeliveryFilter.TIME_FAST) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                timeFilter = GoodsDeliveryFilter.TIME_FAST;
                tvTimeFast.setSelected(true);
                tvTimeFlash.setSelected(false);
                tvTimeAll.setSelected(false);
                break;
            case R.id.tv_time_flash:
                if (timeFilter == GoodsDeliveryFilter.TIME_FLASH) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                timeFilter = GoodsDeliveryFilter.TIME_FLASH;
                tvTimeFlash.setSelected(true);
                tvTimeAll.setSelected(false);
                tvTimeFast.setSelected(false);
                break;

            case R.id.tv_delivery_all:
                if (deliveryFilter == GoodsDeliveryFilter.DELIVERY_ALL) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                deliveryFilter = GoodsDeliveryFilter.DELIVERY_ALL;
                tvDeliveryAll.setSelected(true);
                tvDeliverySend.setSelected(false);
                tvDeliveryPick.setSelected(false);
                break;
            case R.id.tv_delivery_send:
                if (deliveryFilter == GoodsDeliveryFilter.DELIVERY_SEND) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                deliveryFilter = GoodsDeliveryFilter.DELIVERY_SEND;
                tvDeliverySend.setSelected(true);
                tvDeliveryAll.setSelected(false);
                tvDeliveryPick.setSelected(false);
                break;
            case R.id.tv_delivery_pick:
                if (deliveryFilter == GoodsDeliveryFilter.DELIVERY_PICK) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                deliveryFilter = GoodsDeliveryFilter.DELIVERY_PICK;
                tvDeliveryPick.setSelected(true);
                tvDeliveryAll.setSelected(false);
                tvDeliverySend.setSelected(false);
                break;
            // With no listener set, ensure just dismisses. The chosen values stay in the fields
            // and can be read through the getters.
            case R.id.tv_ensure:
                if (listener != null){
                    listener.confirm(timeFilter, deliveryFilter);
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The listener is null until setListener is called. Clicks are then handled without any
     * callback.
     */
    private FilterConfirmListener listener;

    public FilterConfirmListener getListener() {
        return listener;
    }

    public void setListener(FilterConfirmListener listener) {
        this.listener = listener;
    }
}
