/*
 * Pairs the presenter that loads the MostIn list with its view, which gets either the whole list
 * or an error code and message.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.MostInBean;

import java.util.List;

public interface MostInContract {
    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadMostIn();
    }
    interface View2 extends BaseView {
        void showMostIn(List<MostInBean> list);
        void showError(String errNo, String errMsg);
    }
}
