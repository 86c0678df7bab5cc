/*
 * Declares the panic-buy entry pair: the presenter loads by category id, and the view gets error
 * details or two status flags.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;

public interface PanicBuyEntryContract {

    interface Presenter extends BasePresenter {

        void loadPanicBuy(String categoryId);

    }

    interface View2 extends BaseView {
        void showError(String code, String msg);

        void showPanicBuyStatus(boolean hasToday, boolean hasTomorrow);
    }
}
