package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a home page; sectionType picks how it shows. A section may hold child sections
 * and recommended entries.
 */
public class HomeSectionBean implements Serializable {

    private int sectionId;
    private int sectionType;
    private String sectionName;
    private String sectionTitleimg;
    private String sectionBgimg;
    private String sectionBgcolor;
    private String h5Url;
    private String contentJson;
    private String extendJson;
    private List<HomeRecommendBean> recommendList;
    private List<HomeSectionBean> children;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionTitleimg() {
        return sectionTitleimg;
    }

    public void setSectionTitleimg(String sectionTitleimg) {
        this.sectionTitleimg = sectionTitleimg;
    }

    public String getSectionBgimg() {
        return sectionBgimg;
    }

    public void setSectionBgimg(String sectionBgimg) {
        this.sectionBgimg = sectionBgimg;
    }

    public String getSectionBgcolor() {
        return sectionBgcolor;
    }

    public void setSectionBgcolor(String sectionBgcolor) {
        this.sectionBgcolor = sectionBgcolor;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public List<HomeRecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRecommendBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<HomeSectionBean> getChildren() {
        return children;
    }

    public void setChildren(List<HomeSectionBean> children) {
        this.children = children;
    }
}
