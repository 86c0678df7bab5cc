/*
 * Declares the view and presenter pair for a value card's consumption records: the presenter loads
 * the records for a card number, and the view shows them as a list.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;

import java.util.List;

public interface ValueCardConsumeContract {

    public interface ValueCardConsumeView extends BaseView {

        void showConsumeRecords(List<ValueCardConsumeBean> consumeBeanList);
    }

    public interface ValueCardConsumePresenter extends Presenter {
        void loadConsumeRecords(String cardNo);
    }
}
