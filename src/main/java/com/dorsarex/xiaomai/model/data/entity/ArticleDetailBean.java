package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * The details of one content: an article (type 602) or a recipe. modularList holds its body
 * modules (ModularListBean's moduleType is the row type); a recipe also has its materials. type is
 * also the dataType its praise and collect requests send.
 */
public class ArticleDetailBean {

    private int contentId;
    private int type;
    private String title;
    private String introduce;
    private String imageCover;
    private String foodieName;
    private String foodieImage;
    private long releaseTime;
    private int readNumber;
    private int niceNumber; // 点赞数
    private int isNice; // 1: 已点赞
    private int collectNumber;
    private int isCollect; // 1: 已收藏
    private int commentNumber;
    private int works; // 作品数
    private List<ModularListBean> modularList;
    private List<MaterialBean> materialList;

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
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

    public String getFoodieName() {
        return foodieName;
    }

    public String getFoodieImage() {
        return foodieImage;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public int getNiceNumber() {
        return niceNumber;
    }

    public void setNiceNumber(int niceNumber) {
        this.niceNumber = niceNumber;
    }

    public int getIsNice() {
        return isNice;
    }

    public void setIsNice(int isNice) {
        this.isNice = isNice;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getWorks() {
        return works;
    }

    public List<ModularListBean> getModularList() {
        return modularList;
    }

    public List<MaterialBean> getMaterialList() {
        return materialList;
    }
}
