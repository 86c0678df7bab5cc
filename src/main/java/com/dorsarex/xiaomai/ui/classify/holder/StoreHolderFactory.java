/*
 * Creates the holder for store tiles. The factory inflates the layout, and each bound StoreBean
 * fills the name text and loads the store icon into the cover image with a gray circle
 * placeholder. ClassifyListBuilder produces these beans from food categories.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;

public class StoreHolderFactory implements ClassifyAdapter.HolderFactory {

    @Override
    public ClassifyAdapter.ClassifyViewHolder create(LayoutInflater inflater, @LayoutRes int itemResId) {
        return new StoreHolder(inflater.inflate(itemResId, null));
    }

    public static class StoreHolder extends ClassifyAdapter.ClassifyViewHolder<StoreBean> {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        public StoreHolder(View itemView) {
            super(itemView);
            // Fills ivCover and tvName, which bind writes to, so it must complete before the first
            // bind.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(StoreBean data) {
            // data must be a non-null StoreBean; its name and icon are read as-is.
            tvName.setText(data.getStoreName());
            ImageLoader.loadPlaceholderImage(itemView.getContext()
                    , (Object) data.getStoreIcon()
                    , R.drawable.bg_circle_gray_divider
                    , ivCover);
        }

    }
}
