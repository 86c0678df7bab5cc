package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A recipe (or article) of a column or of the recommendation lists. type 602 is an article.
 */
public class CookBookBean implements MultiItemEntity, Serializable {

    private int contentId;
    private int type;
    private String title;
    private String imageCover;
    private String foodieName;
    private String photo;
    private String nickName;
    private List<String> columnList; // 所属栏目名称
    private List<FoodieLabelListBean> foodieLabelList;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getFoodieName() {
        return foodieName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickName() {
        return nickName;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public List<FoodieLabelListBean> getFoodieLabelList() {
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

    /**
     * A label of the author (foodie).
     */
    public static class FoodieLabelListBean implements Serializable {

        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
