package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.PromotionApi;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

/**
 * Panic buying (flash sales) and group buying, through PromotionApi. The panic buy is the plain
 * one, or the KX or the OTO (scramble trade) one, each with its own calls.
 */
public class PanicBuyModel extends DisposableModel {

    public static final String KX = "kx";
    public static final String OTO = "oto";

    private final String kind;

    public PanicBuyModel() {
        this(null);
    }

    /**
     * kind: KX, OTO, or null for the plain panic buy.
     */
    public PanicBuyModel(String kind) {
        this.kind = kind;
    }

    private PromotionApi api() {
        return RetrofitClient.INSTANCE.create(PromotionApi.class);
    }

    /**
     * The panic buy sessions of the tab listType, with their first page of goods.
     */
    public void getPanicBuyList(int rows, int page, String listType, ResultCallback<PanicBuyBean> callback) {
        BindableCall<ApiResponse<PanicBuyBean>> call = KX.equals(kind) ? api().getKxPanicBuyingList(rows, page, listType)
                : OTO.equals(kind) ? api().getOtoPanicBuyingList(rows, page, listType)
                : api().getPanicBuyingList(rows, page, listType);
        call.bind(this).enqueue(new RelayCallback<>(callback));
    }

    /**
     * A further page of the goods of the session proId.
     */
    public void getPanicBuyGoodsList(int rows, int page, String listType, String proId,
                                     ResultCallback<List<PanicBuyGoodsBean>> callback) {
        BindableCall<ApiResponse<List<PanicBuyGoodsBean>>> call = KX.equals(kind) ? api().getKxPanicBuyingGoodsList(rows, page, listType, proId)
                : OTO.equals(kind) ? api().getOtoPanicBuyingGoodsList(rows, page, listType, proId)
                : api().getPanicBuyingGoodsList(rows, page, listType, proId);
        call.bind(this).enqueue(new RelayCallback<>(callback));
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
