package com.dorsarex.xiaomai.newFrame.model.database;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;

import javax.inject.Inject;

/**
 * Keeps the session as JSON in the app's preferences, so it outlives a restart.
 */
public class DatabaseManager implements DatabaseGateway {

    static final String KEY_SESSION = "staff_session";

    @Inject
    public DatabaseManager() {
    }

    private SharedPrefsHelper prefs() {
        return DqgApplication.getSpHelper(DqgApplication.getAppContext());
    }

    @Override
    public void saveSession(StaffSession session) {
        prefs().putString(KEY_SESSION, session == null ? "" : GsonProvider.getGson().toJson(session));
    }

    @Override
    public void clearSession() {
        prefs().putString(KEY_SESSION, "");
    }

    @Override
    public void replaceSession(StaffSession session) {
        clearSession();
        saveSession(session);
    }

    @Override
    public StaffSession getSession() {
        String json = prefs().getString(KEY_SESSION, "");
        return TextUtils.isEmpty(json) ? null : GsonProvider.getGson().fromJson(json, StaffSession.class);
    }
}
