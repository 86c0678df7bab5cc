package com.dorsarex.xiaomai.internal.base.recycler;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the holders of one row type. Factories are named by class in ItemData.HolderConfig and
 * made with their no-argument constructor, so each needs one.
 */
public interface ViewHolderFactory {

    BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource);
}
