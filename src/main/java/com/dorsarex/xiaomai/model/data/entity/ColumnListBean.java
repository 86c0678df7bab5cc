package com.dorsarex.xiaomai.model.data.entity;

/**
 * A content column (topic) that members can subscribe to.
 */
public class ColumnListBean {

    private int columnId;
    private String columnName;
    private String title;
    private String introduce;
    private String imageCover;
    private String imageIcon;
    private int contentNumber; // 文章数
    private int collectNumber; // 订阅数
    private int isCollect; // 1: 已订阅

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
