/*
 * Pairs an address presenter that loads the shop's addresses with a view that accepts them split
 * into valid and invalid lists, plus BaseView behavior.
 */
package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;

import java.util.List;

public interface AddressContract {
    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadAddresses();
    }

    interface View2 extends BaseView {
        void showValidAddresses(List<AddressBean> list);
        void showInvalidAddresses(List<AddressBean> list);
    }
}
