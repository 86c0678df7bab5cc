package com.dorsarex.xiaomai.model.data.entity;

/**
 * A member level with its growth value range (both bounds inclusive) and icons.
 */
public class MemberCenterLevelBean {

    private String levelName;
    private int growthValueMin;
    private int growthValueMax;
    private String achieveIcon; // 已达成图标
    private String unachieveIcon; // 未达成图标

    public String getLevelName() {
        return levelName;
    }

    public int getGrowthValueMin() {
        return growthValueMin;
    }

    public int getGrowthValueMax() {
        return growthValueMax;
    }

    public String getAchieveIcon() {
        return achieveIcon;
    }

    public String getUnachieveIcon() {
        return unachieveIcon;
    }
}
