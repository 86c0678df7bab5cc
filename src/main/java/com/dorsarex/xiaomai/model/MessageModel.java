package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.MessageBean;
import com.dorsarex.xiaomai.model.data.entity.MessageListBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.MessageApi;

import java.util.List;

/**
 * The member's messages: the centre's types and one type's list.
 */
public class MessageModel extends DisposableModel {

    private MessageApi api() {
        return RetrofitClient.INSTANCE.create(MessageApi.class);
    }

    public void loadMessageTypes(ResultCallback<List<MessageBean>> callback) {
        api().getMessageTypes().bind(this).enqueue(new RelayCallback<>(callback));
    }

    public void loadMessages(String msgType, int page, int pageSize, ResultCallback<List<MessageListBean>> callback) {
        api().getMessages(msgType, page, pageSize).bind(this).enqueue(new RelayCallback<>(callback));
    }
}
