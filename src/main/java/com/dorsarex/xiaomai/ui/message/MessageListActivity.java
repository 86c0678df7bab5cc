package com.dorsarex.xiaomai.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.MessageModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.MessageListBean;
import com.dorsarex.xiaomai.ui.message.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one type (IntentNavigator.openMessageList: extra "bundle_data", the message
 * type, shown as the title): that type's messages, newest first, in the row each message's type
 * names (MessageListAdapter).
 */
public class MessageListActivity extends BaseActivity {

    private MessageListAdapter adapter;
    private ErrorPage errorPage;
    private final MessageModel model = new MessageModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        errorPage = findViewById(R.id.error_page);

        String msgType = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("bundle_data");
        titleBar.setTitleText(TextUtils.isEmpty(msgType) ? "消息" : msgType);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new MessageListAdapter(this, new ArrayList<MessageListBean>());
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(adapter);
        setMessages(new ArrayList<MessageListBean>());
        model.loadMessages(msgType, 1, 20, new ResultCallback<List<MessageListBean>>() {
            @Override
            public void onSuccess(List<MessageListBean> data) {
                setMessages(data == null ? new ArrayList<MessageListBean>() : data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                ErrorPageUtils.showError(errorPage, httpCode, errorCode, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.dispose();
    }

    public void setMessages(List<MessageListBean> messages) {
        adapter.setNewData(messages);
        if (messages.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无消息");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }
}
