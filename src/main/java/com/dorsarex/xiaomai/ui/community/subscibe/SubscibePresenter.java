/*
 * Fetches data for a subscription screen through three models and pushes the results into a
 * SubscibeContract.View2. Each method optionally shows the loading view and then starts an
 * asynchronous request with an anonymous callback. When the callback fires it hides the loading
 * view before passing on data or an error message. List results are wrapped in SubscibeBean items
 * whose item type marks the kind of entry: columns get type 1, and cookbook entries get type 2 or
 * 3. release() disposes the models.
 */
package com.dorsarex.xiaomai.ui.community.subscibe;

import com.dorsarex.xiaomai.model.CollectModel;
import com.dorsarex.xiaomai.model.ColumnModel;
import com.dorsarex.xiaomai.model.GastronomeRepository;
import com.dorsarex.xiaomai.model.RequestCallbacks;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.IsCollectBean;
import com.dorsarex.xiaomai.model.data.entity.SubscibeBean;

import java.util.ArrayList;
import java.util.List;

public class SubscibePresenter implements SubscibeContract.Presenter {

    /**
     * Receives every result, loading state and error from the callbacks below.
     */
    private SubscibeContract.View2 view;
    private CollectModel collectModel;
    private ColumnModel columnModel;
    /**
     * Used only by subscribe() for the collect request.
     */
    private GastronomeRepository subscribeModel;

    public SubscibePresenter(SubscibeContract.View2 view) {
        this.view = view;
        collectModel = new CollectModel();
        columnModel = new ColumnModel();
        subscribeModel = new GastronomeRepository();
    }

    /**
     * Disposes each of the three models; the view reference itself is not cleared.
     */
    @Override
    public void release() {
        collectModel.dispose();
        columnModel.dispose();
        subscribeModel.dispose();
    }

    @Override
    public void loadCollectStatus() {
        view.showLoadingView(true);
        collectModel.getCollectStatus(new RequestCallbacks.ResultCallback<IsCollectBean>() {
            @Override
            public void onSuccess(IsCollectBean result) {
                view.showLoadingView(false);
                // A null result counts as not subscribed; otherwise only an isCollect value of 1
                // means subscribed, so 0 or any other value shows the unsubscribed state.
                if (result == null) {
                    view.setSubscribed(false);
                } else {
                    view.setSubscribed(result.getIsCollect() == 1);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadColumnList(int page, int pageSize, final boolean isRefresh) {
        // The loading view appears only for a first page requested without refresh; refreshes and
        // later pages skip it, though every success and error path still calls
        // showLoadingView(false).
        if (!isRefresh && page == 1) {
            view.showLoadingView(true);
        }
        columnModel.getColumnList(1, page, pageSize, new RequestCallbacks.ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> result) {
                // Each column becomes one SubscibeBean of item type 1; an empty result gives an
                // empty list that is still delivered to the view.
                ArrayList<SubscibeBean> subscibeBeen = new ArrayList<>();
                for (ColumnListBean columnListBean : result) {
                    SubscibeBean subscibeBean = new SubscibeBean();
                    subscibeBean.setItemType(1);
                    subscibeBean.setColumnListBeen(columnListBean);
                    subscibeBeen.add(subscibeBean);
                }
                view.showLoadingView(false);
                // isRefresh decides whether the batch replaces the shown list (showFirstPage) or
                // is appended (showMore).
                if (isRefresh) {
                    view.showFirstPage(subscibeBeen);
                } else {
                    view.showMore(subscibeBeen);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadCookBookList(int page, int pageSize, final boolean isRefresh) {
        if (!isRefresh && page == 1) {
            view.showLoadingView(true);
        }
        columnModel.getContentList(2, -1, page, pageSize, new RequestCallbacks.ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> result) {
                ArrayList<SubscibeBean> subscibeBeen = new ArrayList<>();
                for (CookBookBean cookBookBean : result) {
                    SubscibeBean subscibeBean = new SubscibeBean();
                    // Entries of type 602 become item type 2 and every other type becomes item
                    // type 3; e.g. entries with types [602, 5] map to item types [2, 3].
                    if (cookBookBean.getType() == 602) {
                        subscibeBean.setItemType(2);
                    } else {
                        subscibeBean.setItemType(3);
                    }
                    subscibeBean.setCookBookBean(cookBookBean);
                    subscibeBeen.add(subscibeBean);
                }
                view.showLoadingView(false);
                if (isRefresh) {
                    view.showFirstPage(subscibeBeen);
                } else {
                    view.showMore(subscibeBeen);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });

    }

    @Override
    public void subscribe(int columnId) {
        view.showLoadingView(true);
        // The raw ResultCallback delivers the result as Object, and it is ignored; success only
        // hides the loading view and calls onFavoriteChanged.
        subscribeModel.collect(columnId, 727, new RequestCallbacks.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.onFavoriteChanged();
            }

            // Unlike the load methods, a failed subscribe shows only a toast and does not call
            // showError.
            @Override
            public void onError(String code, String msg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }
}
