/*
 * Defines the two sides of the feed screen. The presenter loads a first page or the next page, and
 * the view receives rows, an end-of-load state with a has-more flag, or a tagged error.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import com.dorsarex.xiaomai.internal.base.BaseView;

import java.util.List;

public interface KeXuanContract {


    interface View2 extends BaseView {

        void showData(List<KeXuanItem> list);


        void finishRefresh(boolean refresh, boolean hasMore);

        void showError(String tag,String msg);
    }


    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        /**
         * 初始化数据
         */

        void loadData(boolean isFirst);

        /**
         * 上拉加载
         */
        void loadMore();
    }
}
