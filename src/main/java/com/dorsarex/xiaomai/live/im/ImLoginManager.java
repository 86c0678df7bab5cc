package com.dorsarex.xiaomai.live.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * Logs the viewer in to the IM service with the identifier and signature the room handed out, and
 * tells the listener on the main thread how it went.
 */
public class ImLoginManager {

    private static final ImLoginManager INSTANCE = new ImLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImLoginListener listener;

    public static ImLoginManager getInstance() {
        return INSTANCE;
    }

    public void setListener(ImLoginListener listener) {
        this.listener = listener;
    }

    public void login(String identifier, String userSig) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(final int code, final String desc) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onImLoginFailed(code, desc);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.showEmptyState();
                        }
                    }
                });
            }
        });
    }

    /** Logs out and forgets the listener; pending answers are dropped. */
    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
        TIMManager.getInstance().logout(null);
    }

    public interface ImLoginListener {

        /** The login worked; the room can be joined. */
        void showEmptyState();

        void onImLoginFailed(int imLoginErrorCode, String imLoginErrorMsg);
    }
}
