package com.dorsarex.xiaomai.internal.base.holder;

/**
 * The same base factory as internal.base.recycler.BaseHolderFactory (row inflation helpers), under
 * the name some rows import.
 */
public abstract class BaseHolderFactory extends com.dorsarex.xiaomai.internal.base.recycler.BaseHolderFactory
        implements ViewHolderFactory {
}
