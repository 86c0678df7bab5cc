/*
 * Declares both sides of the gastronome details screen. View2 receives a detail bean, a first page
 * or further pages of articles, a signal that loading failed, and the collected state. Presenter
 * takes the matching load, collect and cancel requests.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;

import java.util.List;

public interface GastronomeDetailsContract {
  interface View2 extends BaseView {
    void showDetail(GastronomeDetaialBean bean);
    void showArticles(List<ArticleBean> articles);
    void appendArticles(List<ArticleBean> articles);
    void onArticlesLoadFailed();
    void setCollected(boolean collected);
  }

  interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
    void loadDetail(int id);
    void loadArticles(int page, int gastronomeId, boolean isLoadMore);
    void collect(int id);
    void cancelCollect(int id);
  }
}
