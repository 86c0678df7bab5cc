/*
 * Drives the gastronome details screen by sending each request to a CommunityModel and turning the
 * callback into calls on the view. Both the success and error branches hide the loading view, and
 * errors show their message as a toast. Article results get an item type before they are shown or
 * appended, and destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details;

import com.dorsarex.xiaomai.model.CommunityModel;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;

import java.util.List;

public class GastronomeDetailsPresenter implements GastronomeDetailsContract.Presenter {
  private GastronomeDetailsContract.View2 view;
  private CommunityModel model;

  public GastronomeDetailsPresenter(GastronomeDetailsContract.View2 view) {
    this.view = view;
    model = new CommunityModel();
  }

  @Override
  public void destroy() {
    model.dispose();
  }

  @Override
  public void loadDetail(int id) {
    view.showLoadingView(true);
    model.getGastronomeDetail(id, new ResultCallback<GastronomeDetaialBean>() {
      @Override
      public void onSuccess(GastronomeDetaialBean result) {
        view.showLoadingView(false);
        view.showDetail(result);
      }

      @Override
      public void onError(String code, String msg, Throwable t) {
        view.showLoadingView(false);
        view.showToast(msg);
      }
    });
  }

  @Override
  public void loadArticles(int page, int gastronomeId, final boolean isLoadMore) {
    // The loading view is shown only for a fresh first page, yet both callbacks hide it on every
    // call. For example, page 3 with isLoadMore true never shows it but still calls
    // showLoadingView(false).
    if (!isLoadMore && page == 1) {
      view.showLoadingView(true);
    }
    model.getArticleList(2, gastronomeId, page, 10, new ResultCallback<List<ArticleBean>>() {
      @Override
      public void onSuccess(List<ArticleBean> result) {
        view.showLoadingView(false);
        for (ArticleBean articleBean : result) {
          // Articles of type 602 get item type 1 and every other type gets 2;
          // GastronomeDetailsAdapter picks its row layout from these values.
          if (articleBean.getType() == 602) {
            articleBean.setItemType(1);
          } else {
            articleBean.setItemType(2);
          }
        }
        // isLoadMore alone decides append or replace, so a page 1 request with isLoadMore true is
        // appended.
        if (isLoadMore) {
          view.appendArticles(result);
        } else {
          view.showArticles(result);
        }
      }

      @Override
      public void onError(String code, String msg, Throwable t) {
        view.showLoadingView(false);
        view.showToast(msg);
        view.onArticlesLoadFailed();
      }
    });
  }

  @Override
  public void collect(int id) {
    view.showLoadingView(true);
    // On success the view is told the item is collected. On failure the collected state is left as
    // it was and only the toast appears; cancelCollect below behaves the same way.
    model.addCollect(id,726,new ResultCallback() {
      @Override
      public void onSuccess(Object result) {
        view.showLoadingView(false);
        view.setCollected(true);
      }

      @Override
      public void onError(String code, String msg, Throwable t) {
        view.showLoadingView(false);
        view.showToast(msg);
      }
    });
  }

  @Override
  public void cancelCollect(int id) {
    view.showLoadingView(true);
    model.cancelCollect(id,726, new ResultCallback() {
      @Override
      public void onSuccess(Object result) {
        view.showLoadingView(false);
        view.setCollected(false);
      }

      @Override
      public void onError(String code, String msg, Throwable t) {
        view.showLoadingView(false);
        view.showToast(msg);
      }
    });
  }
}
