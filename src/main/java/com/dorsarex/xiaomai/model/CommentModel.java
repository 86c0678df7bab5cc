package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.FindCommentBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.ContentApi;

import java.util.List;

/**
 * The comments of an article and praising them.
 */
public class CommentModel extends DisposableModel {

    private ContentApi api() {
        return RetrofitClient.INSTANCE.create(ContentApi.class);
    }

    public void loadComments(int articleId, int page, int pageSize, ResultCallback<List<FindCommentBean>> callback) {
        api().getCommentList(articleId, page, pageSize).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void praiseComment(int praiseId, int commentId, ResultCallback<Object> callback) {
        api().praiseComment(praiseId, commentId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void cancelPraiseComment(int praiseId, int commentId, ResultCallback<Object> callback) {
        api().cancelPraiseComment(praiseId, commentId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
