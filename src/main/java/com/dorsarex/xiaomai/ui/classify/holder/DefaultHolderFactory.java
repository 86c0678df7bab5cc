/*
 * Builds a holder that only shows the inflated layout and ignores bound data. TypeConfig uses it
 * for STORE_MODULE_TITLE, whose items carry null data.
 */
package com.dorsarex.xiaomai.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsarex.xiaomai.ui.classify.adapter.ClassifyAdapter;

public class DefaultHolderFactory implements ClassifyAdapter.HolderFactory {

    @Override
    public ClassifyAdapter.ClassifyViewHolder create(LayoutInflater inflater, @LayoutRes int itemResId) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied.
        return new DefaultHolder(inflater.inflate(itemResId, null));
    }

    public static class DefaultHolder extends ClassifyAdapter.ClassifyViewHolder {

        public DefaultHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {

        }
    }

}
