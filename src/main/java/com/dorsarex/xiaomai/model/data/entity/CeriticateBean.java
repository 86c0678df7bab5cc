package com.dorsarex.xiaomai.model.data.entity;

/**
 * An identity certificate (customs document) of the member.
 */
public class CeriticateBean {

    private int customsDocId;
    private String name;
    private String idCard;
    private String idPhotoFront;
    private String idPhotoRear;
    private int state; // 1020 已认证, 1021 审核未通过
    private String approvalNote; // 审核意见

    public int getCustomsDocId() {
        return customsDocId;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public String getIdPhotoRear() {
        return idPhotoRear;
    }

    public int getState() {
        return state;
    }

    public String getApprovalNote() {
        return approvalNote;
    }
}
