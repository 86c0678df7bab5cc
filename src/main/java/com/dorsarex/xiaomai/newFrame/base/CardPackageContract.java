package com.dorsarex.xiaomai.newFrame.base;

import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;

/**
 * The card package page: the member's stored-value cards, loaded once and refreshed in detail.
 */
public interface CardPackageContract {

    interface View2 extends MvpView {
        void showCardPackage(CardPackageBean cardPackage);

        void showCardPackageDetail(CardPackageBean cardPackage);

        /** The first load failed, so the page shows its empty state. */
        void showCardPackageEmpty();
    }

    interface Presenter extends MvpPresenter<View2> {
        /** Loads the card package and hands it to showCardPackage. */
        void loadCardPackages();

        /** Reloads the card package and hands it to showCardPackageDetail. */
        void refreshCardPackages();
    }
}
