package com.dorsarex.xiaomai.live.danmaku.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Feeds the room's danmaku view: each comment scrolls across as "nick: text". The avatar URL is
 * accepted for the caller's sake; the view shows text only.
 */
public class DanmakuManager {

    private final Context context;
    private DanmakuView danmakuView;

    public DanmakuManager(Context context) {
        this.context = context;
    }

    public void setDanmakuView(DanmakuView view) {
        this.danmakuView = view;
        if (view != null) {
            view.prepare();
            view.show();
        }
    }

    public void addDanmaku(String faceUrl, String nick, String text) {
        if (danmakuView == null || TextUtils.isEmpty(text)) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = TextUtils.isEmpty(nick) ? text : nick + "：" + text;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        danmaku.textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        danmaku.padding = 5;
        danmakuView.addDanmaku(danmaku);
    }

    public void pause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void resume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void destroy() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }
}
