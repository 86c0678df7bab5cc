package com.dorsarex.xiaomai.model.data.entity;

/**
 * One message category with its latest message.
 */
public class MessageBean {

    private String icon;
    private String newstypeName;
    private String newsNumber;    // unread count as text
    private String sendDate;    // epoch millis as text
    private String title;

    public MessageBean() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNewstypeName() {
        return newstypeName;
    }

    public void setNewstypeName(String newstypeName) {
        this.newstypeName = newstypeName;
    }

    public String getNewsNumber() {
        return newsNumber;
    }

    public void setNewsNumber(String newsNumber) {
        this.newsNumber = newsNumber;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
