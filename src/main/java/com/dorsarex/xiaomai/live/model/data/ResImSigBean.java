package com.dorsarex.xiaomai.live.model.data;

/**
 * The chat identity handed out on entering a room: the IM identifier and signature to log in with, and the nickname and avatar shown to others.
 */
public class ResImSigBean {

    private String identifier;
    private String userSig;
    private String nick;
    private String faceUrl;
    private String groupId;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
