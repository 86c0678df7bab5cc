// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/**
 * A conversation with a group or a user. A message sent to a group the sender has joined is
 * handed to every message listener of this process; sending to a group not joined fails with
 * 10007 (not a member).
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isJoined(peer)) {
            callback.onError(10007, "not a member of group " + peer);
            return;
        }
        msg.setSender(manager.getLoginUser());
        msg.setConversation(this);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        callback.onSuccess(msg);
        manager.deliver(msg);
    }
}
