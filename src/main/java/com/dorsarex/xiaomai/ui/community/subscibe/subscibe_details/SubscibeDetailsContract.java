package com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;

import java.util.List;

/**
 * One column's page: its header (name, counts, subscribe state) and its paged contents.
 */
public interface SubscibeDetailsContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadColumnInfo(int columnId);

        /** Page 1 or a refresh comes back through showFirstPage, later pages through showMore. */
        void loadContentList(int columnId, int page, int pageSize, boolean isRefresh);

        void subscribe(int columnId);

        void unsubscribe(int columnId);
    }

    interface DetailsView extends BaseView {
        void showColumnInfo(ColumnListBean column);

        void showFirstPage(List<CookBookBean> items);

        void showMore(List<CookBookBean> items);

        void setSubscribed(boolean subscribed);

        void onSubscribeChanged(boolean subscribed);

        void onBuySuccess();
    }
}
