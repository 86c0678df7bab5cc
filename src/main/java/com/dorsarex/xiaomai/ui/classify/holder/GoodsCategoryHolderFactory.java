/*
 * Creates the holder for goods category tiles, which shows a category's cover image and name. The
 * factory inflates the given layout, the holder binds its two views through ButterKnife in its
 * constructor, and each bind then fills them from a ClassifyCategoryBean.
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
import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;

public class GoodsCategoryHolderFactory implements ClassifyAdapter.HolderFactory {

    @Override
    public ClassifyAdapter.ClassifyViewHolder create(LayoutInflater inflater, @LayoutRes int itemResId) {
        return new GoodsCategoryHolder(inflater.inflate(itemResId, null));
    }

    public static class GoodsCategoryHolder extends ClassifyAdapter.ClassifyViewHolder<ClassifyCategoryBean> {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        public GoodsCategoryHolder(View itemView) {
            super(itemView);
            // Must run before bind, which writes to ivCover and tvName.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ClassifyCategoryBean data) {
            // The gray circle drawable is passed as the placeholder image. data must be a non-null
            // ClassifyCategoryBean, since both calls dereference it.
            ImageLoader.loadPlaceholderImage(itemView.getContext()
                    , (Object) data.getCateCover()
                    , R.drawable.bg_circle_gray_divider
                    , ivCover);
            tvName.setText(data.getCateName());
        }

    }

}
