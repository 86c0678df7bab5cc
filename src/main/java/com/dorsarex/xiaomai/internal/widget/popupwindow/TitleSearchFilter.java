/*
 * Small dropdown with two filters, stores (0) and goods (1). It reports the pick to a
 * TitleBar.OnFilterSelectListener and then closes. initView inflates the layout, binds the six
 * views, sets the row click handlers and shows only the icon of the current filterMode. It then
 * makes the window focusable and outside-touchable, with a fixed 85.5 dp width and wrapped height.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class TitleSearchFilter extends PopupWindow {
    @BindView(R.id.tv_markets)
    TextView tvMarkets;
    @BindView(R.id.iv_markets)
    ImageView ivMarkets;
    @BindView(R.id.ll_markets)
    LinearLayout llMarkets;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    // 0: 门店, 1: 商品
    private int filterMode = 0;

    /**
     * May be null; row taps then do nothing and the window stays open.
     */
    private TitleBar.OnFilterSelectListener listener;

    public TitleSearchFilter(Context context) {
        super(context);
        initView(context);
    }

    public TitleSearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.window_title_search_filter, null, false);
        ButterKnife.bind(this, rootView);

        llMarkets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // 0 is the stores row, matching the filterMode values.
                    listener.onClick(0);
                    dismiss();
                }
            }
        });

        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(1);
                    dismiss();
                }
            }
        });

        if (filterMode == 0) {
            ivMarkets.setVisibility(View.VISIBLE);
            ivGoods.setVisibility(View.GONE);
        } else {
            ivMarkets.setVisibility(View.GONE);
            ivGoods.setVisibility(View.VISIBLE);
        }

        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(rootView);
        // Converted from dp so the window keeps the same physical width on every screen density.
        setWidth(DensityUtils.dp2px(85.5f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 0 for stores, 1 for goods, the same codes the rows send to the listener.
     */
    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public TitleBar.OnFilterSelectListener getListener() {
        return listener;
    }

    public void setListener(TitleBar.OnFilterSelectListener listener) {
        this.listener = listener;
    }
}
