/*
 * Loads a paged column list and praises or un-praises single columns, forwarding each model result
 * to the view. destroy disposes the article model and nulls the view, and every callback checks
 * for a null view first, so a response that arrives after destroy is dropped. The praise methods
 * use the view before sending their request, so they must be called before destroy.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import android.widget.TextView;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.GastronomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;

import java.util.List;

public class ColumnPresenter implements ColumnContract.Presenter {
    /**
     * Set to null by destroy; the callback guards test for that null.
     */
    private ColumnContract.View2 view;
    private ArticleModel articleModel;
    private GastronomeRepository goodsModel;
    
    public ColumnPresenter(ColumnContract.View2 view) {
        this.view = view;
        articleModel = new ArticleModel();
        goodsModel = new GastronomeRepository();
    }
    

    @Override
    public void loadColumns(int page, int pageSize, int columnId) {
        // Nothing here shows the loading view, but both outcomes hide it, so a loading view the
        // caller showed before loading is cleared either way.
        articleModel.loadColumns(page, pageSize, columnId, new ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> result) {
                if (view == null) return;
                view.showColumns(result);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                if (view == null) return;
                view.showLoadingView(false);
                view.showError(errNo, errMsg);
            }
        });
    }

    @Override
    public void praiseColumn(int position, TextView textView, int columId) {
        view.showLoadingView(true);
        // Sends the same fixed second argument, 727, as cancelPraiseColumn. The loading view shown
        // just above is hidden in both callbacks, before the row update or the toast.
        goodsModel.praise(columId, 727, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) return;
                view.showLoadingView(false);
                view.onPraiseSuccess(textView, position);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                if (view == null) return;
                view.showLoadingView(false);
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void cancelPraiseColumn(int position, TextView textView, int columId) {
        view.showLoadingView(true);
        goodsModel.cancelPraise(columId, 727, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) return;
                view.showLoadingView(false);
                view.onCancelPraiseSuccess(textView, position);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                if (view == null) return;
                view.showLoadingView(false);
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void destroy() {
        // Only the article model is disposed; nulling the view turns every later callback into a
        // no-op.
        articleModel.dispose();
        view = null;
    }
}
