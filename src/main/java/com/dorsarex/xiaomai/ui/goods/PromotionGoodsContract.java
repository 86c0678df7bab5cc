package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

/**
 * Contract between the promotion goods list (goods taking part in one promotion, plus its
 * add-price "exchange" goods) and its presenter.
 */
public interface PromotionGoodsContract {

    interface CartGoodsView extends BaseView {

        /** Shows the exchange goods to pick from, with the most that may be picked. */
        void showCartItems(List<CartGoodsBean> exchangeGoods, int limitCount, boolean conformed, boolean hasSelected);

        void finishRefresh();

        /** Shows the whole list of promotion goods loaded so far. */
        void showGoodsList(List<GoodsBean> goodsList, boolean specialPromotion, boolean conformed, boolean hasSelected);

        /** isLoadMore: the result of a next-page load; hasMore: whether another page may follow. */
        void showSelectState(boolean isLoadMore, boolean hasMore);

        void showError(String code, String msg);

        /** The cart total counted toward the promotion and the promotion's message for it. */
        void showTotalPrice(float totalPrice, String message, boolean conformed, boolean hasSelected);

        void showDeliveryInfo(String proName, String proInfo, String proDesc, String proTag, String proTime);

        /** The exchange selection changed: redraw it. */
        void showCartEmpty();
    }

    interface CartGoodsPresenterApi extends Presenter {

        /** Shows the exchange goods. */
        void loadMore();

        /** Writes the exchange selection into the cart. */
        void refresh();

        void addGoods(GoodsBean goods);

        /** isLeft true: load page one (and the cart total); false: load the next page. */
        void onSelectStateChanged(boolean isLeft, boolean refreshData);

        /** Sets one exchange goods' amount; isAdd tells whether the amount grew. */
        void updateCartGoods(CartGoodsBean goods, int amount, boolean isAdd);
    }
}
