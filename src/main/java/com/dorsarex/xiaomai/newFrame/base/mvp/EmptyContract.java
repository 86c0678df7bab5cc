/*
 * Empty view and presenter pair for a screen that needs only what MvpView and MvpPresenter
 * declare.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface EmptyContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
