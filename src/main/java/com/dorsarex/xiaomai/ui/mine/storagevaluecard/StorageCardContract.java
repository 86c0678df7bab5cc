package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;

import java.util.List;

/**
 * The old buy-a-value-card page (BuyValueCardAdapter) and its section presenter.
 */
public interface StorageCardContract {

    interface StorageCardView extends BaseView {

        void showSections(List<StorageCardItem> sections);

        void showEmptyState();
    }

    interface StorageCardPresenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        /** channelCode: the shop whose sections are shown. */
        void loadSections(String channelCode);
    }
}
