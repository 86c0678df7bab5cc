/*
 * Shows recommended categories as items that are each one fifth of the screen wide. Every position
 * uses the same category layout: onCreateViewHolder inflates it and sizes the holder once.
 * onBindViewHolder goes through bindItem to the holder's bind, which receives the AllHarborAdapter
 * given at construction, the position and the matching HomeRecommendBean, and then loads the image
 * and the title.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.AllHarborHolder;

/**
 * 头部分类列表 Adapter
 */

public class TopCategoryListAdapter extends BaseRecyclerAdapter<HomeRecommendBean, RecyclerItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private AllHarborAdapter harborAdapter;

    public TopCategoryListAdapter(AllHarborAdapter harborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.harborAdapter = harborAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the category layout.
        View view = inflater.inflate(R.layout.item_home_categroy, parent, false);
        return new TopCategoryHolder(view);
    }

    static class TopCategoryHolder extends AllHarborHolder<HomeRecommendBean> {
        @BindView(R.id.iv_category) ImageView ivCategory;
        @BindView(R.id.tv_name) TextView tvName;

        public TopCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Width is set once at creation and recycled holders keep it, so bind never has to
            // resize.
            adjustItemWidth();
        }

        // 每个条目占屏幕宽度的五分之一
        private void adjustItemWidth() {
            // Integer division truncates, so a 1080 pixel screen gives 216 and a 1082 pixel screen
            // also gives 216.
            int itemWidth = ScreenUtils.getScreenWidth() / 5;
            // Layout params exist here because inflating with a parent and attachToRoot false
            // gives the view params from that parent.
            itemView.getLayoutParams().width = itemWidth;
            itemView.requestLayout();
        }

        @Override
        public void bind(AllHarborAdapter adapter, int position, HomeRecommendBean bean) {
            super.bind(adapter, position, bean);
            ImageLoader.loadPlaceholderImage(context, (Object) bean.getImgUrl(), R.drawable.ic_default, ivCategory);
            tvName.setText(bean.getRecommendTitle());
        }
    }

    @Override
    public void bindItem(RecyclerItemViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        if (viewHolder instanceof TopCategoryHolder) {
            TopCategoryHolder holder = (TopCategoryHolder) viewHolder;
            // The bean is read from the same position the RecyclerView asked to bind, so the list
            // must not change between notify calls.
            HomeRecommendBean bean = items.get(position);
            holder.bind(harborAdapter, position, bean);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RecyclerItemViewHolder) viewHolder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
