/*
 * Pairs the address search screen's callbacks for loading, history, results and favorite changes
 * with the presenter's actions for search, selection and search-history records.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import android.support.v4.app.LoaderManager;

import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * 地址搜索页面相关Contract
 */
public interface AddressSearchContract {

    interface View2 extends MvpView {
        void hideLoading();

        void showNoHistory();

        void showHistory(List<AddrSearchRecordDbBean> searchhistory);

        void showSearchResult(List<AddressBean> searchAddress);

        void onCollectChanged();
    }


    interface Presenter extends MvpPresenter<View2> {

        void selectAddress(AddressBean addr);

        void search();

        /**
         * Receives the support-library LoaderManager from the host screen, which the Android
         * loader framework ties to that screen's lifecycle.
         */
        void initLoader(LoaderManager supportLoaderManager);

        void deleteSearchRecord(AddrSearchRecordDbBean bean);

        void clearHistory();

        void saveSearchRecord(AddrSearchRecordDbBean addrSearchRecordDbBean);

        void loadHistory();
    }
}
