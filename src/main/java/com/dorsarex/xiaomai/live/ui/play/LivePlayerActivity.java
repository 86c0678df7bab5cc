package com.dorsarex.xiaomai.live.ui.play;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a live stream full screen. Opened with LIVE_PLAY_URL (the stream) and LIVE_PLAY_TYPE:
 * 681 is a signed-in viewer, who gets the room's controls (LiveControllerFragment: chat, danmaku,
 * gifts, follow); 617 plays the stream alone. The room is the anchor's id, from LIVE_ROOM_ID or
 * the stream URL's roomId / anchorId parameter.
 */
public class LivePlayerActivity extends BaseMvpActivity {

    public static final String EXTRA_PLAY_TYPE = "LIVE_PLAY_TYPE";
    public static final String EXTRA_PLAY_URL = "LIVE_PLAY_URL";
    public static final String EXTRA_ROOM_ID = "LIVE_ROOM_ID";
    public static final int TYPE_INTERACTIVE = 681;
    public static final int TYPE_PLAY_ONLY = 617;

    private VideoView videoView;
    private String playUrl;
    private int playType;
    private boolean hasControls;
    private static final String STATE_CONTROLS_ID = "controls_id";
    private int controlsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playUrl = getIntent().getStringExtra(EXTRA_PLAY_URL);
        playType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, TYPE_PLAY_ONLY);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER;
        root.addView(videoView, videoParams);

        FrameLayout controls = new FrameLayout(this);
        controlsId = savedInstanceState != null ? savedInstanceState.getInt(STATE_CONTROLS_ID) : 0;
        if (controlsId == 0) {
            controlsId = View.generateViewId();
        }
        controls.setId(controlsId);
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        if (!TextUtils.isEmpty(playUrl)) {
            videoView.setVideoURI(Uri.parse(playUrl));
            videoView.setOnPreparedListener(mp -> videoView.start());
            videoView.setOnErrorListener((mp, what, extra) -> {
                showToast("直播加载失败");
                return true;
            });
        }

        hasControls = playType == TYPE_INTERACTIVE;
        if (hasControls && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(controls.getId(), new LiveControllerFragment())
                    .commit();
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayType() {
        return playType;
    }

    /** The anchor's id; "0" when neither the extras nor the stream URL name one. */
    public String getRoomId() {
        String roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        if (TextUtils.isEmpty(roomId) && getIntent().hasExtra(EXTRA_ROOM_ID)) {
            roomId = String.valueOf(getIntent().getIntExtra(EXTRA_ROOM_ID, 0));
        }
        if (TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            if (uri.isHierarchical()) {
                roomId = uri.getQueryParameter("roomId");
                if (TextUtils.isEmpty(roomId)) {
                    roomId = uri.getQueryParameter("anchorId");
                }
            }
        }
        return roomId != null && roomId.matches("\\d+") ? roomId : "0";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTROLS_ID, controlsId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(playUrl) && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /** With the room's controls, leaving goes through the room (it leaves the chat first). */
    @Override
    public void onBackPressed() {
        if (hasControls) {
            EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.QUIT_LIVE_ROOM));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }
}
