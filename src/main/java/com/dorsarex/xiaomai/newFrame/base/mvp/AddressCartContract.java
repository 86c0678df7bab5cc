/*
 * Declares the cart-and-address screen as a view and presenter pair. The presenter pushes state to
 * the screen through View2: the address, the cart or an empty-cart page, list items with paging
 * flags, order stores, selection and coupon state, and edit-mode and check state. The screen calls
 * Presenter for address changes, cart loading and refresh, item count, check and promotion
 * changes, removals and settlement. Queries run both ways: the presenter can read counts, edit
 * mode and page size from the view, and the view can read quantities and check state from the
 * presenter. Presenter is typed as MvpPresenter<View2>, so an implementation works against this
 * View2 only.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * 购物车+地址管理 Contract
 */
public interface AddressCartContract {

    /**
     * View 接口
     */
    interface View2 extends MvpView {

        // ========== 地址相关 ==========
        /** 展示地址信息 */
        void showAddress(AddressBean addressBean);

        /** 展示空购物车页面 */
        void showEmptyCart();

        /** 展示购物车商品 */
        void showCart(ResCartBean cart);

        /**
         * 展示 ListItem 数据
         */
        void showCartItems(List<ListItem> items, boolean hasMore, boolean isRefresh);

        /**
         * 按分页属性的通知
         */
        void showGoodsPaging(int page, int size, int sum, int current, int total, int totalPage);

        /** 展示订单店铺列表 */
        void showOrderStores(List<OrderStoreBean> stores);

        /** 展示已选ID列表和全选状态 */
        void showSelectedItems(List<String> items, boolean allSelected);

        /** 展示优惠券信息 */
        void showCouponInfo(String couponId, List<String> couponInfo);

        /**
         * 切换编辑模式
         */
        void setEditMode(boolean editing);

        /**
         * 更新全选/选中状态
         */
        void setCheckState(boolean isAllChecked, boolean hasChecked);

        /**
         * 显示提示
         */
        void showToast(String msg);

        /** 返回总数 */
        int getTotalCount();

        /** 是否在编辑模式 */
        boolean isEditing();

        /**
         * Takes a plain message string, like showToast above; the contract leaves it to the
         * implementing view how the two differ.
         */
        void showMessage(String msg);

        /**
         * Reads a selected count from the view side. Presenter.getCheckedCount gives the
         * presenter's own count, so a caller picks the side whose state it needs.
         */
        int getSelectedCount();

        /**
         * The page size comes from the view, so a presenter that pages goods, for example through
         * loadGoodsPage, can read it here instead of fixing a size itself.
         */
        int getPageSize();
    }

    /**
     * Presenter 接口
     */
    interface Presenter extends MvpPresenter<View2> {

        // ========== 地址相关 ==========
        /** 选择地址 */
        void selectAddress(AddressBean addressBean);

        /** 按地址切换城市门店 */
        void changeCity(AddressBean addressBean);

        // ========== 购物车相关 ==========
        /** 加载购物车数据 */
        void loadCart();

        /** 根据购物车下标返回数量 */
        int getCartQuantity(int position);

        /** 打开商品所选促销的商品列表 */
        void openPromotion(CartGoodsBean cartBean);

        /** 修改商品数量 */
        void updateGoodsCount(CartGoodsBean goodsBean, int count);

        /** 修改商品优惠信息 */
        void applyPromotion(CartGoodsBean cartGoodsBean, PromotionBean promotionBean);

        /** 修改商品选中状态 */
        void setGoodsChecked(CartGoodsBean goodsBean, boolean isChecked);

        /** 记录商品到购物车 */
        void addGoodsToCart(GoodsBean goodsBean);

        /** 修改店铺选中状态 */
        void setStoreChecked(StoreBean storeBean, boolean isChecked);

        /** 设置全选 */
        void setAllChecked(boolean b);

        /** 加载猜你喜欢商品 */
        void loadGoodsPage(boolean isRefresh, boolean isCart);

        /** 返回选中的商品数量 */
        int getCheckedCount();

        /** 根据购物车条目的下标，移除商品 */
        void removeGoodsAt(int position);

        /** 是否全选 */
        boolean isAllChecked();

        /** 结算/提交订单 */
        void submitOrder();

        /** 按本地数据刷新列表 */
        void refreshCartView(boolean isChange);

        /** 刷新购物车 */
        void refreshCart();

        /** 清除无效商品 */
        void clearInvalidGoods();

        /** 删除商品 */
        void removeGoods(CartGoodsBean cartGoodsBean);

        /** 购物车编辑状态修改单个商品选中状态 */
        void setGoodsEditChecked(CartGoodsBean cartGoodsBean, boolean isChecked);

        /** 编辑状态修改店铺选中状态 */
        void setStoreEditChecked(StoreBean storeBean, boolean isChecked);

        /** 编辑状态全选 */
        void setEditAll(boolean b);

        /** 设置是否可以结算 */
        void setSettlementEnabled(boolean enabled);
    }
}
