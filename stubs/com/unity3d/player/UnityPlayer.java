package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player view (the AR scene runtime is not rebuilt). It is a
 * plain view that says the scene is not available, so the AR screen opens; messages sent to the
 * scene are kept in order (there is no scene to receive them), input is not consumed, and quit()
 * runs kill() as the real player does.
 */
public class UnityPlayer extends FrameLayout {

    private static final List<String> sentMessages = new ArrayList<>();

    private boolean paused;
    private boolean quit;

    public UnityPlayer(ContextWrapper contextWrapper) {
        super(contextWrapper);
        TextView notice = new TextView(contextWrapper);
        notice.setText("AR scene not available");
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sends a message to a method of an object in the scene; kept as "object.method(arg)". */
    public static void UnitySendMessage(String gameObject, String methodName, String argument) {
        synchronized (sentMessages) {
            sentMessages.add(gameObject + "." + methodName + "(" + argument + ")");
        }
    }

    /** The messages sent to the scene so far, oldest first. */
    public static List<String> getSentMessages() {
        synchronized (sentMessages) {
            return Collections.unmodifiableList(new ArrayList<>(sentMessages));
        }
    }

    public View getView() {
        return this;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void quit() {
        if (!quit) {
            quit = true;
            kill();
        }
    }

    /** Ends the player's process in the real engine; here it has nothing to end. */
    protected void kill() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
