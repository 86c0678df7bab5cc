/*
 * Creates and binds the header row of the category goods list, which holds the category spinner,
 * the price-sort control and the filter control. createViewHolder inflates the supplied layout,
 * and the ViewHolder binds its fields through Butter Knife. bindData draws the row from a
 * GoodsCategoryBean plus state read from GoodsCateItemHost, writes the category name back into the
 * host, and routes the three clicks to the host's category listener.
 */
package com.dorsarex.xiaomai.ui.goods.remove.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.adapter.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.ui.goods.remove.GoodsCateItemHost;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p/>
 * 商品第一个分类holder
 * <p/>
 */
public class GoodsFirstCateHolderFactory extends BaseHolderFactory {
    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resId) {
        // Inflates with attachToRoot false so that the parent RecyclerView-style container
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(resId, parent, false));
    }

    static class ViewHolder extends BaseViewHolder2<GoodsCateItemHost, GoodsCategoryBean> {
        @BindView(R.id.tv_spinner)
        TextView tvSpinner;
        @BindView(R.id.ll_sales)
        LinearLayout llSales;
        @BindView(R.id.iv_price_sort)
        ImageView ivPriceSort;
        @BindView(R.id.ll_filtrate)
        LinearLayout llFiltrate;
        @BindView(R.id.iv_filter)
        ImageView ivFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final GoodsCateItemHost host, final GoodsCategoryBean cateBean) {
            // Stores the displayed name in the host as well, so the host keeps track of the
            // category shown in this row.
            host.setCateName(cateBean.getCateName());
            tvSpinner.setText(cateBean.getCateName());
            // 价格排序状态
            switch (host.getSortType()) {
                case -1:
                    Glide.with(host.getContext()).load(R.drawable.ic_sales_down).into(ivPriceSort);
                    break;
                case 0:
                    Glide.with(host.getContext()).load(R.drawable.ic_sales_normal).into(ivPriceSort);
                    break;
                case 1:
                    Glide.with(host.getContext()).load(R.drawable.ic_sales_up).into(ivPriceSort);
                    break;
                default:
                    break;
            }
            // 筛选
            ivFilter.setSelected(host.isSearching());
            // 分类展开
            tvSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is fetched at click time. When it is null the click is ignored,
                    // but tracking still runs.
                    if (host.getCateListener() != null) {
                        host.getCateListener().onCateSpinnerClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 销量排序
            llSales.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (host.getCateListener() != null) {
                        host.getCateListener().onSalesClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 筛选
            llFiltrate.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (host.getCateListener() != null) {
                        host.getCateListener().onFilterClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
