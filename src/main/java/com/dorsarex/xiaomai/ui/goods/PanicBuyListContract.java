/*
 * Declares the panic-buy list screen contract: loading by tab id, then reporting two start/ongoing
 * flags or a failure.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;

public interface PanicBuyListContract {

    interface PanicBuyListPresenterApi extends Presenter {

        void loadPanicBuyList(String tabId);

    }

    interface PanicBuyListView extends BaseView {

        void showPanicBuyState(boolean hasBeginAtOnce, boolean hasOngoingAtOnce);

        void showLoadFailed(String code, String msg);

    }

}
