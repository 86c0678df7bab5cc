package com.dorsarex.xiaomai.live.ui.videolist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.live.model.LiveVideoModel;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;
import com.dorsarex.xiaomai.live.ui.livelist.adapter.LiveListAdapter;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

import java.util.List;

/**
 * The recorded (past) live videos, in the live list's layouts. Tapping one plays it, preferring
 * the recording's own URL, then HLS, then FLV.
 */
public class VideoListActivity extends BaseMvpActivity {

    private final LiveVideoModel model = new LiveVideoModel();
    private LiveListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("视频列表");

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        adapter = new LiveListAdapter(R.layout.item_video);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ReqVideoItemBean bean = adapter.getItem(position);
                String url = !TextUtils.isEmpty(bean.getVideoUrl()) ? bean.getVideoUrl()
                        : !TextUtils.isEmpty(bean.getPlayHlsUrl()) ? bean.getPlayHlsUrl() : bean.getPlayFlvUrl();
                IntentNavigator.openLivePlayerWithWifiCheck(VideoListActivity.this, getSupportFragmentManager(), false, url);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    private void loadVideos() {
        showLoadingView(true);
        model.getHistoryList(1, 10, new ResultCallback<List<ReqVideoItemBean>>() {
            @Override
            public void onSuccess(List<ReqVideoItemBean> data) {
                showLoadingView(false);
                adapter.setNewData(data);
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                showLoadingView(false);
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
