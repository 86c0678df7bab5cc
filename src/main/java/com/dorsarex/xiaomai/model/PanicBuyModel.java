package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.PromotionApi;

import java.util.List;

/**
 * Panic buying (flash sales) and group buying, through PromotionApi.
 */
public class PanicBuyModel extends DisposableModel {

    private PromotionApi api() {
        return RetrofitClient.INSTANCE.create(PromotionApi.class);
    }

    /**
     * The panic buy sessions of the tab listType, with their first page of goods.
     */
    public void getPanicBuyList(int rows, int page, String listType, ResultCallback<PanicBuyBean> callback) {
        api().getPanicBuyingList(rows, page, listType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * A further page of the goods of the session proId.
     */
    public void getPanicBuyGoodsList(int rows, int page, String listType, String proId,
                                     ResultCallback<List<PanicBuyGoodsBean>> callback) {
        api().getPanicBuyingGoodsList(rows, page, listType, proId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The running group-buy promotions (promotion/groupBuyList).
     */
    public void loadGroupBuyList(int rows, int page,
                                 ResultCallback<com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean> callback) {
        api().getGroupBuyList(rows, page).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * One page of the goods of the group-buy promotion proId (promotion/groupBuyGoodsList).
     */
    public void loadGroupBuyGoodsList(int page, int rows, int proId,
                                      ResultCallback<List<com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean>> callback) {
        api().getGroupBuyGoodsList(page, rows, proId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loadGroupDetail(String gbId, String orderId, ResultCallback<GroupDetailBean> callback) {
        api().getGroupBuyDetail(gbId, orderId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
