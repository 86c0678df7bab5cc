package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One message; promotion messages group their items in newsItemOutputList.
 */
public class MessageListBean implements MultiItemEntity {

    private int itemType;
    private String title;
    private String content;
    private String picture;
    private String sendDate;    // epoch millis as text
    private ExtensionDataBean extensionData;
    private List<MessageListBean> newsItemOutputList;

    public MessageListBean() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public ExtensionDataBean getExtensionData() {
        return extensionData;
    }

    public void setExtensionData(ExtensionDataBean extensionData) {
        this.extensionData = extensionData;
    }

    public List<MessageListBean> getNewsItemOutputList() {
        return newsItemOutputList;
    }

    public void setNewsItemOutputList(List<MessageListBean> newsItemOutputList) {
        this.newsItemOutputList = newsItemOutputList;
    }

    /**
     * Extra data of a message.
     */
    public static class ExtensionDataBean {

        private String endTime;    // epoch millis as text

        public ExtensionDataBean() {
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
