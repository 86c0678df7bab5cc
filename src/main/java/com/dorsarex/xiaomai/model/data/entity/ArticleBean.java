package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An article or recipe of the content lists. type 602 is an article; the presenters map it to
 * itemType 1 (article row) and anything else to itemType 2 (recipe row).
 */
public class ArticleBean implements MultiItemEntity {

    private int contentId;
    private int type;
    private String title;
    private String introduce;
    private String imageCover;
    private String video;
    private String foodieName;
    private String foodieImage;
    private String nickName;
    private List<CookBookBean.FoodieLabelListBean> foodieLabelList;
    private int readNumber;
    private int collectNumber;
    private int works; // 作品数
    private int isCollect; // 1: 已收藏
    private int itemType;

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

    public String getVideo() {
        return video;
    }

    public String getFoodieName() {
        return foodieName;
    }

    public String getFoodieImage() {
        return foodieImage;
    }

    public String getNickName() {
        return nickName;
    }

    public List<CookBookBean.FoodieLabelListBean> getFoodieLabelList() {
        return foodieLabelList;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getWorks() {
        return works;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
