package com.dorsarex.xiaomai.internal.base.recycler;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A holder factory with the usual row inflation: the layout is inflated into parent's layout
 * params without attaching it, as RecyclerView attaches rows itself.
 */
public abstract class BaseHolderFactory implements ViewHolderFactory {

    protected View inflateItemView(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return inflater.inflate(layoutResource, parent, false);
    }

    protected View inflateView(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return inflateItemView(parent, inflater, layoutResource);
    }
}
