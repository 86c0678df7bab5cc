package com.dorsarex.xiaomai.newFrame.model.database;

import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;

/**
 * Local store of the signed-in session.
 */
public interface DatabaseGateway {

    void saveSession(StaffSession session);

    void clearSession();

    /**
     * Drops whatever session is stored and keeps the given one instead.
     */
    void replaceSession(StaffSession session);

    /**
     * The stored session, or null when none is stored.
     */
    StaffSession getSession();
}
