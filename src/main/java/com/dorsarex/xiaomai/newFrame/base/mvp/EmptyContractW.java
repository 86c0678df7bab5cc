/*
 * Empty view and presenter pair with the same shape as EmptyContract, adding nothing to MvpView or
 * MvpPresenter.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface EmptyContractW {
    interface View2 extends MvpView {
    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
