package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;

import java.util.List;

/**
 * Contract of the limited-time group-buy screen: the running promotions, then the goods of one.
 */
public interface LimitGroupContract {

    interface LimitGroupPresenter extends Presenter {

        void loadLimitGroupList(boolean showLoading);

        void loadLimitGroupGoods(int page, int rows, int proId);
    }

    interface LimitGroupView extends BaseView {

        /** null when the list could not be loaded. */
        void showLimitGroupList(LimitGroupListBean data);

        /** null when the page could not be loaded. */
        void showGoodsList(List<LimitGroupGoodsBean> goodsList);
    }
}
