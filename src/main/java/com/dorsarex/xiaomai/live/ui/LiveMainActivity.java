/*
 * Shows a menu screen whose buttons lead to the live features: starting a broadcast, the live
 * list, the recorded video list, a player on a fixed stream, and the AR screen. ButterKnife binds
 * the buttons and routes every click to one handler. That handler also reports each click to the
 * analytics SDK.
 */
package com.dorsarex.xiaomai.live.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PermissionUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.live.ui.livelist.LiveListActivity;
import com.dorsarex.xiaomai.live.ui.push.PushActivity;
import com.dorsarex.xiaomai.live.ui.videolist.VideoListActivity;
import com.dorsarex.xiaomai.ui.ar.ArPlayActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveMainActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.btn_push)
    Button btnPush;
    @BindView(R.id.btn_live_list)
    Button btnLiveList;
    @BindView(R.id.btn_vod_list)
    Button btnVodList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all five buttons, and the generated binding attaches it. A new button
     * therefore needs an id here, a case in the switch, and an entry in the binding.
     */
    @OnClick({R.id.btn_push,
            R.id.btn_live_list,
            R.id.btn_vod_list,
            R.id.btn_live_play,
            R.id.btn_ar})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_push:
                // Broadcasting needs the microphone. If the permission is missing, the tap only
                // requests it, with request code 1, and does not open the push screen.
                if (PermissionUtils.lacksPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.RECORD_AUDIO});
                } else {
                    startActivity(new Intent(this, PushActivity.class));
                }

                break;

            case R.id.btn_live_list:
                startActivity(new Intent(this, LiveListActivity.class));
                break;

            case R.id.btn_vod_list:
                startActivity(new Intent(this, VideoListActivity.class));
                break;

            case R.id.btn_live_play:
                // Passes a fixed stream address, the fragment manager and a true flag to the
                // navigator that opens the live player.
                IntentNavigator.openLivePlayerWithWifiCheck(this, getSupportFragmentManager(), true, "http://stream.example/live/sample_stream.flv");
                break;

            case R.id.btn_ar:
                startActivity(new Intent(this, ArPlayActivity.class));
                break;

            default:
                break;
        }
        // Runs after the switch for every click, including ids that have no case, so each tap is
        // reported exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected Presenter getPresenter() {
        // Returns no presenter, because this screen only navigates.
        return null;
    }
}
