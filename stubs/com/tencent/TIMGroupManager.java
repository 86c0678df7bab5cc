// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

import java.util.HashSet;
import java.util.Set;

/** Joining and leaving groups. Any group id can be joined once logged in. */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Set<String> joined = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            callback.onError(10015, "invalid group id");
            return;
        }
        synchronized (joined) {
            if (!joined.add(groupId)) {
                callback.onError(10013, "already a member of group " + groupId);
                return;
            }
        }
        callback.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        boolean removed;
        synchronized (joined) {
            removed = joined.remove(groupId);
        }
        if (removed) {
            callback.onSuccess();
        } else {
            callback.onError(10007, "not a member of group " + groupId);
        }
    }

    boolean isJoined(String groupId) {
        synchronized (joined) {
            return joined.contains(groupId);
        }
    }

    void clear() {
        synchronized (joined) {
            joined.clear();
        }
    }
}
