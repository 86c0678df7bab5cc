/*
 * Pairs a presenter that loads a coupon's goods page by page, filtered by an optional keyword,
 * with the view it drives through goods, errors, the empty state and paging flags.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

public interface  CouponGoodsContract {

  interface CouponGoodsPresenter extends Presenter {

    /**
     *  @param needRefresh true: 重新刷新列表，false: 加载更多
     */
    void loadGoods(boolean needRefresh,boolean isShowLoading);

    String getKeyword();

    void setKeyword(String keyword);
  }

  interface CouponGoodsView extends BaseView  {

    void showGoods(List<GoodsBean> goodsList);

    void showError(String code, String msg);

    /**
     * isLoadMore tells whether the result came from a load-more call; isMore tells whether another
     * page may follow.
     */
    void showPaging(boolean isLoadMore, boolean isMore);

      void showEmptyView();
  }
}
