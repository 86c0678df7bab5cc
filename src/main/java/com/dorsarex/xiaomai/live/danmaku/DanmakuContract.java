package com.dorsarex.xiaomai.live.danmaku;

/**
 * What the room's input area and its danmaku layer tell each other.
 */
public interface DanmakuContract {

    /** Hears the soft keyboard come up (with its height) and go down. */
    interface DanmakuListener {

        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    /** Sends what the viewer typed, as a chat line or as danmaku. */
    interface DanmakuCallback {

        void sendChatMessage(String msg, boolean sendDanmuMessage);
    }
}
