package com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.ColumnModel;
import com.dorsarex.xiaomai.model.FavoriteModel;
import com.dorsarex.xiaomai.model.GastronomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one column's header and contents and subscribes or unsubscribes it. Subscribing is a
 * collect of the column with data type 727, as on the subscribe page.
 */
public class SubscibeDetailsPresenter implements SubscibeDetailsContract.Presenter {

    private static final int COLUMN_DATA_TYPE = 727;
    /** Content type of the column contents (cookbooks and articles). */
    private static final int CONTENT_TYPE = 2;
    /** CookBookBean.type of an article; every other type is a recipe. */
    private static final int TYPE_ARTICLE = 602;

    private final SubscibeDetailsContract.DetailsView view;
    private final ArticleModel articleModel = new ArticleModel();
    private final ColumnModel columnModel = new ColumnModel();
    private final GastronomeRepository subscribeModel = new GastronomeRepository();
    private final FavoriteModel favoriteModel = new FavoriteModel();

    public SubscibeDetailsPresenter(SubscibeDetailsContract.DetailsView view) {
        this.view = view;
    }

    @Override
    public void loadColumnInfo(int columnId) {
        articleModel.loadColumns(1, 1, columnId, new ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> data) {
                if (data != null && !data.isEmpty()) {
                    view.showColumnInfo(data.get(0));
                }
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showToast(errorCode);
            }
        });
    }

    @Override
    public void loadContentList(int columnId, final int page, int pageSize, final boolean isRefresh) {
        columnModel.getContentList(CONTENT_TYPE, columnId, page, pageSize, new ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> data) {
                List<CookBookBean> list = data == null ? new ArrayList<CookBookBean>() : data;
                for (CookBookBean bean : list) {
                    bean.setItemType(bean.getType() == TYPE_ARTICLE ? SubscibeDetailsAdpater.TYPE_ARTICLE
                            : SubscibeDetailsAdpater.TYPE_RECIPE);
                }
                if (isRefresh || page <= 1) {
                    view.showFirstPage(list);
                } else {
                    view.showMore(list);
                }
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showToast(errorCode);
                if (isRefresh || page <= 1) {
                    view.showFirstPage(new ArrayList<CookBookBean>());
                } else {
                    view.showMore(new ArrayList<CookBookBean>());
                }
            }
        });
    }

    @Override
    public void subscribe(int columnId) {
        view.showLoadingView(true);
        subscribeModel.collect(columnId, COLUMN_DATA_TYPE, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onSubscribeChanged(true);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorCode);
            }
        });
    }

    @Override
    public void unsubscribe(int columnId) {
        view.showLoadingView(true);
        favoriteModel.removeFavorite(String.valueOf(columnId), String.valueOf(COLUMN_DATA_TYPE), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                view.onSubscribeChanged(false);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorCode);
            }
        });
    }

    @Override
    public void destroy() {
        articleModel.dispose();
        columnModel.dispose();
        subscribeModel.dispose();
        favoriteModel.dispose();
    }
}
