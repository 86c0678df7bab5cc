package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.ScoreGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ScoreRecordBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Score (points) goods and the member's score records.
 */
public interface ScoreApi {

    @FormUrlEncoded
    @POST("score/goodsList")
    BindableCall<ApiResponse<List<ScoreGoodsBean>>> getScoreGoods(@Field("gpsLineId") String gpsLineId);

    /**
     * pageNum is sent as "page" and pageSize as "rows".
     */
    @FormUrlEncoded
    @POST("score/recordList")
    BindableCall<ApiResponse<List<ScoreRecordBean>>> getScoreRecords(@Field("page") int pageNum, @Field("rows") int pageSize);
}
