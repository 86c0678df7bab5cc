package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

/**
 * The value-card centre's presenter type (New_StorageCardActivity keeps one; its pages have their
 * own presenters).
 */
public interface StorageValueCardContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
    }
}
