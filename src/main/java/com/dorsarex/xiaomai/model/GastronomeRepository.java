package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

/**
 * Praising articles and columns, and collecting (subscribing to) a column. dataType tells what
 * dataId is (727: a column).
 */
public class GastronomeRepository extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void praise(int dataId, int dataType, ResultCallback<Object> callback) {
        api().praise(dataId, dataType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void cancelPraise(int dataId, int dataType, ResultCallback<Object> callback) {
        api().cancelPraise(dataId, dataType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void collect(int dataId, int dataType, ResultCallback<Object> callback) {
        api().collect(String.valueOf(dataId), String.valueOf(dataType)).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
