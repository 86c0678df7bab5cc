package com.dorsarex.xiaomai.live.model.data;

/**
 * One viewer of a live room: IM identifier, nickname and avatar.
 */
public class ResLiveMemberBean {

    private String identifier;
    private String nick;
    private String faceUrl;
    private String memberId;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
