package com.dorsarex.xiaomai.model.data.entity;

/**
 * The member's account summary (profile, level, score, value card and order counts).
 * Counts and amounts are kept as the server's text.
 */
public class MemberBean {

    private String nickName;
    private String mobile;
    private String photo;
    private String achieveIcon;
    private int levelId;
    private int level;
    private int sort; // 等级序号
    private int growthValue;
    private String balanceScore; // 积分余额
    private String scoreProportion; // 积分兑换比例
    private String scoreUseMin;
    private String scoreUseMax;
    private String valueCard; // 储值卡余额
    private String valueCardTotal;
    private String valueCardSum;
    private String couponTotal;
    private String unreadNewsTotal;
    private String waitPayTotal;
    private String waitExtractTotal;
    private String waitDispatchTotal;
    private String dispatchingTotal;

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAchieveIcon() {
        return achieveIcon;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getLevel() {
        return level;
    }

    public int getSort() {
        return sort;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public String getBalanceScore() {
        return balanceScore;
    }

    public String getScoreProportion() {
        return scoreProportion;
    }

    public String getScoreUseMin() {
        return scoreUseMin;
    }

    public String getScoreUseMax() {
        return scoreUseMax;
    }

    public String getValueCard() {
        return valueCard;
    }

    public String getValueCardTotal() {
        return valueCardTotal;
    }

    public String getValueCardSum() {
        return valueCardSum;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public String getUnreadNewsTotal() {
        return unreadNewsTotal;
    }

    public String getWaitPayTotal() {
        return waitPayTotal;
    }

    public String getWaitExtractTotal() {
        return waitExtractTotal;
    }

    public String getWaitDispatchTotal() {
        return waitDispatchTotal;
    }

    public String getDispatchingTotal() {
        return dispatchingTotal;
    }
}
