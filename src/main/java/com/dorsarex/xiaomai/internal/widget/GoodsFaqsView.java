/*
 * Expandable FAQ list for a goods details screen. Setup inflates a layout with a FAQ container and
 * a consumer-notice block, then fills it for the default type. `populate` picks a pair of title
 * and content string arrays by type, rebuilds one collapsed row per title, and shows or hides the
 * notice block. Clicking a row's title collapses any other open row, toggles this one, then
 * remeasures the whole view and writes the measured height into the parent's layout params.
 * `setType` repopulates, which discards the current expansion state.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GoodsFaqsView extends FrameLayout {
    @BindView(R.id.ll_faqs)
    LinearLayout llFaqs;
    @BindView(R.id.ll_consumer)
    LinearLayout llConsumer;
    @BindView(R.id.tv_consumer_notification_content)
    TextView tvConsumerNotificationContent;

    private LayoutInflater inflater;
    /**
     * Defaults to the out-goods layout. Any value other than `TYPE_OUT_GOODS` is treated as inner
     * goods by `populate`.
     */
    private int type = TYPE_OUT_GOODS;
    /**
     * One holder per row currently in `llFaqs`. Click handlers walk this list to collapse the
     * other rows.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    public static final int TYPE_OUT_GOODS = 0;
    public static final int TYPE_INNER_GOODS = 1;

    public GoodsFaqsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GoodsFaqsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsFaqsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The inflater must be set before `populate`, which uses it for every row.
        inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_goods_details_faqs, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        // Populating in setup means the default type's rows are shown even if `setType` is never
        // called.
        populate();
    }

    public void setType(int type) {
        this.type = type;
        // Rebuilding drops all rows, so any open row is collapsed after a type change.
        populate();
    }

    public void populate() {
        String[] faqs_title;
        String[] faqs_content;

        // Only the out-goods type shows the consumer notice. Every other value takes the
        // inner-goods arrays and hides it.
        if (type == TYPE_OUT_GOODS) {
            faqs_title = getContext().getResources().getStringArray(R.array.out_goods_faqs_title);
            faqs_content = getContext().getResources().getStringArray(R.array.out_goods_faqs_content);
            llConsumer.setVisibility(View.VISIBLE);
            tvConsumerNotificationContent.setVisibility(View.VISIBLE);
        } else {
            llConsumer.setVisibility(View.GONE);
            tvConsumerNotificationContent.setVisibility(View.GONE);

            faqs_title = getContext().getResources().getStringArray(R.array.inner_goods_faqs_title);
            faqs_content = getContext().getResources().getStringArray(R.array.inner_goods_faqs_content);
        }

        // Old rows and their holders are cleared together so that `holders` always matches the
        // children of `llFaqs`.
        llFaqs.removeAllViews();
        holders.clear();

        // The row count comes from the titles array. The content array needs at least as many
        // entries, or reading `faqs_content[i]` throws.
        for (int i = 0; i < faqs_title.length; i++) {
            View item = inflater.inflate(R.layout.item_goods_details_faqs, llFaqs, false);
            llFaqs.addView(item);

            // Declared final so the click listener can capture this row's holder.
            final ViewHolder viewHolder = new ViewHolder(item);
            holders.add(viewHolder);

            viewHolder.flTitle.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // only one item stays expanded at a time
                    for (ViewHolder holder : holders) {
                        // `equals` is the `Object` identity check here, since `ViewHolder` does
                        // not override it. So this skips exactly the clicked row.
                        if (!holder.equals(viewHolder) && holder.expanded) {
                            holder.setExpanded(false);
                        }
                    }

                    // Toggling after the others are collapsed means clicking an already open row
                    // simply closes it, leaving none open.
                    viewHolder.setExpanded(!viewHolder.isExpanded());

                    // Resizing is skipped while the view has no parent.
                    if (getParent() != null) {
                        // Measuring at exactly the screen width with unspecified height yields the
                        // full natural height for the new expansion state.
                        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), MeasureSpec.EXACTLY);
                        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                        GoodsFaqsView.this.measure(widthMeasureSpec, heightMeasureSpec);
                        ((View) GoodsFaqsView.this.getParent()).getLayoutParams().height = GoodsFaqsView.this.getMeasuredHeight();

                        // Requesting layout on the parent applies the new height.
                        GoodsFaqsView.this.getParent().requestLayout();

                    }
                    // The click is reported to analytics after the UI has been updated.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            viewHolder.tvTitle.setText(faqs_title[i]);
            viewHolder.tvContent.setText(faqs_content[i]);

        }
    }

    /**
     * Holds one FAQ row's views. The `expanded` flag is always mirrored by the arrow rotation and
     * the content visibility through `setExpanded`.
     */
    static class ViewHolder {
        @BindView(R.id.fl_title)
        FrameLayout flTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_content)
        TextView tvContent;
        boolean expanded;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Every new row starts collapsed.
            setExpanded(false);
        }

        public boolean isExpanded() {
            return expanded;
        }

        /**
         * Expanded rows show the arrow at 0 degrees with the content visible. Collapsed rows show
         * it at 180 degrees with the content gone.
         */
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            if (this.expanded) {
                ivArrow.setRotation(0);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setRotation(180);
                tvContent.setVisibility(View.GONE);
            }
        }
    }
}
