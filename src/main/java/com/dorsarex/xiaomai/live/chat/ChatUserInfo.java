package com.dorsarex.xiaomai.live.chat;

/**
 * Who a room message came from: IM identifier, nickname and avatar URL.
 */
public class ChatUserInfo {

    public String identifier;
    public String nick;
    public String faceUrl;

    public ChatUserInfo(String identifier, String nick, String faceUrl) {
        this.identifier = identifier;
        this.nick = nick;
        this.faceUrl = faceUrl;
    }
}
