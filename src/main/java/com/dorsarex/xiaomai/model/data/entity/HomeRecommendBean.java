package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One recommended entry of a home section: a banner, goods, recipe, article, link or video.
 * bizType picks what a tap opens and bizId names the target.
 */
public class HomeRecommendBean implements Serializable {

    /**
     * The extendJson parsed by the home mappers (a GoodsBean or a HomeCookBookBean). Kept locally:
     * transient, so neither Gson nor serialization writes or reads it.
     */
    private transient Object extendObject;

    private int recommendId;
    private String recommendTitle;
    private String describle;
    private String imgUrl;
    private String linkUrl;
    private String videoUrl;
    private String mainColor;
    private int bizType;
    private String bizId;    // decimal id of the target (recipe, article, ...)
    private int bizLevel;    // 0 for a root category
    private String bizExtend;
    private String extendJson;    // the target's own data as JSON
    private int sectionId;
    private String sectionName;

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public int getBizLevel() {
        return bizLevel;
    }

    public void setBizLevel(int bizLevel) {
        this.bizLevel = bizLevel;
    }

    public String getBizExtend() {
        return bizExtend;
    }

    public void setBizExtend(String bizExtend) {
        this.bizExtend = bizExtend;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Object getExtendObject() {
        return extendObject;
    }

    public void setExtendObject(Object extendObject) {
        this.extendObject = extendObject;
    }
}
