/*
 * Creates a holder that shows a ClassifyCategoryBean as two text lines: the category name and its
 * alias. Both views are bound through ButterKnife in the holder's constructor before any bind.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;

public class StoreTypeHolderFactory implements ClassifyAdapter.HolderFactory {

    @Override
    public ClassifyAdapter.ClassifyViewHolder create(LayoutInflater inflater, @LayoutRes int itemResId) {
        return new StoreTypeHolder(inflater.inflate(itemResId, null));
    }

    public static class StoreTypeHolder extends ClassifyAdapter.ClassifyViewHolder<ClassifyCategoryBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public StoreTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ClassifyCategoryBean data) {
            // data must be non-null; the name fills tvName and the alias fills tvDesc.
            tvName.setText(data.getCateName());
            tvDesc.setText(data.getCateAlias());
        }

    }

}
