package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardDetailBody;
import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.MemberApi;

import java.util.List;

/**
 * The cards that an order bought.
 */
public class CardPackageModel extends DisposableModel {

    public void fetchCardDetail(CardDetailBody body, ResultCallback<List<CardInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(MemberApi.class).getCardDetail(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
