/*
 * Fetches score data over HTTP for two endpoints, goods by line id and paged records, and hands
 * each outcome to a ResultCallback. Each method builds a ScoreApi call from RetrofitClient and
 * binds it to this model, so the DisposableModel base can cancel it. It then enqueues the call and
 * forwards success or error to the caller.
 */
package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ScoreGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ScoreRecordBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ScoreApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import java.util.List;

/**
 * 积分实现
 */

public class ScoreModel extends DisposableModel {

    /**
     * The request is asynchronous, so this returns at once and the result arrives later through
     * callback.
     */
    public void getScoreGoods(String gpsLineId, final ResultCallback<List<ScoreGoodsBean>> callback) {
        // bind(this) passes this model, a SubscriptionManager whose dispose() cancels the calls it
        // holds.
        RetrofitClient.INSTANCE.create(ScoreApi.class).getScoreGoods(gpsLineId)
                .bind(this)
                .enqueue(new HttpCallback<List<ScoreGoodsBean>>() {
                    @Override
                    public void onSuccess(List<ScoreGoodsBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String httpCode, String errorCode, Throwable e) {
                        // HttpCallback's errorCode is passed in ResultCallback's message position.
                        callback.onError(httpCode, errorCode, e);
                    }
                });
    }


    /**
     * pageNum and pageSize go to the server unchecked.
     */
    public void getScoreRecords(int pageNum, int pageSize,
                                final ResultCallback<List<ScoreRecordBean>> callback) {
        RetrofitClient.INSTANCE.create(ScoreApi.class).getScoreRecords(pageNum, pageSize)
                .bind(this)
                .enqueue(new HttpCallback<List<ScoreRecordBean>>() {
                    @Override
                    public void onSuccess(List<ScoreRecordBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String httpCode, String errorCode, Throwable e) {
                        callback.onError(httpCode, errorCode, e);
                    }
                });
    }

}
