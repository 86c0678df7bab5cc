/*
 * Describes one gift with seven String fields: id, logo, name, pay, score, sort order and
 * conversion rate. Three further fields (selection, count sent and failed sends) hold client-side
 * state that callers set through setters rather than gift data. Numeric-looking values such as the
 * pay and score stay text, so any sum or comparison needs a parse first.
 */
package com.dorsarex.xiaomai.live.model.data;

public class ResLiveGiftBean {

    private String giftConvert;
    private String giftId;
    private String giftLogo;
    private String giftName;
    private String giftPay;
    private String giftScore;
    private String giftSort;

    /**
     * Starts false; within this class only setSelected changes it.
     */
    private boolean isSelected;                    //是否被选中,为业务字段
    /**
     * Starts at 0 and is never changed here except through setCount.
     */
    private int count;                            //送出的礼物个数,为业务字段
    /**
     * The explicit 0 matches Java's default for int; the class never increments it, so callers
     * read it, add to it and write it back through the setter.
     */
    private int sendErrCount = 0;                //发送礼物失败次数,为业务字段

    public String getGiftConvert() {
        return giftConvert;
    }

    public void setGiftConvert(String giftConvert) {
        this.giftConvert = giftConvert;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPay() {
        return giftPay;
    }

    public void setGiftPay(String giftPay) {
        this.giftPay = giftPay;
    }

    public String getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(String giftScore) {
        this.giftScore = giftScore;
    }

    public String getGiftSort() {
        return giftSort;
    }

    public void setGiftSort(String giftSort) {
        this.giftSort = giftSort;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSendErrCount() {
        return sendErrCount;
    }

    public void setSendErrCount(int sendErrCount) {
        this.sendErrCount = sendErrCount;
    }
}
