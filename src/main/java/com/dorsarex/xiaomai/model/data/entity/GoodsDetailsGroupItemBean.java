/*
 * Holds five values with a getter and setter for each: the ints gbId, gbOddTime and
 * gbOddJoinCount, and the member photo and name strings. It implements java.io.Serializable so it
 * can be passed along as a serialized object.
 */
package com.dorsarex.xiaomai.model.data.entity;

/**
 * Default Java serialization writes all five fields, since none of them is static or transient.
 */
public class GoodsDetailsGroupItemBean implements java.io.Serializable {

    private int gbId;

    private int gbOddTime;

    private int gbOddJoinCount;

    private String memberPhoto;

    private String memberName;

    public int getGbId() {
        return gbId;
    }

    public void setGbId(int gbId) {
        this.gbId = gbId;
    }

    public int getGbOddTime() {
        return gbOddTime;
    }

    public void setGbOddTime(int gbOddTime) {
        this.gbOddTime = gbOddTime;
    }

    public int getGbOddJoinCount() {
        return gbOddJoinCount;
    }

    public void setGbOddJoinCount(int gbOddJoinCount) {
        this.gbOddJoinCount = gbOddJoinCount;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
