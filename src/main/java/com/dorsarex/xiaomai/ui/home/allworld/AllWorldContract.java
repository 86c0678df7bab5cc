/*
 * Pairs a view that shows the item list, the refresh/load-more state and errors with a presenter
 * that loads either the first page or the next one.
 */
package com.dorsarex.xiaomai.ui.home.allworld;

import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.ui.home.multiitem.AllWorldItem;

import java.util.List;

public interface AllWorldContract {
    interface AllWorldView extends BaseView {
        void showData(List<AllWorldItem> items);
        void updateLoadState(boolean isRefresh, boolean isShowMore);
        void showError(String title, String content);
    }

    interface AllWorldPresenter extends Presenter {
        void loadData(boolean isInit);
        void loadMore();
    }
}
