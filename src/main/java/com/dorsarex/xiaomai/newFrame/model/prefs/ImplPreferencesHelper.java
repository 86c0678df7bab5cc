package com.dorsarex.xiaomai.newFrame.model.prefs;

import com.dorsarex.xiaomai.application.DqgApplication;

import javax.inject.Inject;

/**
 * Reads the values from the app's own preferences file (DqgApplication.getSpHelper).
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    static final String KEY_USER_REPLY_CONTENT = "user_reply_content";

    @Inject
    public ImplPreferencesHelper() {
    }

    @Override
    public String getUserReplyContent() {
        return DqgApplication.getSpHelper(DqgApplication.getAppContext()).getString(KEY_USER_REPLY_CONTENT, "");
    }
}
