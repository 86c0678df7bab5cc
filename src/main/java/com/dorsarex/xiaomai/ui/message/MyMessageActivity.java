package com.dorsarex.xiaomai.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.model.MessageModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.MessageBean;
import com.dorsarex.xiaomai.ui.message.adapter.MyMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre (mine page): one row per message type (MyMessageAdapter); a row opens that
 * type's messages. The types and their unread counts are loaded each time the centre shows, so
 * reading a type's list clears its count.
 */
public class MyMessageActivity extends BaseActivity {

    private MyMessageAdapter adapter;
    private ErrorPage errorPage;
    private final MessageModel model = new MessageModel();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        TitleBar titleBar = findViewById(R.id.titleBar);
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        errorPage = findViewById(R.id.error_page);

        titleBar.setTitleText("消息中心");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        adapter = new MyMessageAdapter(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MessageBean item = adapter.getItem(position);
                IntentNavigator.openMessageList(MyMessageActivity.this, false, item.getNewstypeName());
            }
        });
        setMessages(new ArrayList<MessageBean>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.loadMessageTypes(new ResultCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> data) {
                setMessages(data == null ? new ArrayList<MessageBean>() : data);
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

    public void setMessages(List<MessageBean> messages) {
        adapter.setNewData(messages);
        if (messages.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, "暂无消息");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }
}
