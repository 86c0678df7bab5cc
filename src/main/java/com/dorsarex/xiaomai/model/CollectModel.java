package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.IsCollectBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

/**
 * Whether the member has subscribed (collected) anything on the subscribe page.
 */
public class CollectModel extends DisposableModel {

    public void getCollectStatus(ResultCallback<IsCollectBean> callback) {
        RetrofitClient.INSTANCE.create(ContentApi.class).getCollectStatus().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
