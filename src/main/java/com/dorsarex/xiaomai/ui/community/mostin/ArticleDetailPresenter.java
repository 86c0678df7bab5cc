/*
 * Backs the article detail screen. Each public method starts one request on the article, comment,
 * favorite or praise model and passes the callback result to the view. setArticleId must run
 * before loadArticle and loadFoodsMaterials, because both read the stored id; the other methods
 * take their ids as arguments. The foods-material list is kept in a field after its first
 * successful load, so later calls reuse it. destroy disposes only the article model.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import android.widget.TextView;

import com.dorsarex.xiaomai.model.ArticleModel;
import com.dorsarex.xiaomai.model.CommentModel;
import com.dorsarex.xiaomai.model.FavoriteModel;
import com.dorsarex.xiaomai.model.GastronomeRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;

import java.util.List;

public class ArticleDetailPresenter implements ArticleDetailContract.Presenter {
    /**
     * Never cleared, not even by destroy, and every callback uses it without a null check.
     */
    private ArticleDetailContract.View view;
    private ArticleModel articleModel;
    private FavoriteModel cartModel;
    private GastronomeRepository goodsModel;
    private CommentModel commentModel;
    /**
     * Set only by setArticleId and 0 until then; loadArticle and loadFoodsMaterials send this
     * value.
     */
    private int articleId;

    /**
     * Cache for loadFoodsMaterials: null until the first successful load, then the list the model
     * returned; nothing here clears it.
     */
    private List<FoodsMaterialBean> foodsMaterials;

    public ArticleDetailPresenter(ArticleDetailContract.View view) {
        this.view = view;
        articleModel = new ArticleModel();
        goodsModel = new GastronomeRepository();
        cartModel = new FavoriteModel();
        commentModel = new CommentModel();
    }

    @Override
    public void setArticleId(int id) {
        this.articleId = id;
    }

    @Override
    public void loadArticle() {
        // The loading view is shown before the request and hidden in both callbacks; on success it
        // is hidden only after the article has been handed to the view.
        view.showLoadingView(true);
        articleModel.loadArticle(articleId, new ResultCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean result) {
                view.showArticle(result);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
                view.showError(errNo, errMsg);
            }
        });
    }

    @Override
    public void loadComments(int articleId, int page, int pageSize) {
        // Uses the articleId argument, not the field set by setArticleId, so comment pages can be
        // asked for by any caller-supplied id; each page list is passed on unchanged.
        commentModel.loadComments(articleId, page, pageSize, new ResultCallback<List<FindCommentBean>>() {
            @Override
            public void onSuccess(List<FindCommentBean> list) {
                view.showComments(list);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void loadFoodsMaterials(boolean refresh) {
        // With a cached list, refresh=true shows it again and refresh=false does nothing, so
        // neither makes a second request. A first call with refresh=false still loads and shows
        // the list, because the cache is still empty.
        if (foodsMaterials != null) {
            if (refresh)
                view.showFoodsMaterials(foodsMaterials);
            return;
        }
        articleModel.loadFoodsMaterials(articleId, new ResultCallback<List<FoodsMaterialBean>>() {
            @Override
            public void onSuccess(List<FoodsMaterialBean> list) {
                // Cached before display so the next call takes the early-return path; after an
                // error the cache stays null and the following call requests again.
                foodsMaterials = list;
                view.showFoodsMaterials(list);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void praiseArticle(int articleId, int themeId) {
        // themeId goes straight through to the praise request; the view hears only of success, and
        // a failure just hides the loading view.
        goodsModel.praise(articleId, themeId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onPraiseArticleSuccess();
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void cancelPraiseArticle(int articleId, int themeId) {
        goodsModel.cancelPraise(articleId, themeId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCancelPraiseArticleSuccess();
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void praiseComment(int position, TextView textView, int praiseId, int commentId) {
        // position and textView are not sent with the request; the callback closure keeps them so
        // the view can update the tapped row on success.
        commentModel.praiseComment(praiseId, commentId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onPraiseCommentSuccess(position, textView, commentId);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void cancelPraiseComment(int position, TextView textView, int praiseId, int commentId) {
        commentModel.cancelPraiseComment(praiseId, commentId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCancelPraiseCommentSuccess(position, textView, commentId);
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void collectArticle(String id, String type) {
        cartModel.addFavorite(id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCollectSuccess();
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void cancelCollectArticle(String id, String type) {
        cartModel.removeFavorite(id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCancelCollectSuccess();
            }

            @Override
            public void onError(String errNo, String errMsg, Throwable cause) {
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void destroy() {
        articleModel.dispose();
    }
}
