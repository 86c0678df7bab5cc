package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomePBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

import java.util.List;

/**
 * Gastronomes: the list, one's details, its articles and collecting (following) it. dataType tells what
 * dataId is (726: a gastronome).
 */
public class CommunityModel extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void getGastronomeList(int page, int pageSize, ResultCallback<List<GastronomePBean>> callback) {
        api().getGastronomeList(page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getGastronomeDetail(int id, ResultCallback<GastronomeDetaialBean> callback) {
        api().getGastronomeDetail(id).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getArticleList(int contentType, int businessId, int page, int pageSize,
                               ResultCallback<List<ArticleBean>> callback) {
        api().getArticleList(contentType, businessId, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void addCollect(int dataId, int dataType, ResultCallback<Object> callback) {
        api().collect(String.valueOf(dataId), String.valueOf(dataType)).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void cancelCollect(int dataId, int dataType, ResultCallback<Object> callback) {
        api().cancelCollect(String.valueOf(dataId), String.valueOf(dataType)).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
