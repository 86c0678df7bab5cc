package com.dorsarex.xiaomai.live.ui.push;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.live.model.LiveVideoModel;
import com.dorsarex.xiaomai.live.model.data.ReqPushBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

/**
 * Starts a live stream for the signed-in member: the service creates (or returns) the member's
 * stream and this screen shows where to push it and where it can be watched. Tapping the push
 * address copies it.
 */
public class PushActivity extends BaseMvpActivity {

    private final LiveVideoModel model = new LiveVideoModel();
    private TextView tvPushUrl;
    private TextView tvPlayUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("直播推流");
        tvPushUrl = findViewById(R.id.tv_push_url);
        tvPlayUrl = findViewById(R.id.tv_play_url);
        tvPushUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null && tvPushUrl.getText().length() > 0) {
                    cm.setPrimaryClip(ClipData.newPlainText("pushUrl", tvPushUrl.getText()));
                    showToast("推流地址已复制");
                }
            }
        });
        loadPush();
    }

    private void loadPush() {
        LoginMemberBean member = DqgApplication.getLoginMember(this);
        if (member == null) {
            showToast("请先登录");
            finish();
            return;
        }
        showLoadingView(true);
        model.createAndGetPush(member.getMemberId(), member.getNickName(), new ResultCallback<ReqPushBean>() {
            @Override
            public void onSuccess(ReqPushBean data) {
                showLoadingView(false);
                if (data == null) {
                    showToast("直播创建失败");
                    return;
                }
                tvPushUrl.setText(data.getPushUrl());
                tvPlayUrl.setText(data.getPlayFlvUrl());
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                showLoadingView(false);
                showToast("直播创建失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.destroy();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
