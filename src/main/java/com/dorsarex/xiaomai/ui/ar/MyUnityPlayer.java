package com.dorsarex.xiaomai.ui.ar;

import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

/**
 * UnityPlayer subclass whose only change is an empty kill().
 */
public class MyUnityPlayer extends UnityPlayer {

    public MyUnityPlayer(ContextWrapper contextwrapper) {
        super(contextwrapper);
    }

    /**
     * Empty override, so nothing the base class does in kill() runs for this player.
     */
    @Override
    protected void kill() {
        // don't kill the Unity player when ArPlayActivity is destroyed
    }
}
