/*
 * Defines the view and presenter pair for the card package screen: the presenter loads either the
 * package or its detail, and the view shows the result or an empty state.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;

public interface CardPackageContract {

    public interface CardPackageView extends BaseView {

        void showCardPackage(CardPackageBean cardPackageBean);

        void showCardPackageDetail(CardPackageBean cardPackageBean);

        void showEmptyState();
    }

    public interface CardPackagePresenter extends Presenter {
        void loadCardPackage();

        void loadCardPackageDetail();
    }
}
