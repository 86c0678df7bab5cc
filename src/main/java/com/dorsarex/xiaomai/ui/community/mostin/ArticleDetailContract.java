package com.dorsarex.xiaomai.ui.community.mostin;

import android.widget.TextView;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.ArticleDetailBean;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.model.data.entity.FoodsMaterialBean;

import java.util.List;

/**
 * Article detail screen: the article, its comments and foods materials, praise and collect.
 */
public interface ArticleDetailContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        /** Call before loadArticle and loadFoodsMaterials. */
        void setArticleId(int id);

        void loadArticle();

        void loadComments(int articleId, int page, int pageSize);

        /** The first successful list is kept; later calls show it again only when refresh is true. */
        void loadFoodsMaterials(boolean refresh);

        void praiseArticle(int articleId, int themeId);

        void cancelPraiseArticle(int articleId, int themeId);

        void praiseComment(int position, TextView textView, int praiseId, int commentId);

        void cancelPraiseComment(int position, TextView textView, int praiseId, int commentId);

        void collectArticle(String id, String type);

        void cancelCollectArticle(String id, String type);
    }

    interface View extends BaseView {
        void showArticle(ArticleDetailBean article);

        void showError(String errNo, String errMsg);

        void showComments(List<FindCommentBean> comments);

        void showFoodsMaterials(List<FoodsMaterialBean> foodsMaterials);

        void onPraiseArticleSuccess();

        void onCancelPraiseArticleSuccess();

        void onPraiseCommentSuccess(int position, TextView textView, int commentId);

        void onCancelPraiseCommentSuccess(int position, TextView textView, int commentId);

        void onCollectSuccess();

        void onCancelCollectSuccess();
    }
}
