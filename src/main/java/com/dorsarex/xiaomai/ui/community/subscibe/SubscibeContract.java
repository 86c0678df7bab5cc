package com.dorsarex.xiaomai.ui.community.subscibe;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.SubscibeBean;

import java.util.List;

/**
 * The old community "subscribe" page: the subscribed columns and their contents.
 */
public interface SubscibeContract {

    interface Presenter {
        /** Disposes the models' requests. */
        void release();

        void loadCollectStatus();

        void loadColumnList(int page, int pageSize, boolean isRefresh);

        void loadCookBookList(int page, int pageSize, boolean isRefresh);

        void subscribe(int columnId);
    }

    interface View2 extends BaseView {
        void setSubscribed(boolean subscribed);

        void showFirstPage(List<SubscibeBean> items);

        void showMore(List<SubscibeBean> items);

        void showError(String code, String msg);

        /** A subscribe request succeeded. */
        void onFavoriteChanged();
    }
}
