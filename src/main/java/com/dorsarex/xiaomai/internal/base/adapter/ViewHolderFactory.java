package com.dorsarex.xiaomai.internal.base.adapter;

/**
 * The same holder factory as internal.base.recycler.ViewHolderFactory, under the name some rows
 * import; its holders are internal.base.adapter.BaseViewHolder2.
 */
public interface ViewHolderFactory extends com.dorsarex.xiaomai.internal.base.recycler.ViewHolderFactory {
}
