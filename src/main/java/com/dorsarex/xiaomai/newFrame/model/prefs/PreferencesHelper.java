package com.dorsarex.xiaomai.newFrame.model.prefs;

/**
 * Values the newFrame screens keep in preferences.
 */
public interface PreferencesHelper {

    /**
     * The reply text the user last left; empty when none.
     */
    String getUserReplyContent();
}
