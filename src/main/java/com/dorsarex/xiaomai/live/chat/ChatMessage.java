package com.dorsarex.xiaomai.live.chat;

/**
 * One line of the room's message list: who said it and what. Type 0 is a chat line; other types
 * are notices (for example a viewer entering).
 */
public class ChatMessage {

    public static final int TYPE_CHAT = 0;
    public static final int TYPE_NOTICE = 1;

    private String nickName;
    private String content;
    private int type;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
