/*
 * Pairs a view that shows a list of storage-card items with a presenter that loads them.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;

public interface StorageCardContract {

    interface View2 extends MvpView {
        void showCards(List<StorageCardItem> data);

    }

    interface Presenter extends MvpPresenter<View2> {
        void loadCards();
    }
}
