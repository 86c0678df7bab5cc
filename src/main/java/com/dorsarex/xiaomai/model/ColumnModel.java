package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

import java.util.List;

/**
 * Columns by type and contents (cookbooks, articles) by type, for the subscribe page.
 */
public class ColumnModel extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void getColumnList(int type, int page, int pageSize, ResultCallback<List<ColumnListBean>> callback) {
        api().getColumnListByType(type, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * businessId -1 asks for the contents of every business.
     */
    public void getContentList(int contentType, int businessId, int page, int pageSize,
                               ResultCallback<List<CookBookBean>> callback) {
        api().getCookBookList(contentType, businessId, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
