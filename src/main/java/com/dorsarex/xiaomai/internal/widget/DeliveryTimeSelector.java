package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom panel listing time slots to pick from, under a title. The chosen slot is marked in
 * the theme colour; a full slot shows its reason in grey. For delivery times (selector type
 * TYPE_DELIVERY) each slot also shows its freight. A tap on a slot goes to the listener, which
 * decides whether the slot can be taken.
 */
public class DeliveryTimeSelector extends LinearLayout {

    public static final int TYPE_PICK_UP = 1;
    public static final int TYPE_DELIVERY = 2;
    public static final int TYPE_MAKE = 3;

    public interface OnTimeSelectListener {
        void onTimeSelect(int position, OrderBookTimeBean item);
    }

    private final TextView tvTitle;
    private final TimeAdapter adapter = new TimeAdapter();
    private final List<OrderBookTimeBean> items = new ArrayList<>();
    private int selectorType = TYPE_DELIVERY;
    private OnTimeSelectListener listener;

    public DeliveryTimeSelector(Context context) {
        this(context, null);
    }

    public DeliveryTimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Taps on the panel must not reach the dimmed frame behind it, which closes the popup.
        setClickable(true);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(getResources().getColor(R.color.blact_333333));
        tvTitle.setTextSize(16);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f)));

        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.gray_divider));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onTimeSelect(position, items.get(position));
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setTittle(String title) {
        tvTitle.setText(title);
    }

    public void setSelectorType(int type) {
        selectorType = type;
        adapter.notifyDataSetChanged();
    }

    public void setData(List<OrderBookTimeBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    private class TimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = DensityUtils.dp2px(16f);
                tv.setPadding(pad, 0, pad, 0);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setMinHeight(DensityUtils.dp2px(44f));
                tv.setTextSize(14);
            }
            OrderBookTimeBean item = items.get(position);
            StringBuilder text = new StringBuilder(item.getTimeInfo() == null ? "" : item.getTimeInfo());
            if (selectorType == TYPE_DELIVERY && item.getFreight() > 0) {
                text.append("  ").append(getResources().getString(R.string.delivery_time_freight,
                        PriceFormatter.format(item.getFreight())));
            }
            if (!item.isSelect() && !TextUtils.isEmpty(item.getReason())) {
                text.append("  ").append(item.getReason());
            }
            tv.setText(text);
            int color;
            if (!item.isSelect()) {
                color = R.color.gray_hint;
            } else if (item.isSelected()) {
                color = R.color.color_theme;
            } else {
                color = R.color.blact_333333;
            }
            tv.setTextColor(getResources().getColor(color));
            return tv;
        }
    }
}
