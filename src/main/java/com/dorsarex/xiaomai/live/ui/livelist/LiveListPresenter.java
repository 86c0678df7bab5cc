/*
 * Loads one page of live broadcasts through LiveVideoModel and passes it to the view. A loading
 * indicator stays visible for the length of the request.
 */
package com.dorsarex.xiaomai.live.ui.livelist;

import com.dorsarex.xiaomai.live.model.LiveVideoModel;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;
import com.dorsarex.xiaomai.model.ResultCallback;

import java.util.List;

public class LiveListPresenter implements LiveListContract.Presenter {

    private LiveListContract.View2 view;
    private LiveVideoModel model;

    /**
     * This value stays at 1 in this class, so every load asks for the first page of 10 items.
     */
    private int page = 1;

    public LiveListPresenter(LiveListContract.View2 view) {
        this.view = view;
        this.model = new LiveVideoModel();
    }

    @Override
    public void loadLiveList() {
        view.showLoadingView(true);
        model.getLiveList(page, 10, new ResultCallback<List<ReqVideoItemBean>>() {
            @Override
            public void onSuccess(List<ReqVideoItemBean> list) {
                view.showLoadingView(false);
                view.showLiveList(list);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable e) {
                // On error the indicator is hidden and the list the view already shows is left
                // unchanged.
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void destroy() {
        // 结束时需要销毁数据
        model.destroy();
    }
}
