/*
 * Shows a list of current live broadcasts and opens the player for a tapped one. On creation the
 * activity binds its views, builds its presenter, sets up the list and asks the presenter to load.
 * The presenter later hands the list back through showLiveList, which replaces the adapter's data.
 */
package com.dorsarex.xiaomai.live.ui.livelist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;
import com.dorsarex.xiaomai.live.ui.livelist.adapter.LiveListAdapter;

import java.util.List;

public class LiveListActivity extends BaseMvpActivity implements LiveListContract.View2 {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private LiveListContract.Presenter presenter;
    private LiveListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        // The presenter is created before the list setup, because the setup calls loadLiveList at
        // its end.
        presenter = new LiveListPresenter(this);

        setupTitleBar();
        setupRecyclerView();
    }

    private void setupTitleBar() {
        titleBar.setTitleText("直播列表");
    }

    private void setupRecyclerView() {
        adapter = new LiveListAdapter(R.layout.item_video);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter field instead of the callback parameter. It then
                // opens the player on the getPlayRtmpUrl address, with the same true flag the main
                // screen passes.
                ReqVideoItemBean bean = LiveListActivity.this.adapter.getItem(position);
                IntentNavigator.openLivePlayerWithWifiCheck(LiveListActivity.this, getSupportFragmentManager(), true, bean.getPlayRtmpUrl());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 开始加载
        presenter.loadLiveList();
    }

    @Override
    protected Presenter getPresenter() {
        // Exposes the list presenter to the base activity through the shared Presenter type.
        return presenter;
    }

    @Override
    public void showLiveList(List<ReqVideoItemBean> videoBeanList) {
        // Replaces the current rows with the delivered list instead of appending to them.
        adapter.setNewData(videoBeanList);
    }
}
