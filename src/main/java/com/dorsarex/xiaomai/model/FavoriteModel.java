package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

/**
 * The member's favourites (collect). dataType tells what dataId is (236: a goods sku).
 */
public class FavoriteModel extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void addFavorite(String dataId, String dataType, ResultCallback<Object> callback) {
        api().collect(dataId, dataType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void removeFavorite(String dataId, String dataType, ResultCallback<Object> callback) {
        api().cancelCollect(dataId, dataType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
