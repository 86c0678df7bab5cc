/*
 * Builds the holder for the SUPERMARKET_MODULE_TITLE row. It only displays the inflated layout and
 * ignores bound data, which ClassifyListBuilder sets to null for title items.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;

public class SupermarketTitleHolderFactory implements ClassifyAdapter.HolderFactory {

    @Override
    public ClassifyAdapter.ClassifyViewHolder create(LayoutInflater inflater, @LayoutRes int itemResId) {
        // A null parent means the inflated root's layout_ attributes are not applied.
        return new SupermarketTitleHolder(inflater.inflate(itemResId, null));
    }

    public static class SupermarketTitleHolder extends ClassifyAdapter.ClassifyViewHolder {

        public SupermarketTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {

        }
    }

}
