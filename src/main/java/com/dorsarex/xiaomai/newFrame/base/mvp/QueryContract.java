/*
 * Pairs a presenter that queries goods with a search key, history type name and int result code
 * with a view that receives an int status code.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface QueryContract {

    public interface View2 extends MvpView{
        void showStatus(int statusCode);
    }

    public interface Presenter extends MvpPresenter<View2>{
        void queryGoods(String searchKey, String historyTypeName, int resultCode);
    }
}
