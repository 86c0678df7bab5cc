/*
 * Declares the address-suggestion contract. The presenter requests suggestions for a keyword
 * within a city, cancels a search or clears the input. The view shows SuggestionInfo entries from
 * the Baidu map search SDK or a saved search record.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface SuggestContract {

    interface View2 extends MvpView {
        /**
         * 检索建议
         * @param allSug
         */
        void showSuggestions(List<SuggestionResult.SuggestionInfo> allSug);

        /**
         * 显示历史记录
         * @param addr
         */
        void showSearchRecord(AddrSearchRecordDbBean addr);
    }


    interface Presenter extends MvpPresenter<View2> {

        /**
         * 取消搜索
         */
        void cancelSearch();
        /**
         * 显示检索建议
         * @param keyWord
         * @param city
         */
        void requestSuggestions(String keyWord, String city);

        /**
         * Sits beside cancelSearch as a separate action, so an implementation can clear the input
         * without cancelling a search.
         */
        void clearInput();

    }
}
